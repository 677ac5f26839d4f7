/*
 * Screen for recording an outgoing shipment of one goods item. onCreate reads the item id from the
 * launching intent, loads the item's name, unit and stock from tb_Doods into fields and the form,
 * and wires the buttons. The add button checks quantity and price, then add() compares against the
 * cached Stock, inserts a tb_Withdraw row and lowers the item's stock in the same database. The
 * screen closes only when add() returns true. It registers itself with ActivityStack, which
 * onResume, onBackPressed and a successful save use to remove it.
 */
package com.example.CangKuGuanLiXiTong12345;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WithdrawAdd extends PublicClass2 {
	private Button SWGJButton,CountButton;
	private TextView UnitTV;
	private EditText NameET,QuantityET,PriceET,PlaceET,DescribeET;
	private RelativeLayout adView;
	private com.baidu.mobads.AdView adView2;						//定义广告变量
    int ig=0;
    private String UserID;
	private String[] SMSSZ = new String[600];
	private android.widget.ListView listView = null;
	private String Name="",Unit="";
	private int ClassID=0;
	private int GoodsID=0;
	/**
	 * Read once in onCreate; add() compares the entered quantity against this cached value, not a
	 * fresh read.
	 */
	double Stock=0;			//库存数量
	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
		// Runs on every resume, including the first one after onCreate, and closes the screen
		// whenever IfLogin2 reports false.
		if (!IfLogin2()){
			android.Wei.ActivityStack.DelSingle(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}
	@Override
	public void onBackPressed() {
		// Back is routed through ActivityStack so the screen leaves the stack it joined in
		// onCreate.
		android.Wei.ActivityStack.DelSingle(this);
	};
	
   @Override
    protected void onDestroy() {
        // adView2 is only assigned in onCreate, so this destroys the banner built there before the
        // activity tears down.
        adView2.destroy(); // 广告控件自我销毁
        super.onDestroy();
    }
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);  //去掉状态栏
		super.onCreate(savedInstanceState);
		// Math.random()*2+1 lies in [1,3), so the cast yields 1 or 2 with about equal odds; both
		// layouts must define every id that BindingLayout looks up.
		int rnd = (int) (Math.random() * 2 + 1);
		if (rnd==1) {
			setContentView(R.layout.withdraw_add1);
		}else{
			setContentView(R.layout.withdraw_add1b);			
		}
		// Must run before any code below touches the widget fields, which stay null until they are
		// bound.
		BindingLayout();
		com.baidu.mobads.AppActivity.setActionBarColorTheme(com.baidu.mobads.AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME); 
        adView2 = new com.baidu.mobads.AdView(this, "YOUR_AD_PLACE_ID"); // 代码初始化广告条
        adView2.setListener(new com.baidu.mobads.AdViewListener() { // 增加监听
            public void onAdReady(com.baidu.mobads.AdView adView) {
                android.util.Log.w("", "onAdReady " + adView);
            }

            public void onAdShow(org.json.JSONObject info) {
                android.util.Log.w("", "onAdShow " + info.toString());
            }

            public void onAdClick(org.json.JSONObject info) {

            }

            public void onAdFailed(String reason) {
                android.util.Log.w("", "onAdFailed " + reason);
            }

            public void onAdSwitch() {
                android.util.Log.w("", "onAdSwitch");
            }

            public void onAdClose(org.json.JSONObject arg0) {
                android.util.Log.w("", "onAdClose");
            }
        });
        // adView is the container found by BindingLayout, and the banner built in code is placed
        // inside it.
        adView.addView(adView2);
		
		setTitle("添加出库-仓库管理系统");	
		UserID=android.Wei.PreferencesOper.GetPreferences(this, "UserID", "0");  
		ClassID=android.Wei.StringOper.getActivityString(this, "ClassID", 0);
		// When the extra is absent, GoodsID is 0, which matches no row, so Name and Unit stay
		// empty and Stock stays 0.
		GoodsID=android.Wei.StringOper.getActivityString(this, "id", 0);
		android.Wei.ActivityStack.Add(this);			//添加到栈管理
		//2017-01-01至2017-01-02期间取消广告
		int NowDate=android.Wei.TimeOper.getNowIntDate();
		// The current date as an integer is compared with a fixed inclusive range; inside that
		// range the banner and the SWGJ button are hidden.
		if (NowDate>=20170101 && NowDate<=20170102) {
		  adView.setVisibility(View.GONE);
		  SWGJButton.setVisibility(View.GONE);	
		}
		
		//--------------------------------------------查询某件货物的名称、单位和库存--------------------------------------------------
		android.Wei.SqliteOper SO = new android.Wei.SqliteOper(this, "/CangKuGuanLiXiTong12345/", "cangkuguanlixitong12345.db",R.raw.cangkuguanlixitong12345 );
		android.database.Cursor cursor = SO.PublicSelect("Name,Unit,Stock", "tb_Doods", "where id="+GoodsID,"order by id desc");
		// Only the first row is used. With no matching row the form stays blank and Stock stays 0,
		// so any quantity of 1 or more later fails the stock check in add().
		if (cursor.moveToNext()) {
			Unit=cursor.getString(cursor.getColumnIndex("Unit"));
			Stock=android.Wei.StringOper.ToDouble(cursor.getString(cursor.getColumnIndex("Stock")));
			Name=cursor.getString(cursor.getColumnIndex("Name"));
			NameET.setText(cursor.getString(cursor.getColumnIndex("Name")));
			UnitTV.setText(cursor.getString(cursor.getColumnIndex("Unit")));
		}
		cursor.close();
		SO.closeButDoNotDelete();			// 关闭数据库
		//--------------------------------------------点击SWGJ按钮--------------------------------------------------
		SWGJButton.setOnClickListener(new View.OnClickListener() {	//点击SWGJ按钮
			@Override
			public void onClick(View v) {
				ToRecommendApp();			//打开或安装网址大全应用
			}
		});	
		//--------------------------------------------点击添加按钮--------------------------------------------------
		CountButton.setOnClickListener(new View.OnClickListener() {	//点击添加按钮
			@Override
			public void onClick(View v) {
				// Quantity is checked as an integer and price only for non-empty text; add() later
				// parses both as doubles.
				if (android.Wei.StringOper.ToInt(QuantityET.getText().toString())<1) {	//数量小于1判断
					android.Wei.MessageOper.LocatableMessage(WithdrawAdd.this, "\n\n请输入物品出库数量！\n\n", 0, 200, 1);
		        }else if (PriceET.getText().toString().length()<1) {	//售价为空值判断
					android.Wei.MessageOper.LocatableMessage(WithdrawAdd.this, "\n\n请输入出货价格！\n\n", 0, 200, 1);
		        }else{
					// On false, add() has already shown a message, and the screen stays open so
					// the entry can be corrected.
					if (add()) {								//执行添加函数，并返回是否成功
						android.Wei.ActivityStack.DelSingle(WithdrawAdd.this);	//结束当前活动，回到上一屏
					}
		        }
			}
		});	//结束添加按钮事件代码
	}//结束Create
	//-------------------------------------------------菜单函数-----------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);					// Inflate the menu; this adds items to the action bar if it is present.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, whether or not a case below matched it.
		super.onOptionsItemSelected(item);								//---------------菜单操作代码-----------------------
		switch (item.getItemId()) {										//当前选定的选项
		case R.id.Options1:												//打开网址大全应用
			ToRecommendApp();
			break;
		case R.id.Options2:												//跳转到推荐网页
			ToRecommendPage();
			break;
		}
		return true;
	}// End for onOptionsItemSelected()
	public void BindingLayout(){										//关联窗体控件代码
		SWGJButton=(Button)findViewById(R.id.SWGJButton);				//SWGJ按钮
		CountButton=(Button)findViewById(R.id.CountButton);				//添加按钮
		UnitTV = (TextView) findViewById(R.id.UnitTV);					//计量单位
		
		NameET=(EditText) findViewById(R.id.NameET);					//货物名称
		QuantityET=(EditText) findViewById(R.id.QuantityET);			//数量
		PriceET=(EditText) findViewById(R.id.PriceET);					//出货价格
		PlaceET=(EditText) findViewById(R.id.PlaceET);					//产地地址
		DescribeET=(EditText) findViewById(R.id.DescribeET);			//备注描述
		adView=(RelativeLayout) findViewById(R.id.adView);			//广告控键
	}
	/*
	 * 跳转到指定的类活动
	 */
	public void ToClassList(Class<?> classname) {
		Intent intent = new Intent();
		intent.setClass(this, classname);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and closes the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("ClassId", "1");
		startActivity(intent);
	}
	public void ToRecommendApp() {									//打开网址大全应用，未安装时安装内置的apk
		String packageNameX="com.brivofen.zhang.YiErSanLingLiuWangZhiDaQuan";//想要调用的apk的包名
		String classNameX = "com.brivofen.zhang.YiErSanLingLiuWangZhiDaQuan.MainActivity";//想要调用的apk中的启动的activity名称
		// If the package is installed, its launcher activity is started explicitly; otherwise the
		// bundled apk is copied out and an install is started.
		if (android.Wei.ApkOper.isAvilible(this,packageNameX)) {//判断手机上是否安装了指定的apk
			Intent i = new Intent();
			ComponentName cn = new ComponentName(packageNameX, classNameX);//得到组件的包名和类名
			i.setComponent(cn);//设置组件
			// A negative request code makes this behave like startActivity, so no result comes
			// back.
			startActivityForResult(i, -1);//启动activity
		} else {//如果没有，则安装内置的apk
				String Path=android.Wei.FileOper.GetSDDirectory()+"db";
				String FilePath=Path+"/yesllwzdq.apk";
				java.io.File file=new java.io.File(FilePath);//存放apk的文件
				android.Wei.FileOper fo = new android.Wei.FileOper();   
				// Deleting first makes the copy below always write the bundled file instead of
				// leaving an older copy in place.
				fo.deleteFile(file);                           		//先删除旧的apk文件
				android.Wei.FileOper.MemoryFileToSD(this, "db", "yesllwzdq.apk", R.raw.yesllwzdq);		//从程序包中copy内置apk到手机上面
                // The directory passed here must match where MemoryFileToSD wrote the file:
                // GetSDDirectory plus db.
                android.Wei.ApkOper.installApk(this,android.Wei.FileOper.GetSDDirectory()+"db/","yesllwzdq.apk");
		}			
	}	
	public void ToRecommendPage() {									//跳转到推荐网页
		android.Wei.ActivityOper.Skip(this,UrlShow.class,"Url","http://www.recommend.example/tuijian.html","","");	//链接地址
	}
	//------------------------------------------在数据库中添加出库记录------------------------------------------------------
	public boolean add(){																																//在数据库中添加出库记录，并返回是否成功
		android.text.format.Time t = new android.text.format.Time();
		t.setToNow(); 
    	int year=t.year;				//年
        int month=t.month+1;			//月
        int Day=t.monthDay;				//日 
        int hour=t.hour;				//时 
        int minute=t.minute;			//分
        int second=t.second;			//秒	
	    // Time.month counts from 0, hence the +1, so month index 2 becomes 3. Parts are not
	    // zero-padded, so a clock time of 8:05:07 is stored as 8:5:7.
	    String UpdateTime=year+"-"+month+"-"+Day+" "+hour+":"+minute+":"+second;
    	double Quantity=android.Wei.StringOper.ToDouble(QuantityET.getText().toString());
    	boolean flag = true;    	
		// Example: with Stock 10, a Quantity of 12 shows the shortage message and returns false,
		// while a Quantity of 10 passes and leaves the item at 0.
		if (Stock<Quantity) {
			android.Wei.MessageOper.LocatableMessage(this, "库存不足，库存少于"+Quantity+Unit, 0, 200, 1);
			flag = false;
		}else{			//添加记录
			double Price=android.Wei.StringOper.ToDouble(PriceET.getText().toString());  
	    	// Doubling single quotes lets the text sit inside the quoted SQL literals built below.
	    	String Place=PlaceET.getText().toString().replace("'", "''");  	//转义单引号
	    	String Describe=DescribeET.getText().toString().replace("'", "''");  	//转义单引号
			android.Wei.SqliteOper SO = new android.Wei.SqliteOper(this, "/CangKuGuanLiXiTong12345/", "cangkuguanlixitong12345.db",R.raw.cangkuguanlixitong12345);
			// Unit and Name fill the two ? placeholders in that order; the other columns are
			// inlined as quoted literals.
			SO.PublicInsert("tb_Withdraw","Unit,GoodsID,Describe,Place,Quantity,Name,UpdateTime,Price,UserID", "?,'"+GoodsID+"','"+Describe+"','"+Place+"','"+Quantity+"',?,'"+UpdateTime+"','"+Price+"','"+UserID+"'", Unit, Name);	//Unit、Name作为参数
			// Subtracts in SQL from the stored column value, not from the Stock field cached in
			// onCreate.
			SO.PublicUpdate("tb_Doods", " set Stock = Stock-"+Quantity, "where id="+GoodsID);
			SO.closeButDoNotDelete();			// 关闭数据库
		}
		return flag;
	}
}
