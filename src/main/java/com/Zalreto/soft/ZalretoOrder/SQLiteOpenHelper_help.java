/*
 * Declares the table and column names shared with DataClass and builds the four tables of the
 * "data" database. SQLiteOpenHelper runs onCreate when the file has no schema yet and onUpgrade
 * when the stored version is below DATABASE_VERSION. onUpgrade drops every table and recreates it,
 * so raising the version discards all local rows. One column constant can carry different types
 * per table: code is an integer in areas, tables and orderitems but text in menuitems.
 */
package com.Zalreto.soft.ZalretoOrder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SQLiteOpenHelper_help extends SQLiteOpenHelper {
	  public static final String TABLE_AREAS = "areas";
	  public static final String TABLE_TABLES = "tables";
	  public static final String TABLE_MENUITEMS = "menuitems";
	  public static final String TABLE_ORDERITEMS = "orderitems";

	  /**
	   * Android's cursor adapters expect an integer "_id" column, which every table here has as an
	   * autoincrement primary key.
	   */
	  public static final String COLUMN_ID = "_id";
	  
	  public static final String COLUMN_CODE = "code";
	  public static final String COLUMN_AREA_CODE = "area_code";
	  public static final String COLUMN_TABLE_CODE = "table_code";
	  /**
	   * Order items store the menu item code as text to match the text code column of menuitems,
	   * which queryOrderItems joins on.
	   */
	  public static final String COLUMN_MENU_CODE = "menuitem_code";
	  
	  
	  public static final String COLUMN_NAME = "name";
	  public static final String COLUMN_COMPO = "compo";
	  public static final String COLUMN_TIMEIN = "timein";
	  public static final String COLUMN_TIMEOUT = "timeout";
	  public static final String COLUMN_SERVICEMONEY = "servicemoney";
	  public static final String COLUMN_TIMEMONEY = "timemoney";
	  public static final String COLUMN_OFFPRICE = "offprice";
	  public static final String COLUMN_VATPRICE = "vatprice";
	  public static final String COLUMN_USERS = "users";
	  public static final String COLUMN_STATUS = "status";
	  public static final String COLUMN_CUSTOMER = "customer";

	  
	  
	  public static final String COLUMN_UNIT = "unit";
	  public static final String COLUMN_PRICE1 = "price1";
	  public static final String COLUMN_PRICE2 = "price2";
	  public static final String COLUMN_PRICE3 = "price3";
	  
	  public static final String COLUMN_KIND = "kind";
	  public static final String COLUMN_CATEGORY = "category";
	  public static final String COLUMN_STORE = "store";
	  public static final String COLUMN_TAG = "tag";
	  public static final String COLUMN_WORD = "word";
	  
	  public static final String COLUMN_EXTRAINFO = "extrainfo";
	  public static final String COLUMN_PRICE = "price";
	  public static final String COLUMN_OFF = "off";
	  public static final String COLUMN_COUNT = "count";
	  public static final String COLUMN_SERVICE = "service";
	  public static final String COLUMN_NEW = "new";
	  public static final String COLUMN_ACCEPT = "accept";
	  public static final String COLUMN_TIME = "time";
	  public static final String COLUMN_MENUPRICE = "menuprice";
	  public static final String COLUMN_UNITMODE = "unitmode";

	  private static final String DATABASE_NAME = "data";
	  /**
	   * Any increase makes onUpgrade wipe and rebuild all four tables.
	   */
	  private static final int DATABASE_VERSION = 12;
	  

	  
	  /**
	   * Passing a null factory uses the default cursor implementation.
	   */
	  SQLiteOpenHelper_help(Context context) { 
		    super(context, DATABASE_NAME, null, DATABASE_VERSION);
		  }
	  @Override
	  public final void onCreate(SQLiteDatabase database) {
		  // menuprice defaults to 0 when an insert leaves it out.
		  database.execSQL("create table "
				  + TABLE_AREAS 
				  + " (" + COLUMN_ID + " integer primary key autoincrement, " 
				  + COLUMN_CODE + " integer not null, " 
				  + COLUMN_NAME + " text not null, "
				  + COLUMN_MENUPRICE + " integer default 0, "
				  + COLUMN_UNITMODE + " integer default 0);");
		  
		  // Only code, area_code, name and status are required. The datetime columns hold whatever
		  // text is inserted, since SQLite has no separate date storage type.
		  database.execSQL("create table "
				  + TABLE_TABLES 
				  + " (" + COLUMN_ID + " integer primary key autoincrement, " 
				  + COLUMN_CODE + " integer not null, "
				  + COLUMN_AREA_CODE + " integer not null, "
				  + COLUMN_NAME + " text not null, "
				  + COLUMN_COMPO + " text, " 
				  + COLUMN_TIMEIN + " datetime, " 
				  + COLUMN_TIMEOUT + " datetime, "
				  + COLUMN_SERVICEMONEY + " integer, "
				  + COLUMN_TIMEMONEY + " integer, "
				  + COLUMN_OFFPRICE + " integer, "
				  + COLUMN_VATPRICE + " integer, "
				  + COLUMN_USERS + " text, " 
				  + COLUMN_CUSTOMER + " text, " 
				  + COLUMN_STATUS + " integer not null);");
		  
		  // word receives the accent-stripped search key that DataClass builds on insert, and tag
		  // is the sort key for menu listings.
		  database.execSQL("create table "
				  + TABLE_MENUITEMS 
				  + " (" + COLUMN_ID + " integer primary key autoincrement, "
				  + COLUMN_CODE + " text not null, " 
				  + COLUMN_NAME + " text not null, "
				  + COLUMN_UNIT + " text not null, " 
				  + COLUMN_PRICE1 + " integer not null, " 
				  + COLUMN_PRICE2 + " integer not null, "
				  + COLUMN_PRICE3 + " integer not null, "
				  + COLUMN_KIND + " integer not null, "
				  + COLUMN_CATEGORY + " integer not null, "
				  + COLUMN_STORE + " integer not null, "
				  + COLUMN_TAG + " text, "
				  + COLUMN_WORD + " text);");
		  
		  // time has no default, so rows inserted without it store NULL.
		  database.execSQL("create table "
				  + TABLE_ORDERITEMS 
				  + " (" + COLUMN_ID + " integer primary key autoincrement, "
				  + COLUMN_CODE + " integer not null, " 
				  + COLUMN_TABLE_CODE + " integer not null, "
				  + COLUMN_MENU_CODE + " text not null, "
				  + COLUMN_EXTRAINFO + " text, "
				  + COLUMN_PRICE + " integer default 0, " 
				  + COLUMN_OFF + " integer default 0, " 
				  + COLUMN_COUNT + " float not null, "
				  + COLUMN_SERVICE + " float not null, "
				  + COLUMN_NEW + " float not null, "
				  + COLUMN_ACCEPT + " float not null, "
				  + COLUMN_TIME + " datetime);");
	  }
	  /**
	   * Both version numbers are ignored, and no data is migrated.
	   */
	  @Override
	  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_AREAS);
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_TABLES);
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_MENUITEMS);
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDERITEMS);
	    onCreate(database);
	  }
}
