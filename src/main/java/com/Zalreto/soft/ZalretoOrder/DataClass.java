/*
 * Maps pipe-delimited text records onto four SQLite tables (areas, tables, menu items and order
 * items) and returns cursors for reading them. Every insert and update splits its input on '|' and
 * rejects a wrong field count with a sentinel value. Numeric fields go through Integer.valueOf or
 * Float.valueOf, so a non-numeric field throws NumberFormatException. Callers own the cursors
 * returned and must close them, while getUser_table closes its own. Integer codes are concatenated
 * straight into the SQL, whereas searchMenuitems and the order-item update and delete bind their
 * values as arguments.
 */
package com.Zalreto.soft.ZalretoOrder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Wraps the app's SQLite tables; GetConnectDatabase must run before any query or write.
 */
public final class DataClass {
	/**
	 * openHelper owns the database file; database is the single handle that every query and write
	 * below goes through.
	 */
	private SQLiteOpenHelper_help openHelper;
	private SQLiteDatabase database;

	public DataClass(Context context) {
		openHelper = new SQLiteOpenHelper_help(context);
	}
	/**
	 * Returns this so a caller can construct and connect in one chain.
	 */
	public DataClass GetConnectDatabase(){
		database = openHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closing the helper also closes the handle opened by GetConnectDatabase, so it belongs after
	 * the last use of any cursor from this object.
	 */
	public void CloseDataConnection(){
		openHelper.close();
	}
	/**
	 * Returns true only when the delete reports zero rows affected; removing any rows yields
	 * false.
	 */
	public boolean deleteAreas(){
		return database.delete(SQLiteOpenHelper_help.TABLE_AREAS,null,null)==0;
	}
	public boolean deleteTable(){
		return database.delete(SQLiteOpenHelper_help.TABLE_TABLES,null,null)==0;
	}
	public boolean deleteMenuitem(){
		return database.delete(SQLiteOpenHelper_help.TABLE_MENUITEMS,null,null)==0;
	}
	
	/*************************AREAS****************************/
	public long insertArea(String valuesString){
		// Expects "code|name|menuprice|unitmode", for example "3|Garden|1|0". The split drops
		// trailing empty fields, so "3|Garden|1|" has 3 parts and returns -1 without touching the
		// database; menuprice and unitmode must be integers or Integer.valueOf throws.
		ContentValues values = new ContentValues();
		String[] valuesArray= valuesString.split("\\|");
		long id;
		if (valuesArray.length != 4) {
			id = -1;
		} else {
			values.put(SQLiteOpenHelper_help.COLUMN_CODE, valuesArray[0]);
			values.put(SQLiteOpenHelper_help.COLUMN_NAME, valuesArray[1]);
			values.put(SQLiteOpenHelper_help.COLUMN_MENUPRICE, Integer.valueOf(valuesArray[2]));
			values.put(SQLiteOpenHelper_help.COLUMN_UNITMODE, Integer.valueOf(valuesArray[3]));
			
			id = database.insert(SQLiteOpenHelper_help.TABLE_AREAS, null, values);
		}
		return id;
	}
	/**
	 * Returns every area row, in no guaranteed order.
	 */
	public Cursor getAreaList(){
		String[] allColumns = {
				SQLiteOpenHelper_help.COLUMN_ID, 
				SQLiteOpenHelper_help.COLUMN_CODE, 
				SQLiteOpenHelper_help.COLUMN_NAME,
				SQLiteOpenHelper_help.COLUMN_MENUPRICE,
				SQLiteOpenHelper_help.COLUMN_UNITMODE};
		return database.query(SQLiteOpenHelper_help.TABLE_AREAS,
								allColumns, null, null, null, null, null);
	}
	/**
	 * An areacode of 0 removes the filter and returns every table; any other value matches
	 * area_code exactly.
	 */
	public Cursor get_table_inArea(int areacode){
		String tablearecode = null;
		if (areacode !=0) 
			tablearecode = SQLiteOpenHelper_help.COLUMN_AREA_CODE + "=" + areacode;
		String[] allColumns = {
				SQLiteOpenHelper_help.COLUMN_ID,
				SQLiteOpenHelper_help.COLUMN_CODE,
				SQLiteOpenHelper_help.COLUMN_AREA_CODE,
				SQLiteOpenHelper_help.COLUMN_NAME,
				SQLiteOpenHelper_help.COLUMN_COMPO,
				SQLiteOpenHelper_help.COLUMN_TIMEIN,
				SQLiteOpenHelper_help.COLUMN_TIMEOUT,
				SQLiteOpenHelper_help.COLUMN_SERVICEMONEY,
				SQLiteOpenHelper_help.COLUMN_TIMEMONEY,
				SQLiteOpenHelper_help.COLUMN_OFFPRICE,
				SQLiteOpenHelper_help.COLUMN_VATPRICE,
				SQLiteOpenHelper_help.COLUMN_USERS,
				SQLiteOpenHelper_help.COLUMN_STATUS};
		return database.query(SQLiteOpenHelper_help.TABLE_TABLES, 
								allColumns, 
								tablearecode, null, null, null,
								null); 
	}
	/*************************TABLES****************************/
	public long insertValuesTable(String valuesString){
		// Expects 13 fields in the column order below. Trailing empty fields are dropped by the
		// split, but empty fields in between are kept, so an empty customer followed by a status
		// still counts. Only status is converted in Java; the rest go in as strings, and SQLite's
		// column affinity stores the numeric-looking ones as integers.
		ContentValues values = new ContentValues();
		String[] valuesArray= valuesString.split("\\|");
		long id;
		if (valuesArray.length != 13) {
			id = -1;
		} else {
			values.put(SQLiteOpenHelper_help.COLUMN_CODE, valuesArray[0]);
			values.put(SQLiteOpenHelper_help.COLUMN_AREA_CODE, valuesArray[1]);
			values.put(SQLiteOpenHelper_help.COLUMN_NAME, valuesArray[2]);
			values.put(SQLiteOpenHelper_help.COLUMN_COMPO, valuesArray[3]);
			values.put(SQLiteOpenHelper_help.COLUMN_TIMEIN, valuesArray[4]);
			values.put(SQLiteOpenHelper_help.COLUMN_TIMEOUT, valuesArray[5]);
			values.put(SQLiteOpenHelper_help.COLUMN_SERVICEMONEY, valuesArray[6]);
			values.put(SQLiteOpenHelper_help.COLUMN_TIMEMONEY, valuesArray[7]);
			values.put(SQLiteOpenHelper_help.COLUMN_OFFPRICE, valuesArray[8]);
			values.put(SQLiteOpenHelper_help.COLUMN_VATPRICE, valuesArray[9]);
			values.put(SQLiteOpenHelper_help.COLUMN_USERS, valuesArray[10]);
			values.put(SQLiteOpenHelper_help.COLUMN_CUSTOMER, valuesArray[11]);
			values.put(SQLiteOpenHelper_help.COLUMN_STATUS, Integer.valueOf(valuesArray[12]));

			id = database.insert(SQLiteOpenHelper_help.TABLE_TABLES, null, values);
		}
		return id;
	}
	public int tableValuesUpdate(String valuesString){
		ContentValues values = new ContentValues();
		String[] valuesArray= valuesString.split("\\|");
		int code;
		if (valuesArray.length != 13) {
			code = -2;
		} else {
			// Field 0 selects the row by code, and each later field equal to "-1" leaves its
			// column unchanged, so -1 itself can never be written here. For "5|-1|...|-1|2" only
			// status is set, and the result is 2.
			code = Integer.valueOf(valuesArray[0]);
			int status = -1;
			if (!valuesArray[1].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_AREA_CODE, valuesArray[1]);
			}
			if (!valuesArray[2].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_NAME, valuesArray[2]);
			}
			if (!valuesArray[3].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_COMPO, valuesArray[3]);
			}
			if (!valuesArray[4].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_TIMEIN, valuesArray[4]);
			}
			if (!valuesArray[5].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_TIMEOUT, valuesArray[5]);
			}
			if (!valuesArray[6].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_SERVICEMONEY, valuesArray[6]);
			}
			if (!valuesArray[7].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_TIMEMONEY, valuesArray[7]);
			}
			if (!valuesArray[8].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_OFFPRICE, valuesArray[8]);
			}
			if (!valuesArray[9].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_VATPRICE, valuesArray[9]);
			}
			if (!valuesArray[10].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_USERS, valuesArray[10]);
			}
			if (!valuesArray[11].equals("-1")) {
				values.put(SQLiteOpenHelper_help.COLUMN_CUSTOMER, valuesArray[11]);
			}
			if (!valuesArray[12].equals("-1")) {
				status = Integer.valueOf(valuesArray[12]);
				values.put(SQLiteOpenHelper_help.COLUMN_STATUS, status);
			}
			// returns the new status (or -1 when unchanged) on success, -2 otherwise
			if (database.update(SQLiteOpenHelper_help.TABLE_TABLES, values,
					SQLiteOpenHelper_help.COLUMN_CODE + "=" + code, null) <= 0) {
				code = -2;
			} else {
				code = status;
			}
		}
		return code;
	}
	public int getUser_table(int tableCode){
		Cursor cursor = null;
		int result=-1;
		cursor  = database.rawQuery(
				"select " + SQLiteOpenHelper_help.COLUMN_USERS + " from "
				+ SQLiteOpenHelper_help.TABLE_TABLES 
				+ " where code="+ tableCode,null);
		if(cursor != null){
			// An unmatched table code gives an empty cursor, read as a row without the marker.
			String userstr = cursor.moveToFirst() ? cursor.getString(0) : "";
			
			int i = userstr.indexOf(";@AG=");
			if(i>0) result = userstr.charAt(i+5)-'0';
			
			cursor.close();	
		}
		if (result !=-1) return result;
		
		// fall back to the menu price of the table's area
		cursor  = database.rawQuery("select " + SQLiteOpenHelper_help.COLUMN_MENUPRICE + 
				" from " + SQLiteOpenHelper_help.TABLE_AREAS + " where " + SQLiteOpenHelper_help.COLUMN_CODE + 
				" = (select " + SQLiteOpenHelper_help.COLUMN_AREA_CODE + " from " + 
				SQLiteOpenHelper_help.TABLE_TABLES + 
				" where " + SQLiteOpenHelper_help.COLUMN_CODE + "=" + tableCode + ")",null);
		if(cursor != null){
			// no table or area row gives the first price tier
			result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
			
			cursor.close();	
		}
		return result;
	}
	/**
	 * Filters by code only, so rows sharing a code all come back, and BillActivity reads just the
	 * first. Unlike get_table_inArea, it also returns the customer column.
	 */
	public Cursor selectValuesTable(int tablecode){
		Cursor cursor  = null;
		String[] allColumns = {
				SQLiteOpenHelper_help.COLUMN_ID,
				SQLiteOpenHelper_help.COLUMN_CODE,
				SQLiteOpenHelper_help.COLUMN_AREA_CODE,
				SQLiteOpenHelper_help.COLUMN_NAME,
				SQLiteOpenHelper_help.COLUMN_COMPO,
				SQLiteOpenHelper_help.COLUMN_TIMEIN,
				SQLiteOpenHelper_help.COLUMN_TIMEOUT,
				SQLiteOpenHelper_help.COLUMN_SERVICEMONEY,
				SQLiteOpenHelper_help.COLUMN_TIMEMONEY,
				SQLiteOpenHelper_help.COLUMN_OFFPRICE,
				SQLiteOpenHelper_help.COLUMN_VATPRICE,
				SQLiteOpenHelper_help.COLUMN_USERS,
				SQLiteOpenHelper_help.COLUMN_STATUS,
				SQLiteOpenHelper_help.COLUMN_CUSTOMER};

		cursor = database.query(SQLiteOpenHelper_help.TABLE_TABLES,
				allColumns, SQLiteOpenHelper_help.COLUMN_CODE + "=" + tablecode,
				null, null, null, null);
		return cursor;
	}

	/*************************MENUITEMS****************************/
	public long insertValueMenuitem(String valuesString){
		// Splitting with limit -1 keeps trailing empty fields, so a record ending in an empty tag
		// still has 10 parts. Fields 3 to 8 must be integers.
		ContentValues values = new ContentValues();
		String[] valuesArray= valuesString.split("\\|",-1);
		long id;
		if (valuesArray.length != 10) {
			id = -1;
		} else {
			values.put(SQLiteOpenHelper_help.COLUMN_CODE, valuesArray[0]);
			values.put(SQLiteOpenHelper_help.COLUMN_NAME, valuesArray[1]);
			values.put(SQLiteOpenHelper_help.COLUMN_UNIT, valuesArray[2]);
			values.put(SQLiteOpenHelper_help.COLUMN_PRICE1, Integer.valueOf(valuesArray[3]));
			values.put(SQLiteOpenHelper_help.COLUMN_PRICE2, Integer.valueOf(valuesArray[4]));
			values.put(SQLiteOpenHelper_help.COLUMN_PRICE3, Integer.valueOf(valuesArray[5]));
			values.put(SQLiteOpenHelper_help.COLUMN_KIND, Integer.valueOf(valuesArray[6]));
			values.put(SQLiteOpenHelper_help.COLUMN_CATEGORY, Integer.valueOf(valuesArray[7]));
			values.put(SQLiteOpenHelper_help.COLUMN_STORE, Integer.valueOf(valuesArray[8]));
			values.put(SQLiteOpenHelper_help.COLUMN_TAG, valuesArray[9]);
			// Builds the search key from code and name. NFD splits accented letters into a base
			// letter plus combining marks, and the pattern removes the marks. Đ and đ are mapped
			// by hand because they have no decomposition. Code "A1" with name "Đậu" becomes
			// "A1|Dau".
			String word = valuesArray[0] + "|" + valuesArray[1];
			word = Normalizer.normalize(word, Normalizer.Form.NFD);
			Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
			word = pattern.matcher(word).replaceAll("");
			word = word.replaceAll("Đ", "D");
			word = word.replace("đ", "d");
			values.put(SQLiteOpenHelper_help.COLUMN_WORD, word);
			
			id = database.insert(SQLiteOpenHelper_help.TABLE_MENUITEMS, null, values);
		}
		return id;
	}
	/**
	 * A category code of 0 or less lists all menu items. Results are ordered by tag as text, and
	 * the word column is not returned.
	 */
	public Cursor get_menuitem_theo_nhom(int nhom_code){
		Cursor cursor  = null;
		String[] allColumns = {
				SQLiteOpenHelper_help.COLUMN_ID,
				SQLiteOpenHelper_help.COLUMN_CODE,
				SQLiteOpenHelper_help.COLUMN_NAME,
				SQLiteOpenHelper_help.COLUMN_UNIT,
				SQLiteOpenHelper_help.COLUMN_PRICE1,
				SQLiteOpenHelper_help.COLUMN_PRICE2,
				SQLiteOpenHelper_help.COLUMN_PRICE3,
				SQLiteOpenHelper_help.COLUMN_KIND,
				SQLiteOpenHelper_help.COLUMN_CATEGORY,
				SQLiteOpenHelper_help.COLUMN_STORE,
				SQLiteOpenHelper_help.COLUMN_TAG};
		String category_code = SQLiteOpenHelper_help.COLUMN_CATEGORY + "=" + nhom_code;
		if (nhom_code <= 0) category_code = null;
		cursor = database.query(SQLiteOpenHelper_help.TABLE_MENUITEMS,
				allColumns, category_code, null, null, null, 
				SQLiteOpenHelper_help.COLUMN_TAG + " ASC");
		return cursor;
	}
	/**
	 * Matches the key anywhere inside word, which holds the accent-stripped code and name, so an
	 * accented key will not match accented names. % and _ in the key act as LIKE wildcards, and
	 * SQLite's LIKE ignores case only for ASCII letters.
	 */
	public Cursor searchMenuitems(String key){
		Cursor cursor  = null;
		String[] allColumns = {
				SQLiteOpenHelper_help.COLUMN_ID,
				SQLiteOpenHelper_help.COLUMN_CODE,
				SQLiteOpenHelper_help.COLUMN_NAME,
				SQLiteOpenHelper_help.COLUMN_UNIT,
				SQLiteOpenHelper_help.COLUMN_PRICE1,
				SQLiteOpenHelper_help.COLUMN_PRICE2,
				SQLiteOpenHelper_help.COLUMN_PRICE3,
				SQLiteOpenHelper_help.COLUMN_KIND,
				SQLiteOpenHelper_help.COLUMN_CATEGORY,
				SQLiteOpenHelper_help.COLUMN_STORE,
				SQLiteOpenHelper_help.COLUMN_TAG};
		cursor = database.query(SQLiteOpenHelper_help.TABLE_MENUITEMS,
				allColumns, SQLiteOpenHelper_help.COLUMN_WORD + " LIKE ?", new String[]{"%" + key + "%"}, null, null,
				SQLiteOpenHelper_help.COLUMN_TAG + " ASC");
		return cursor;
	}

	/*************************ORDERITEMS****************************/
	public long insertValueOderItem(String valuesString){
		// Expects 11 fields, with the four values at indexes 6 to 9 parsed as floats. A last field
		// of "-1" leaves time unset, so the row stores NULL there.
		ContentValues values = new ContentValues();
		String[] valuesArray= valuesString.split("\\|");
		long id;
		if (valuesArray.length != 11) {
			id = -1;
		} else {
			values.put(SQLiteOpenHelper_help.COLUMN_CODE, valuesArray[0]);
			values.put(SQLiteOpenHelper_help.COLUMN_TABLE_CODE, valuesArray[1]);
			values.put(SQLiteOpenHelper_help.COLUMN_MENU_CODE, valuesArray[2]);
			values.put(SQLiteOpenHelper_help.COLUMN_EXTRAINFO, valuesArray[3]);
			values.put(SQLiteOpenHelper_help.COLUMN_PRICE, Integer.valueOf(valuesArray[4]));
			values.put(SQLiteOpenHelper_help.COLUMN_OFF, Integer.valueOf(valuesArray[5]));
			values.put(SQLiteOpenHelper_help.COLUMN_COUNT, Float.valueOf(valuesArray[6]));
			values.put(SQLiteOpenHelper_help.COLUMN_SERVICE, Float.valueOf(valuesArray[7]));
			values.put(SQLiteOpenHelper_help.COLUMN_NEW, Float.valueOf(valuesArray[8]));
			values.put(SQLiteOpenHelper_help.COLUMN_ACCEPT, Float.valueOf(valuesArray[9]));
			if (!valuesArray[10].equals("-1")) 
				values.put(SQLiteOpenHelper_help.COLUMN_TIME, valuesArray[10]);
			
			id = database.insert(SQLiteOpenHelper_help.TABLE_ORDERITEMS, null, values);
		}
		return id;
	}
	public boolean updateOderItem(String valuesString){
		String[] valuesArray= valuesString.split("\\|");
		if (valuesArray.length != 11) {
			return false;
		} else {
			ContentValues values = new ContentValues();
			String id = valuesArray[0];
			float count, newv, service, ac;
			count = Float.valueOf(valuesArray[6]);
			service = Float.valueOf(valuesArray[7]); 
			newv = Float.valueOf(valuesArray[8]);
			ac = Float.valueOf(valuesArray[9]);
			
			// When count, service, new and accept are all zero, the record deletes the order item
			// with that code instead of updating it; fields 6 to 9 of "0|0|0|0" remove the row.
			// Both branches return true only if at least one row was affected.
			if((count==0) && (newv==0) && (service==0) && (ac==0)){	
				return database.delete(SQLiteOpenHelper_help.TABLE_ORDERITEMS, 
						SQLiteOpenHelper_help.COLUMN_CODE + "=?", new String[]{id}) > 0;
			}else{
				values.put(SQLiteOpenHelper_help.COLUMN_TABLE_CODE, valuesArray[1]);
				values.put(SQLiteOpenHelper_help.COLUMN_MENU_CODE, valuesArray[2]);
				values.put(SQLiteOpenHelper_help.COLUMN_EXTRAINFO, valuesArray[3]);
				values.put(SQLiteOpenHelper_help.COLUMN_PRICE, Integer.valueOf(valuesArray[4]));
				values.put(SQLiteOpenHelper_help.COLUMN_OFF, Integer.valueOf(valuesArray[5]));
				values.put(SQLiteOpenHelper_help.COLUMN_COUNT, count);
				values.put(SQLiteOpenHelper_help.COLUMN_SERVICE, service);
				values.put(SQLiteOpenHelper_help.COLUMN_NEW, newv);
				values.put(SQLiteOpenHelper_help.COLUMN_ACCEPT, ac);
				
				// "-1" keeps the stored time.
				if (!valuesArray[10].equals("-1")) 
					values.put(SQLiteOpenHelper_help.COLUMN_TIME, valuesArray[10]);
				return database.update(SQLiteOpenHelper_help.TABLE_ORDERITEMS, values,
						SQLiteOpenHelper_help.COLUMN_CODE + "=?", new String[]{id}) > 0;
			}
		}
	}
	/**
	 * The inner join drops order items whose menu code has no menu item row. Unqualified columns
	 * resolve by table: name, unit, kind, category and store come from menu items, and the rest
	 * from order items.
	 */
	public Cursor queryOrderItems(int tableCode, boolean isSort){
		String query = "SELECT o." + SQLiteOpenHelper_help.COLUMN_ID + 
				",o." + SQLiteOpenHelper_help.COLUMN_CODE +
				"," + SQLiteOpenHelper_help.COLUMN_MENU_CODE +
				"," + SQLiteOpenHelper_help.COLUMN_NAME + 
				"," + SQLiteOpenHelper_help.COLUMN_UNIT + 
				"," + SQLiteOpenHelper_help.COLUMN_KIND + 
				"," + SQLiteOpenHelper_help.COLUMN_CATEGORY + 
				"," + SQLiteOpenHelper_help.COLUMN_STORE +
				"," + SQLiteOpenHelper_help.COLUMN_EXTRAINFO +
				"," + SQLiteOpenHelper_help.COLUMN_PRICE + 
				"," + SQLiteOpenHelper_help.COLUMN_OFF + 
				"," + SQLiteOpenHelper_help.COLUMN_COUNT + 
				"," + SQLiteOpenHelper_help.COLUMN_SERVICE +
				"," + SQLiteOpenHelper_help.COLUMN_NEW +
				"," + SQLiteOpenHelper_help.COLUMN_ACCEPT +
				"," + SQLiteOpenHelper_help.COLUMN_TIME + 
				" FROM "
				+ SQLiteOpenHelper_help.TABLE_ORDERITEMS + " o"
				+ " INNER JOIN "
				+ SQLiteOpenHelper_help.TABLE_MENUITEMS + " m"
				+ " ON o." + SQLiteOpenHelper_help.COLUMN_MENU_CODE 
				+ " = m." + SQLiteOpenHelper_help.COLUMN_CODE 
				+ " WHERE o." + SQLiteOpenHelper_help.COLUMN_TABLE_CODE + 
				" = " + tableCode;
		// Without sorting, the row order is whatever SQLite returns.
		if (isSort)	
			query = query + " ORDER BY " + SQLiteOpenHelper_help.COLUMN_KIND;
		return database.rawQuery(query, null);
	}
	/**
	 * Deletes every order item of the given table.
	 */
	public boolean deleteOderItem(String tableCode){
		// Integer.valueOf throws NumberFormatException for a non-numeric code; the result is true
		// when at least one row was removed.
		return database.delete(SQLiteOpenHelper_help.TABLE_ORDERITEMS, SQLiteOpenHelper_help.COLUMN_TABLE_CODE +
				"=" + Integer.valueOf(tableCode), null) > 0;
	}
	
}
