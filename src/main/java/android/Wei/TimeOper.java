/*
 * Formats today's date in the device's default time zone and parses the eight digits into an int.
 */
package android.Wei;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeOper {
  public static int getNowIntDate() {      // 今天，如 20170101
    return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
  }
}
