/*
 * Shows one stored incoming-stock record and lets three of its fields be changed. onCreate picks
 * one of two layouts, binds views, attaches the ad view, and loads the tb_Storage row chosen by
 * the "StorageID" intent extra into the form. The save button checks the quantity and price, then
 * Edit() writes the description, price and source back to that row and the screen closes through
 * the activity stack. Every database step opens its own SqliteOper on the same database file and
 * closes it afterwards. The screen also closes on back or when the login check fails on resume.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class StorageEdit extends PublicClass2 {         // 入库修改
  //以下为布局对象
  private Button SWGJButton,CountButton;     //按钮
  private EditText NameET,QuantityET,SourceET,DescribeET,PriceET,UpdateTimeET;    //编辑框
  private TextView UnitTV;    // 文本
  private RelativeLayout adView;                 // 百度广告
  //以下为百度广告
  private AdView adView2;
  int ig=0;
  //以下为各种变量
  private String Name="",Unit="";    
  /**
   * Read from the intent extra "StorageID" with 0 as default; it picks both the row loaded in
   * onCreate and the row Edit() updates.
   */
  private int StorageID=0;
  //以下为各种返回事件
  @Override            // Activity 的生命周期：onPause/onStop/onResume
  protected void onResume() {
    super.onResume();
    StatService.onResume(this);    // 百度数据统计
    // Checked on every resume, so a screen returned to after the login state is lost closes at
    // once.
    if(!IfLogin2()) {ActivityStack.DelSingle(this);return;}    // 判断是否登录
  }
  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);    // 百度数据统计
  }
  @Override
  public void onBackPressed() {     // 系统 Back 按钮点击事件
    ActivityStack.DelSingle(this);
  }
  @Override
  protected void onDestroy() {    // Activity销毁时执行      
    // Releases the ad view created in onCreate before the activity's own teardown.
    adView2.destroy();
    super.onDestroy();      
  }
  
  //以下为主程序方法
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    // 设置全屏
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);    
    // The cast of a value in [1,3) gives 1 or 2 with equal odds; e.g. 1.4 gives 1 and
    // storage_edit1. Both layouts must contain every id that BindingLayout looks up, including
    // UpdateTimeET.
    int x = (int)(Math.random()*2 + 1);                            // 以下随机主界面
    if(x==1) setContentView(R.layout.storage_edit1);    
    else setContentView(R.layout.storage_edit1b);
    // Must follow setContentView; until it runs, every view field used below is null.
    BindingLayout();      // 加载布局
    AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);   // 以下为百度广告
    adView2 = new AdView(this, "YOUR_AD_PLACE_ID");                      
    adView2.setListener(new AdViewListener() {
      public void onAdSwitch() {Log.w("", "onAdSwitch");}
      public void onAdShow(JSONObject info) {Log.w("", "onAdShow " + info.toString());}
      public void onAdReady(AdView adView) {Log.w("", "onAdReady " + adView);}
      public void onAdFailed(String reason) {Log.w("", "onAdFailed " + reason);}
      public void onAdClick(JSONObject info) {}
      public void onAdClose(JSONObject info) {Log.w("", "onAdClose");}
    });
    adView.addView(adView2);    // 以下修改标题栏
    setTitle("查看入库-仓库管理系统"); 
    // 以下为变量初始化及赋值
    StorageID = StringOper.getActivityString(this, "StorageID", 0);
    ActivityStack.Add(this);       // 把自己加入 Activity 栈
    int NowDate = TimeOper.getNowIntDate();
    // Inside this integer date range the ad container and the recommend button are hidden.
    if(NowDate>=20170101 && NowDate <=20170102) {   // 指定日期内隐藏广告
      adView.setVisibility(View.GONE);
      SWGJButton.setVisibility(View.GONE);
    }   
    // 以下为操作数据库
    SqliteOper SO = new SqliteOper(this,"/CangKuGuanLiXiTong12345/","cangkuguanlixitong12345.db", R.raw.cangkuguanlixitong12345);  // 操作数据库 
    Cursor cursor = SO.PublicSelect("Name,Unit,UpdateTime,Quantity,Source,Describe,Price", "tb_Storage","where id="+StorageID
   ,"order by id desc");
    // Only the first matching row is shown; if none matches, the form stays empty.
    if(cursor.moveToNext()){
      Unit = cursor.getString(cursor.getColumnIndex("Unit"));    //以下赋值给变量
      Name = cursor.getString(cursor.getColumnIndex("Name"));
      NameET.setText(cursor.getString(cursor.getColumnIndex("Name")));
      UnitTV.setText(cursor.getString(cursor.getColumnIndex("Unit")));
      // Numbers are read with getString, so a quantity stored as 3.0 by the add screen appears
      // here as 3.0.
      QuantityET.setText(cursor.getString(cursor.getColumnIndex("Quantity")));
      SourceET.setText(cursor.getString(cursor.getColumnIndex("Source")));
      DescribeET.setText(cursor.getString(cursor.getColumnIndex("Describe")));
      PriceET.setText(cursor.getString(cursor.getColumnIndex("Price")));
      UpdateTimeET.setText(cursor.getString(cursor.getColumnIndex("UpdateTime")));
    }
    // Closed before the helper, so the database is no longer being read when it is closed.
    cursor.close();
    SO.closeButDoNotDelete();
    // The label is set in code, and the click handler below saves through Edit().
    CountButton.setText("保存修改");
    SWGJButton.setOnClickListener(new View.OnClickListener()  //  广告按钮点击事件
    {
      @Override
      public void onClick(View arg0) {ToRecommendApp();}
    }); 
    CountButton.setOnClickListener(new View.OnClickListener() {      
      public void onClick(View arg0) {        
        // The quantity must parse to an integer of at least 1, or a message is shown and nothing
        // is written.
        if(StringOper.ToInt(QuantityET.getText().toString())<1) {
          MessageOper.LocatableMessage(StorageEdit.this,"\n\n请输入物品入库数量！\n\n",0,200,1);
          return;
        }
        // Only emptiness is checked; Edit() stores the price text as typed.
        if(PriceET.getText().toString().length()<1) {
          MessageOper.LocatableMessage(StorageEdit.this,"\n\n请输入进货价格！\n\n",0,200,1);
          return;
        }
        // Edit() is synchronous, so the update is done before the screen closes.
        Edit();    // 保存修改
        ActivityStack.DelSingle(StorageEdit.this);    // 结束自己，回到上一屏
      }
    });    
  }
  //以下为菜单
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {      // 创建 Options 菜单
    getMenuInflater().inflate(R.menu.main, menu);    // 加载 Options Menu 布局
    return true;
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {      // Options 菜单选中事件
    // Returns true for every item, whether or not the switch matched it.
    super.onOptionsItemSelected(item);        
    switch (item.getItemId()) {           
      case R.id.Options1: ToRecommendApp();break;
      case R.id.Options2: ToRecommendPage();break;
      default:
        break;
    }      
    return true;
  }
  //以下为初始化组件及其他方法
  public void BindingLayout(){        //绑定布局函数 
    SWGJButton = (Button) findViewById(R.id.SWGJButton);
    CountButton = (Button) findViewById(R.id.CountButton);
    UnitTV = (TextView) findViewById(R.id.UnitTV);
    NameET = (EditText) findViewById(R.id.NameET);
    QuantityET = (EditText) findViewById(R.id.QuantityET);
    PriceET = (EditText) findViewById(R.id.PriceET);
    SourceET = (EditText)findViewById(R.id.SourceET);
    DescribeET = (EditText)findViewById(R.id.DescribeET);
    UpdateTimeET = (EditText)findViewById(R.id.UpdateTimeET);
    adView = (RelativeLayout) findViewById(R.id.adView);
  }
  /**
   * Starts the given activity with FLAG_ACTIVITY_CLEAR_TOP and ClassId "1", so an existing
   * instance in the task is reused.
   */
  public void ToClassList(Class<?> cls) {        // 跳转到主目录 1  切换页面时不会自动开启一个新的Activity            
    Intent intent = new Intent();
    intent.setClass(this, cls);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  //对于已经存在的Activity，只会调用他的onNewIntent，防止每按一次back，都开启一个上级的Activity
    intent.putExtra("ClassId", "1");
    startActivity(intent);
  }
  public void ToRecommendApp() {       // 打开推荐应用，未安装则先安装            
    final String PackageName = "com.brivofen.demo.YiErSanLingLiuWangZhiDaQuan";    // 包名
    final String MainActivity = PackageName+".MainActivity";                  // 主 Activity所在包
    if(ApkOper.isAvilible(this, PackageName)){      // 判断是否安装
      Intent i = new Intent ();  //新建Intent对象
      ComponentName cn=new ComponentName(PackageName,MainActivity); //获取ComponentName对象
      i.setComponent(cn); //设置ComponentName参数1:packagename参数2:MainActivity路径
      // RESULT_OK is -1, and a negative request code returns no result, so this acts as a plain
      // start.
      startActivityForResult(i, RESULT_OK);  // 启动对方应用
    }else{
      final String FileName = "yesllwzdq.apk";        // 安装包文件名
      String Path = FileOper.GetSDDirectory()+"db";  // sd卡中文件存放路径
      String FilePath = Path+"/"+FileName;            // 存放文件路径及文件名
      File file = new File(FilePath);      //新建文件
      FileOper fo = new FileOper();   // 新建文件操作类
      // The stale file is removed before the raw resource is copied to the same path and handed to
      // the installer.
      fo.deleteFile(file);      // 删除
      FileOper.MemoryFileToSD(this, "db", "yesllwzdq.apk", R.raw.yesllwzdq);
      ApkOper.installApk(this,FileOper.GetSDDirectory()+"db/",FileName);
    }
  }
  public void ToRecommendPage() {       // 打开推荐网页             
    ActivityOper.Skip(this,UrlShow.class,"Url",
    "http://www.app-promo.example/tuijian.html","","");
  }
  /**
   * Writes only Describe, Price and Source to the row StorageID. Price is kept as escaped text
   * rather than parsed to a number as add() does. Name, Quantity and UpdateTime in the form are
   * not written, and Stock in tb_Doods is not changed here.
   */
  public void Edit(){      // 修改
    // Doubling single quotes keeps each value valid inside its quoted SQL literal; e.g. it's
    // becomes it''s.
    String Describe = DescribeET.getText().toString().replace("'", "''");    // 转义单引号
    String Price = PriceET.getText().toString().replace("'", "''");
    String Source = SourceET.getText().toString().replace("'", "''");
    SqliteOper SO = new SqliteOper(this,"/CangKuGuanLiXiTong12345/","cangkuguanlixitong12345.db", R.raw.cangkuguanlixitong12345);  // 操作数据库 
    // StorageID is joined into the where clause, so only the row loaded in onCreate is updated.
    SO.PublicUpdate("tb_Storage", "set Describe = '"+Describe+"',Price = '"+Price+"',Source = '"+Source+"'", "where id="+StorageID);
    SO.closeButDoNotDelete();   
  }
  
}   // 入库修改
