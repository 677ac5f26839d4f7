/*
 * Asks the package manager whether an app is installed, and hands an apk file to the system
 * installer through a view intent.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkOper {
  public static boolean isAvilible(Context context, String packageName) {      // 是否已安装
    try {
      // A package that is not installed makes this throw NameNotFoundException, which is the false
      // case.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static void installApk(Context context, String folder, String fileName) {      // 安装 apk 文件
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Plain concatenation, so folder must end with a separator: "/sdcard/db/" plus "a.apk" gives
    // "/sdcard/db/a.apk".
    intent.setDataAndType(Uri.fromFile(new File(folder + fileName)), "application/vnd.android.package-archive");
    // Needed when context is not an activity, which cannot start a screen outside a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
