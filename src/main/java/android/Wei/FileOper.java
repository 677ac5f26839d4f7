/*
 * Finds the external storage root and copies a raw resource into a folder there through an 8 KB
 * buffer; SqliteOper reuses CopyRaw for its own copy.
 */
package android.Wei;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOper {
  public static String GetSDDirectory() {      // SD 卡路径，以 / 结尾
    // The trailing slash lets callers append a folder name directly.
    return Environment.getExternalStorageDirectory().getPath() + "/";
  }

  public void deleteFile(File file) {
    if (file.exists()) file.delete();
  }

  /** Copies the raw resource to GetSDDirectory()+folder+"/"+fileName, making the folder when missing. */
  public static void MemoryFileToSD(Context context, String folder, String fileName, int rawId) {
    File dir = new File(GetSDDirectory() + folder);
    // The result is ignored; if the folder cannot be made, opening the target fails and comes back
    // as a RuntimeException.
    dir.mkdirs();
    CopyRaw(context, rawId, new File(dir, fileName));
  }

  static void CopyRaw(Context context, int rawId, File target) {
    // Both streams are closed even when the copy throws; an existing target is overwritten.
    try (InputStream in = context.getResources().openRawResource(rawId);
         OutputStream out = new FileOutputStream(target)) {
      byte[] buffer = new byte[8192];
      // read returns -1 at the end, which stops the loop; each pass writes only the n bytes just
      // read.
      for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
