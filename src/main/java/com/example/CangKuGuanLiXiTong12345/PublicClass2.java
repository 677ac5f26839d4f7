/*
 * Gives the record screens a sign-in check on the UserID preference; a missing preference also
 * counts as signed out.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.Wei.PreferencesOper;
import android.app.Activity;

/** Base of the record screens. */
public class PublicClass2 extends Activity {
  public boolean IfLogin2() {      // 是否已登录：UserID 不为 "0"
    return !"0".equals(PreferencesOper.GetPreferences(this, "UserID", "0"));
  }
}
