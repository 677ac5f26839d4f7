/*
 * Keeps a static list of screens: Add registers one, and DelSingle drops it from the list and
 * closes it.
 */
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's own stack of open screens. */
public class ActivityStack {
  private static final List<Activity> activities = new ArrayList<Activity>();

  public static void Add(Activity activity) {      // 加入栈
    activities.add(activity);
  }

  public static void DelSingle(Activity activity) {      // 移出栈并结束
    // Removing a screen that was never added changes nothing, but finish still runs.
    activities.remove(activity);
    activity.finish();
  }
}
