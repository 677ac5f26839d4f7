/*
 * Turns text into numbers with a fallback instead of an exception: screen extras fall back to a
 * given int, and typed text to 0.
 */
package android.Wei;

import android.app.Activity;

public class StringOper {
  /** The int in the screen's String extra, or defValue when it is missing or not a number. */
  public static int getActivityString(Activity activity, String key, int defValue) {
    try {
      // A missing extra gives null and a NullPointerException, which is caught below together with
      // number errors.
      return Integer.parseInt(activity.getIntent().getStringExtra(key).trim());
    } catch (RuntimeException e) {
      return defValue;
    }
  }

  /** The number typed, cut to an int ("3.0" gives 3); 0 when blank or not a number. */
  public static int ToInt(String text) {
    // The cast drops the fraction toward zero ("-2.7" gives -2) and clamps values beyond the int
    // range to its limits.
    return (int) ToDouble(text);
  }

  public static double ToDouble(String text) {      // 0 when blank or not a number
    try {
      return Double.parseDouble(text.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }
}
