// Stand-in for the Baidu ad SDK's ad landing screen settings (an ad service, not rebuilt):
// choosing its action bar colour does nothing, as no ad is ever opened.
package com.baidu.mobads;

public class AppActivity {
  public enum ActionBarColorTheme { ACTION_BAR_RED_THEME }

  public static void setActionBarColorTheme(ActionBarColorTheme theme) {}
}
