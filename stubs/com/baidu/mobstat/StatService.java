// Stand-in for Baidu's statistics service (not rebuilt): screen resumes and pauses are
// neither recorded nor sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
  public static void onResume(Context context) {}

  public static void onPause(Context context) {}
}
