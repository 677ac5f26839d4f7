/*
 * Starts each record screen with a user signed in, triggers its two recommendation actions and
 * checks the intents they start. An installed app is launched. A missing app is written to
 * external storage and offered to the installer. The page opens in UrlShow. The expected package
 * and page for each screen come from arrays that follow the order of Screens.ALL index by index.
 */
package com.example.CangKuGuanLiXiTong12345;

import static com.example.CangKuGuanLiXiTong12345.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6 from every screen: the recommended app and the recommended page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
  // per screen of Screens.ALL: the recommended package and page that it names
  private static final String DEMO = "com.brivofen.demo.YiErSanLingLiuWangZhiDaQuan";
  private static final String ZHANG = "com.brivofen.zhang.YiErSanLingLiuWangZhiDaQuan";
  /**
   * Same order as Screens.ALL: the two stock-in screens name the first package, and the two
   * stock-out screens name the second.
   */
  private static final String[] PACKAGES = {DEMO, DEMO, ZHANG, ZHANG};
  private static final String[] PAGES = {"http://www.app-promo.example/tuijian.html",
      "http://www.app-promo.example/tuijian.html", "http://www.recommend.example/tuijian.html",
      "http://www.recommend.example/tuijian.html"};

  @Before
  public void signedIn() {
    // Screens close at once when no user is signed in, so every test first signs in as user 7.
    signIn("7");
  }

  @Test
  public void installedAppIsStarted() {
    for (String name : new String[] {DEMO, ZHANG}) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = name;
      // Registers each package with the shadow package manager, so it is reported as installed for
      // the rest of this test.
      shadowOf(app().getPackageManager()).installPackage(info);
    }
    for (int i = 0; i < ALL.length; i++) {
      Activity screen = start(ALL[i], "id", "0");
      shadowOf(screen).clickMenuItem(R.id.Options1);
      // getNextStartedActivity takes the oldest intent not yet read, so each pass sees the intent
      // its own click started.
      Intent started = shadowOf(screen).getNextStartedActivity();
      assertEquals(PACKAGES[i] + ".MainActivity", started.getComponent().getClassName());
      assertEquals(PACKAGES[i], started.getComponent().getPackageName());
    }
  }

  @Test
  public void missingAppIsCopiedOutAndHandedToTheInstaller() {
    File apk = new File(Environment.getExternalStorageDirectory(), "db/yesllwzdq.apk");
    for (Class<?> cls : ALL) {
      // Deleting the file before each screen makes the file check prove that this screen wrote it;
      // this test registers no packages, so the app counts as missing.
      apk.delete();
      Activity screen = start(cls, "id", "0");
      screen.findViewById(R.id.SWGJButton).performClick();
      assertTrue(cls.getSimpleName(), apk.isFile());
      Intent install = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, install.getAction());
      // The installer gets a file Uri of the copied apk, with the apk MIME type.
      assertEquals(Uri.fromFile(apk), install.getData());
      assertEquals("application/vnd.android.package-archive", install.getType());
    }
  }

  @Test
  public void recommendedPageOpensInUrlShow() {
    for (int i = 0; i < ALL.length; i++) {
      Activity screen = start(ALL[i], "id", "0");
      shadowOf(screen).clickMenuItem(R.id.Options2);
      Intent page = shadowOf(screen).getNextStartedActivity();
      assertEquals(UrlShow.class.getName(), page.getComponent().getClassName());
      assertEquals(PAGES[i], page.getStringExtra("Url"));
      // Starting UrlShow directly with the same extra checks that the page passed in is the page
      // its WebView loads.
      Activity shown = start(UrlShow.class, "Url", PAGES[i]);
      // UrlShow sets the WebView as its content view, so it is child 0 of the content frame.
      WebView web = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals(PAGES[i], shadowOf(web).getLastLoadedUrl());
    }
  }
}
