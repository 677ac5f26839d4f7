/*
 * Builds an explicit intent for the target screen, adds up to two String extras to it and starts
 * it from the calling activity.
 */
package android.Wei;

import android.app.Activity;
import android.content.Intent;

public class ActivityOper {
  /** Starts cls with the given String extras; a blank key is left out. */
  public static void Skip(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2) {
    Intent intent = new Intent(activity, cls);
    // Keys must not be null, since length() is called on them; pass an empty string to leave an
    // extra out.
    if (key1.length() > 0) intent.putExtra(key1, value1);
    if (key2.length() > 0) intent.putExtra(key2, value2);
    activity.startActivity(intent);
  }
}
