/*
 * Keeps one read-write database open for the object's life. The raw resource is copied into the
 * app's files folder only when the file is missing, so later changes survive restarts. The helper
 * methods join the caller's SQL pieces into one statement. Callers end with closeButDoNotDelete.
 */
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** The app's database: the raw one, copied under the app's files on first use, then kept. */
public class SqliteOper {
  private final SQLiteDatabase db;

  public SqliteOper(Context context, String folder, String fileName, int rawId) {
    // folder must start and end with a separator: "/app/files" + "/x/" + "a.db" gives
    // "/app/files/x/a.db".
    File file = new File(context.getFilesDir().getPath() + folder + fileName);
    if (!file.exists()) {
      file.getParentFile().mkdirs();
      FileOper.CopyRaw(context, rawId, file);
    }
    db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
  }

  public Cursor PublicSelect(String columns, String table, String where, String order) {
    // The pieces are joined with single spaces, so where and order must carry their own keywords,
    // such as "where id=1" and "order by id"; empty strings only add spaces.
    return db.rawQuery("select " + columns + " from " + table + " " + where + " " + order, null);
  }

  public void PublicInsert(String table, String columns, String values, Object... args) {      // values 中的 ? 依次取 args
    db.execSQL("insert into " + table + " (" + columns + ") values (" + values + ")", args);
  }

  public void PublicUpdate(String table, String set, String where) {
    // set must include its keyword, as in "set Stock=13".
    db.execSQL("update " + table + " " + set + " " + where);
  }

  public void closeButDoNotDelete() {      // 关闭数据库，保留文件
    db.close();
  }
}
