/*
 * Shared steps for the tests: sign a user in through the preference the screens read, copy the
 * database out and query it, start a screen with one String extra, and read, type and save fields
 * by id. ALL fixes the screen order that RecommendTest's arrays follow.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.Wei.SqliteOper;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the screens as Android does and works their fields, as a user would. */
final class Screens {
  static final Class<?>[] ALL = {StorageAdd.class, StorageEdit.class, WithdrawAdd.class, WithdrawEdit.class};

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Stores the signed-in user, as the sign-in screen (not part of this code) does. */
  static void signIn(String userId) {
    // commit writes synchronously, so the user is stored before the next screen checks it; "0"
    // signs out.
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("UserID", userId).commit();
  }

  /** The app's database, copied out by the app's own SqliteOper. */
  static SQLiteDatabase db() {
    String folder = "/CangKuGuanLiXiTong12345/", file = "cangkuguanlixitong12345.db";
    // SqliteOper copies the raw database only when it is missing. Its handle is closed at once,
    // and a separate handle is opened on the same path, built the same way: files folder, then
    // folder, then file name.
    new SqliteOper(app(), folder, file, R.raw.cangkuguanlixitong12345).closeButDoNotDelete();
    return SQLiteDatabase.openDatabase(app().getFilesDir() + folder + file, null, SQLiteDatabase.OPEN_READWRITE);
  }

  static String insert(SQLiteDatabase db, String table, String... columnsAndValues) {
    ContentValues values = new ContentValues();
    // Arguments come as column, value pairs; an odd count reads past the end and throws.
    for (int i = 0; i < columnsAndValues.length; i += 2) values.put(columnsAndValues[i], columnsAndValues[i + 1]);
    // The new row id comes back as text, or "-1" when the insert fails.
    return String.valueOf(db.insert(table, null, values));
  }

  static List<List<String>> rows(SQLiteDatabase db, String sql, String... args) {
    List<List<String>> rows = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql, args)) {
      while (c.moveToNext()) {
        List<String> row = new ArrayList<>();
        // Every column is read as a String, so numbers compare as text, such as "3.0".
        for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
        rows.add(row);
      }
    }
    return rows;
  }

  @SuppressWarnings("unchecked")
  static <T extends Activity> T start(Class<?> screen, String key, String value) {
    Intent intent = new Intent(app(), screen).putExtra(key, value);
    // setup() takes the screen through create, start and resume, so a finish during start-up shows
    // in isFinishing().
    return (T) Robolectric.buildActivity((Class<T>) screen, intent).setup().get();
  }

  static String text(Activity screen, int id) {
    // Also works on EditText fields, since EditText extends TextView.
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  static void save(Activity screen) {
    // CountButton is the button the tests treat as Save on every record screen.
    screen.findViewById(R.id.CountButton).performClick();
  }
}
