/*
 * Renders a provisional bill for one table. Shop name, address and user come from the "configs"
 * preferences, and area mode, table code and time money come from intent extras. The table row and
 * its order items come from DataClass. onCreate fills tblayout_order_items through addItemRow and
 * addSeparatorRow, so that layout must be looked up before either runs. The item cursor stays open
 * in a field until onDestroy, which also closes the database connection opened here. The final
 * amount comes from protocol.tinhtien_1 over the summed lines, the time money and the table's
 * service, discount and VAT values.
 */
package com.Zalreto.soft.ZalretoOrder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BillActivity extends Activity {
	public DataClass dataClass = null;
	public Cursor cursor = null;
	public TableLayout tblayout_order_items;
	public TextView tv_money, tv_type, tv_res_name, tv_res_address, tv_table_name, tv_time_in, 
					tv_customer, tv_service, tv_staff, tv_vat, tv_offprice;
	public LinearLayout linearout_ll_vat;
	
	/**
	 * areaMode indexes protocol's per-area arrays, so it must be a valid index once the table row
	 * is read; without extras the fields keep -1, -1 and 0.
	 */
	public int areaMode = -1, tableCode = -1, 
			timeMoney = 0;
	/**
	 * Set from marker substrings in the table's users column; a hosted bill takes precedence over
	 * VIP when both markers appear.
	 */
	public boolean isHostedBill=false, isVipBill = false;
	/**
	 * Parsed as integers from the table row; they stay 0 when the table code matches no row.
	 */
	public int servicemoney=0, offprice=0, vatprice=0;
	
	/**
	 * Draws a horizontal rule: a text view with no text, a colored background and a fixed height
	 * of 2 pixels, spanning the table's width.
	 */
	public void addSeparatorRow() {
		TextView tv_separator = new TextView(this);
		tv_separator.setBackgroundColor(0xFF880015);
		tblayout_order_items.addView(tv_separator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 2));
	}
	/**
	 * Appends one four-column row of name, quantity, unit price and line amount, with the last
	 * three right-aligned; callers pass the numbers already formatted as strings.
	 */
	public void addItemRow(String name, int off, String numberString,
					String priceString, String moneyString) {
		String nameString = name;
		
		TableRow row = new TableRow(this);

		// The header and total rows pass -1, so only a real discount adds the percent suffix; for
		// example, off 10 turns a name into "NAME (-10%)".
		if (off > 0) nameString = name + " (-" + off + "%)";
		
		TextView tv = new TextView(this);
		tv.setPadding(0, 1, 0, 1);
		tv.setText(nameString);
		row.addView(tv);
		
		tv = new TextView(this);
		tv.setGravity(Gravity.RIGHT);
		tv.setPadding(0, 1, 0, 1);
		tv.setText(numberString);
		row.addView(tv);
		
		tv = new TextView(this);
		tv.setGravity(Gravity.RIGHT);
		tv.setPadding(0, 1, 0, 1);
		tv.setText(priceString);
		row.addView(tv);
		
		tv = new TextView(this);
		tv.setGravity(Gravity.RIGHT);
		tv.setPadding(0, 1, 0, 1);
		tv.setText(moneyString);
		row.addView(tv);
		
		tblayout_order_items.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_view);

		// Missing keys fall back to empty strings, and the ad line stays visible unless SysAd is
		// explicitly stored as false.
		SharedPreferences sharedPreferences = getSharedPreferences("configs",MODE_PRIVATE);
		CharSequence SysName = sharedPreferences.getString("SysName", "");
		CharSequence SysAddress = sharedPreferences.getString("SysAddress", "");
		String UserName = sharedPreferences.getString("UserName", "");
		boolean isAd = sharedPreferences.getBoolean("SysAd", true);
		
		Bundle b = getIntent().getExtras();
		
		areaMode = (b != null) ? b.getInt("Area_Mode"):-1;
		tableCode = (b != null) ? b.getInt("Table_Code"):-1;
		timeMoney = (b != null) ? b.getInt("Time_Money"):0;
	
		ImageView iv_logo = (ImageView)findViewById(R.id.iv_logo);
		iv_logo.setScaleType(ScaleType.CENTER_CROP);
		// A logo image file in the external storage root overrides the bundled drawable when
		// present.
		File imgFile = new  File(Environment.getExternalStorageDirectory() + "/drsslogo.png");
		if(imgFile.exists()){
		    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		    iv_logo.setImageBitmap(myBitmap);
		}else{
			iv_logo.setImageResource(R.drawable.logoo);
		}
		
		TextView tv_ad = (TextView)findViewById(R.id.ad);
		if (!isAd) tv_ad.setVisibility(View.GONE);
		
		TextView tv_note = (TextView)findViewById(R.id.note);
		tblayout_order_items = (TableLayout)findViewById(R.id.order_items);		
		tv_res_name = (TextView)findViewById(R.id.res_name);
		tv_res_address = (TextView)findViewById(R.id.res_address);
		tv_table_name = (TextView)findViewById(R.id.table_name);
		tv_time_in = (TextView)findViewById(R.id.time_in);
		tv_customer = (TextView)findViewById(R.id.customer);
		tv_staff = (TextView)findViewById(R.id.staff);
		tv_service = (TextView)findViewById(R.id.service);
		tv_offprice = (TextView)findViewById(R.id.offprice);
		tv_vat = (TextView)findViewById(R.id.vat);
		linearout_ll_vat = (LinearLayout)findViewById(R.id.ll_vat);
		tv_money = (TextView)findViewById(R.id.money);
		tv_type = (TextView)findViewById(R.id.type);
		
		tv_res_name.setText(SysName);
		tv_res_address.setText(SysAddress);
		
		dataClass = new DataClass(this); dataClass.GetConnectDatabase();
		Cursor tblcursor = dataClass.selectValuesTable(tableCode);
		if(tblcursor != null){
			// When no table row matches, the header text views keep their layout text and the
			// money fields stay 0, but the item list is still built below.
			if (tblcursor.moveToFirst()){
				tv_table_name.setText(protocol.array_string_UPPer_kindName[areaMode] + 
						" " + tblcursor.getString(tblcursor.getColumnIndex("name")));
				
				String timeInstr = tblcursor.getString(tblcursor.getColumnIndex("timein"));
				try {
					// Rewrites the stored 24-hour timestamp into day/month/year with a 12-hour
					// clock; on ParseException the raw string is kept.
					timeInstr = new SimpleDateFormat("d/M/yyyy h:mm a", Locale.getDefault()).format(
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(timeInstr));
				} catch (ParseException e) {
					// keep the stored value when it cannot be parsed
				}
				// Drops the seconds from a time shaped like "h:mm:ss suffix": for "10:30:45 PM",
				// i=2, j=5 and k=8, giving "10:30" + " PM". A successfully reformatted value has a
				// single colon, so i equals j and it is left alone.
				int i = timeInstr.indexOf(":");
				int j = timeInstr.lastIndexOf(":");
				int k = timeInstr.lastIndexOf(" ");
				if(i<j && j<k) timeInstr = timeInstr.substring(0, j) + timeInstr.substring(k, timeInstr.length());
				tv_time_in.setText("Giờ vào: " + timeInstr);
				
				tv_note.setText("PHIẾU TẠM TÍNH LÚC " + 
								new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date()));

				String customerstr = tblcursor.getString(tblcursor.getColumnIndex("customer"));
				// An empty customer hides the line but keeps its space in the layout.
				if (customerstr.equals("")) tv_customer.setVisibility(View.INVISIBLE);
				tv_customer.setText("Khách: " + customerstr);
				String users = tblcursor.getString(tblcursor.getColumnIndex("users"));
				
				// These are plain substring checks, so the markers may sit anywhere in the users
				// value.
				isHostedBill = (users.contains(";@TK")) ? true:false;
				isVipBill = (users.contains(";@TV")) ? true:false;
				
				tv_staff.setText("Nhân viên: " + UserName);
				
				servicemoney =  Integer.parseInt(tblcursor.getString(tblcursor.getColumnIndex("servicemoney")));
				offprice =  Integer.parseInt(tblcursor.getString(tblcursor.getColumnIndex("offprice")));
				vatprice =  Integer.parseInt(tblcursor.getString(tblcursor.getColumnIndex("vatprice")));
			}
			// Closed whether or not a row was found, because the values needed later are already
			// copied into fields.
			tblcursor.close();

			// Rows come sorted by menu kind; the cursor is kept in the field and closed in
			// onDestroy.
			cursor = dataClass.queryOrderItems(tableCode, true);
			if(cursor != null){
				String itemnameStr;
				int off=0, price=0, indexname, indexprice, indexoff, indexcount;
				float count=0, monnyFloat, totalmoney=0;
			
			    indexname = cursor.getColumnIndex("name");
			    indexprice = cursor.getColumnIndex("price");
			    indexoff = cursor.getColumnIndex("off");
			    indexcount =  cursor.getColumnIndex("count");
			       
			    addItemRow("TÊN MÓN",-1, "SL", "Đ.GIÁ", "T.TIỀN");
			    addSeparatorRow();
			    
			    // Rewinds to before the first row, so the loop's first moveToNext lands on row 0.
			    cursor.moveToPosition(-1);	
			    while (cursor.moveToNext()) { 
			    	itemnameStr = cursor.getString(indexname).toUpperCase(Locale.getDefault());
			    	price = cursor.getInt(indexprice);
			    	off = cursor.getInt(indexoff);
			    	count = cursor.getFloat(indexcount);
		
			    	// Float arithmetic is used because count may be fractional: price 20000, count
			    	// 1.5 and off 10 give 20000*1.5*90/100 = 27000.
			    	monnyFloat = price*count*(100-off)/100;
			    	// Lines with zero or negative count are still listed but add nothing to the
			    	// total.
			    	if(count > 0) totalmoney += monnyFloat;
			    	// Casting the line amount to int drops any fraction before it is formatted.
			    	addItemRow(itemnameStr,
			    			off,
			    			protocol.formatNumber_1(count),
			    			protocol.formatNumber_2(price),
			    			protocol.formatNumber_2((int)monnyFloat));
			    }
			    
			    addSeparatorRow();
			    addItemRow("TỔNG CỘNG", -1, " ", " ", protocol.formatNumber_2((int)totalmoney));
			    
			    // The time-money row shows only when the area's flag is set, yet timeMoney is
			    // added into the final amount below either way.
			    if(protocol.array_bolean_getMoneyTime[areaMode])//shouldAddTimeMoney
			    	addItemRow("TIỀN GIỜ",-1, " ", " ", protocol.formatNumber_2(timeMoney));
			    
			    CharSequence charSequenceTmp; 
			    // Values from 1 to 100 are shown as a percent and anything else, 0 included, as a
			    // formatted amount: 15 shows "15%", while 250 shows 250 formatted.
			    if(servicemoney > 0 && servicemoney <= 100){
			    	charSequenceTmp = servicemoney +"%";
			    } else{
			    	charSequenceTmp = protocol.formatNumber_2(servicemoney);
			    }
			    tv_service.setText(charSequenceTmp);
			    if(offprice > 0 && offprice <= 100){
			    	charSequenceTmp = offprice +"%";
			    }else{
			    	charSequenceTmp = protocol.formatNumber_2(offprice);
			    }
			    tv_offprice.setText(charSequenceTmp);
			    tv_vat.setText(vatprice + "%");
			    // INVISIBLE rather than GONE keeps the VAT line's space when VAT is 0.
			    if (vatprice>0) {
			    	linearout_ll_vat.setVisibility(View.VISIBLE);
			    } else {
			    	linearout_ll_vat.setVisibility(View.INVISIBLE);
			    }
			    
				// The truncated line total plus the time money is combined with the service,
				// discount and VAT values by protocol.tinhtien_1.
				int tongtien = protocol.tinhtien_1((int) totalmoney + timeMoney, servicemoney, offprice, vatprice);
				// Hosted bills show the amount in parentheses and ignore the VIP marker; otherwise
				// the VIP marker appends a suffix to the cash amount.
				if (isHostedBill) {
					tv_type.setText("TIẾP KHÁCH:");
					tv_money.setText("(" + protocol.formatNumber_2(tongtien) + ")");
				} else {
					String vipstr = "";
					if (isVipBill) vipstr = " (VIP)";
						tv_type.setText("TIỀN MẶT (đ):");
						tv_money.setText(protocol.formatNumber_2(tongtien) + vipstr);
				}
			} 
		}  	
	}
	@Override
	protected void onDestroy() {
		// cursor stays null when selectValuesTable returned null; closing the helper also closes
		// the database handle.
		if(cursor != null) cursor.close();
		dataClass.CloseDataConnection();
		super.onDestroy();
	}
}
