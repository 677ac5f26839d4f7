/*
 * Runs under the test runner but asserts nothing. It signs in the user named by a system property,
 * starts the named screen with one extra, then prints the screen's title and every text view's id
 * name and value.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts one screen as Android would, not a test:
 * mvn -B test -Dtest=Start -Dscreen=StorageAdd -Dextra=id=1 -DUserID=7
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    // Without -DUserID the user is "0", so the screen closes while starting and the printout says
    // so.
    Screens.signIn(System.getProperty("UserID", "0"));
    // The split happens at the first '=' only, so a value may contain '='; an extra without '='
    // has no value and fails at extra[1].
    String[] extra = System.getProperty("extra", "id=0").split("=", 2);
    Class<?> screen = Class.forName(Start.class.getPackage().getName() + "." + System.getProperty("screen", "StorageAdd"));
    Activity activity = Screens.start(screen, extra[0], extra[1]);
    System.out.println("screen: " + activity.getTitle() + (activity.isFinishing() ? " (closed: no user signed in)" : ""));
    print(activity.findViewById(android.R.id.content));
  }

  private static void print(View view) {
    if (view instanceof TextView) {
      TextView field = (TextView) view;
      // Buttons extend TextView and are printed too; each printed view needs an id, because it is
      // named by that id's entry name.
      System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + field.getText());
    } else if (view instanceof ViewGroup) {
      // Walks the view tree depth-first, in child order.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
