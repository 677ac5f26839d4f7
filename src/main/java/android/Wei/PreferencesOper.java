/*
 * Reads a String setting from the app's default shared preferences, the store that PublicClass2
 * checks for the signed-in user.
 */
package android.Wei;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesOper {
  public static String GetPreferences(Context context, String key, String defValue) {      // 读取设置
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
  }
}
