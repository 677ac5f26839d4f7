/*
 * Drives the stock-in and stock-out screens against the app's real database. Each test adds one
 * goods row with stock 10, signs in as user 7, types into fields, presses Save and reads the
 * tables back. Assertions compare whole tables, so they assume the tables hold only this test's
 * rows. Stock must rise on stock-in, fall on stock-out, and stay put on edits and refused saves.
 */
package com.example.CangKuGuanLiXiTong12345;

import static com.example.CangKuGuanLiXiTong12345.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4 and 7: stock-in, stock-out, their record screens, the checks before Save and the sign-in gate. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
  private SQLiteDatabase db;
  private String goods;

  @Before
  public void goodsInStock() {
    // db() copies the packaged database out through SqliteOper and opens a second handle on the
    // same file for the checks.
    db = db();
    // The returned row id is the "id" extra that the screens are started with.
    goods = insert(db, "tb_Doods", "Name", "螺丝", "Unit", "个", "Stock", "10");
    signIn("7");
  }

  private double stock() {
    // Stock is parsed as a double, so stored values such as "10" and "13.0" compare the same.
    return Double.parseDouble(rows(db, "select Stock from tb_Doods where id=?", goods).get(0).get(0));
  }

  @Test
  public void stockInWritesRecordAndRaisesStock() {
    Activity screen = start(StorageAdd.class, "id", goods);
    assertEquals("螺丝", text(screen, R.id.NameET));
    assertEquals("个", text(screen, R.id.UnitTV));
    type(screen, R.id.QuantityET, "3");
    type(screen, R.id.PriceET, "2.5");
    type(screen, R.id.SourceET, "甲厂");
    // The apostrophe checks that text containing a quote is saved exactly as typed.
    type(screen, R.id.DescribeET, "it's new");
    save(screen);
    assertTrue(screen.isFinishing());
    // Typed "3" comes back as "3.0", so stock-in stores the parsed quantity, not the typed text;
    // UserID 7 comes from the sign-in.
    assertEquals(asList(asList("个", goods, "it's new", "甲厂", "3.0", "螺丝", "2.5", "7")),
        rows(db, "select Unit,GoodsID,Describe,Source,Quantity,Name,Price,UserID from tb_Storage"));
    // 10 in stock plus 3 received gives 13.
    assertEquals(13, stock(), 0);
  }

  @Test
  public void stockInRecordShowsAndSavesDescribePriceSource() {
    // Seeds a record directly so the edit screen has one to load; the fixed UpdateTime lets the
    // shown value be compared.
    String record = insert(db, "tb_Storage", "Unit", "个", "GoodsID", goods, "Describe", "旧", "Source", "乙厂",
        "Quantity", "3.0", "Name", "螺丝", "UpdateTime", "2026-1-2 3:4:5", "Price", "2.5", "UserID", "7");
    Activity screen = start(StorageEdit.class, "StorageID", record);
    assertEquals(asList("螺丝", "个", "3.0", "乙厂", "旧", "2.5", "2026-1-2 3:4:5"), asList(text(screen, R.id.NameET),
        text(screen, R.id.UnitTV), text(screen, R.id.QuantityET), text(screen, R.id.SourceET),
        text(screen, R.id.DescribeET), text(screen, R.id.PriceET), text(screen, R.id.UpdateTimeET)));
    type(screen, R.id.DescribeET, "新");
    // "12.50" must come back unchanged, so editing stores the typed price rather than a parsed
    // number.
    type(screen, R.id.PriceET, "12.50");
    type(screen, R.id.SourceET, "丙厂");
    save(screen);
    assertEquals(asList(asList("新", "12.50", "丙厂", "3.0", "螺丝", "2026-1-2 3:4:5")),
        rows(db, "select Describe,Price,Source,Quantity,Name,UpdateTime from tb_Storage"));
    // Editing leaves the goods' stock at 10, even though the record holds a quantity of 3.
    assertEquals(10, stock(), 0);
  }

  @Test
  public void stockOutNeedsEnoughStockThenWritesRecordAndLowersStock() {
    // A second goods row whose name holds an apostrophe; reassigning goods makes stock() read this
    // row.
    goods = insert(db, "tb_Doods", "Name", "1/4' 螺丝", "Unit", "个", "Stock", "10");
    Activity screen = start(WithdrawAdd.class, "id", goods);
    assertEquals("1/4' 螺丝", text(screen, R.id.NameET));
    assertEquals("个", text(screen, R.id.UnitTV));
    type(screen, R.id.QuantityET, "11");
    type(screen, R.id.PriceET, "4");
    type(screen, R.id.PlaceET, "仓库二");
    save(screen);
    // Asking for 11 against a stock of 10 is refused with a toast that shows the quantity as a
    // double plus the unit; the screen stays open and nothing is written.
    assertEquals("库存不足，库存少于11.0个", ShadowToast.getTextOfLatestToast());
    assertFalse(screen.isFinishing());
    assertTrue(rows(db, "select * from tb_Withdraw").isEmpty());

    // 10 equals the stock and is accepted, so only a quantity above the stock is refused; 10 minus
    // 10 leaves 0.
    type(screen, R.id.QuantityET, "10");
    save(screen);
    assertTrue(screen.isFinishing());
    // Typed "4" is stored as "4.0", matching stock-in's parsed numbers.
    assertEquals(asList(asList("个", goods, "仓库二", "10.0", "1/4' 螺丝", "4.0", "7")),
        rows(db, "select Unit,GoodsID,Place,Quantity,Name,Price,UserID from tb_Withdraw"));
    assertEquals(0, stock(), 0);
  }

  @Test
  public void stockOutRecordShowsAndSavesDescribePricePlace() {
    String record = insert(db, "tb_Withdraw", "Unit", "个", "GoodsID", goods, "Describe", "旧", "Place", "仓库一",
        "Quantity", "2.0", "Name", "螺丝", "UpdateTime", "2026-1-2 3:4:5", "Price", "4.0", "UserID", "7");
    Activity screen = start(WithdrawEdit.class, "WithdrawID", record);
    assertEquals(asList("螺丝", "个", "2.0", "仓库一", "旧", "4.0", "2026-1-2 3:4:5"), asList(text(screen, R.id.NameET),
        text(screen, R.id.UnitTV), text(screen, R.id.QuantityET), text(screen, R.id.PlaceET),
        text(screen, R.id.DescribeET), text(screen, R.id.PriceET), text(screen, R.id.UpdateTimeET)));
    type(screen, R.id.DescribeET, "新");
    type(screen, R.id.PriceET, "4.50");
    type(screen, R.id.PlaceET, "仓库三");
    save(screen);
    // Only Describe, Price and Place change; the quantity stays "2.0" and the price keeps its
    // typed "4.50".
    assertEquals(asList(asList("新", "4.50", "仓库三", "2.0")),
        rows(db, "select Describe,Price,Place,Quantity from tb_Withdraw"));
  }

  @Test
  public void everySaveNeedsQuantityOfAtLeastOneAndPrice() {
    for (Class<?> cls : ALL) {
      Activity screen = start(cls, "id", goods);
      // A blank quantity, and then 0.5, must both be refused with a quantity (数量) message, so the
      // smallest quantity accepted is 1.
      type(screen, R.id.QuantityET, "");
      type(screen, R.id.PriceET, "2");
      save(screen);
      assertTrue(cls.getSimpleName(), ShadowToast.getTextOfLatestToast().contains("数量"));
      type(screen, R.id.QuantityET, "0.5");
      save(screen);
      assertTrue(cls.getSimpleName(), ShadowToast.getTextOfLatestToast().contains("数量"));
      type(screen, R.id.QuantityET, "1");
      // A valid quantity with a blank price must be refused with the price (价格) message.
      type(screen, R.id.PriceET, "");
      save(screen);
      assertTrue(cls.getSimpleName(), ShadowToast.getTextOfLatestToast().contains("价格"));
      assertFalse(cls.getSimpleName(), screen.isFinishing());
    }
    // After all refused saves, neither table has a row and the stock is still 10.
    assertTrue(rows(db, "select id from tb_Storage union all select id from tb_Withdraw").isEmpty());
    assertEquals(10, stock(), 0);
  }

  @Test
  public void screensCloseWithoutSignedInUserAndOnBack() {
    for (Class<?> cls : ALL) {
      Activity screen = start(cls, "id", goods);
      assertFalse(cls.getSimpleName(), screen.isFinishing());
      // Back must finish each screen.
      screen.onBackPressed();
      assertTrue(cls.getSimpleName(), screen.isFinishing());
    }
    // UserID "0" counts as signed out, so every screen must finish while it is starting.
    signIn("0");
    for (Class<?> cls : ALL) {
      assertTrue(cls.getSimpleName(), start(cls, "id", goods).isFinishing());
    }
  }
}
