package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a toast at a chosen offset instead of the default position.
 */
public class MessageOper {
  /** Shows text as a toast placed x, y from the top centre; duration 1 is a long toast. */
  public static void LocatableMessage(Context context, String text, int x, int y, int duration) {
    Toast toast = Toast.makeText(context, text, duration);
    // x moves the toast right of centre and y moves it down from the top edge, both in pixels.
    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
    toast.show();
  }
}
