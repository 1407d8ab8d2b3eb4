/*
 * Receives login and data-sync progress and updates the welcome screen. Message what 1 is the
 * login reply: on success it saves the reply on the activity and requests master data with the
 * locally cached version numbers, and on failure it shows a blocking dialog. Message what 2 shows
 * a progress dialog. Message what 3 records each reported data version in the configs preferences
 * and, on the final UME tag, saves the account and opens AreaActivity. The activity's
 * progressDialog and loginInfo fields carry state between these messages.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;

final class handler_process_extends extends Handler {
	final WelcomeActivity activity;
	handler_process_extends(WelcomeActivity ins) {
		activity=ins;
	}
	@Override
	public final void handleMessage(Message msg) {
 		String jtemp;
        // Cases 1 to 3 need a String; a non-String payload fails this cast, and a null payload
        // fails at the first startsWith.
        jtemp = (String) msg.obj;
        // Shows the message code, for example "w3", for every message, including unhandled ones.
        Toast.makeText(activity, "w" + msg.what, Toast.LENGTH_SHORT).show();
        switch (msg.what) {
        case 1:
        	   // Dismissed first on every reply, success or failure; it is null when no progress
        	   // dialog was ever shown.
        	   if (activity.progressDialog != null) activity.progressDialog.dismiss();
               if (jtemp.startsWith("1")) {
            	   // substring(2) drops the status and its separator. For example,
            	   // "1|bob|2|1,3|Bar|Street|7" leaves "bob|2|1,3|Bar|Street|7", and case 3 reads
            	   // this saved string later.
            	   activity.loginInfo = jtemp.substring(2);
                     String[] values = activity.loginInfo.split("\\|");
                     int idcompany = 0;
                     // Index 5 is the company id. With fewer than six fields it stays 0, and a
                     // non-numeric field throws NumberFormatException.
                     if (values.length >= 6)
                            idcompany = Integer.valueOf(values[5]);

                     SharedPreferences sp_check = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);

                     int company_id_check = sp_check.getInt("SysId", 0);
                     int menu_version = 0, area_version = 0, table_version = 0, category_version = 0, extra_version = 0;
                     // Cached versions are sent only when the stored SysId equals this company;
                     // otherwise all zeros are sent. For example, stored 7 and id 7 sends "GMD
                     // 4|2|1|3|0" from the saved values, while stored 5 sends "GMD 0|0|0|0|0". A
                     // device with no SysId saved also matches a reply without an id, since both
                     // are 0.
                     if (company_id_check == idcompany) {
                            menu_version = sp_check.getInt("menuversion", 0);
                            area_version = sp_check.getInt("areaversion", 0);
                            table_version = sp_check.getInt("tableversion", 0);
                            category_version = sp_check.getInt("categoryversion", 0);
                            extra_version = sp_check.getInt("extraversion", 0);
                     }
                     // Sent as what 4, with the five numbers in the order menu, area, table,
                     // category, extra.
                     activity.serviceHandler 
                                  .sendMessage(Message.obtain(null, 4,
                                                "GMD " + menu_version + "|"
                                                           + area_version + "|"
                                                           + table_version
                                                           + "|"
                                                           + category_version
                                                           + "|"
                                                           + extra_version));
              } else {
                     String title = "";
                     String text = "";

                     int icon = 0;

                     // Replies starting with -1 are informational and show the fourth pipe field,
                     // so a reply with fewer than four fields throws
                     // ArrayIndexOutOfBoundsException.
                     if (jtemp.startsWith("-1")) {
                            icon = android.R.drawable.ic_dialog_info;
                            title = "Thông báo";
                            text = jtemp.split("\\|")[3];
                     } else {
                       String typeAuthc = "";

                       if (activity.bolean_login_by_Number)
                              typeAuthc = "mã đăng nhập";
                       else
                              typeAuthc = "tên đăng nhập và mật khẩu";
                       // A reply starting with "0" means rejected credentials; any other prefix is
                       // treated as a connection error.
                       title = (jtemp.startsWith("0") ? "Sai đăng nhập" 
                               : "Lỗi kết nối");
                       if (jtemp.startsWith("0"))
                              text = "Thông tin không hợp lệ. Hãy kiểm tra lại "
                                          + typeAuthc + "!";
                       // On connection errors, text is still empty at this point, so the message
                       // is just the device's Wifi IPv4 address. formatIpAddress reads the
                       // getIpAddress int in little-endian order.
                       if (!jtemp.startsWith("0")) {
                         String ipAddress = Formatter.formatIpAddress((((WifiManager) activity
                                           .getApplicationContext()
                                           .getSystemService(Context.WIFI_SERVICE))
                                           .getConnectionInfo().getIpAddress()));
                             text += "\n\n  " + ipAddress;
                     }
                     // After any failed number login, doClearClick is called with null.
                     if (activity.bolean_login_by_Number)
                            activity.doClearClick(null);
                     // Every failure except "-1" gets the alert icon; "-1" keeps the info icon.
                     icon = android.R.drawable.ic_dialog_alert;
                     }
                     // Not cancelable, so only the button closes it. The button's listener gets
                     // the raw reply so it can recognise a "-1" reply.
                     new AlertDialog.Builder(activity).setIcon(icon)
                                   .setTitle(title).setMessage(text)
                                   .setCancelable(false)
                                   .setPositiveButton("Đóng lại",
                            new WelcomeActivity_handler_xulylogin_dongboDulieu_click(
                            		handler_process_extends.this,
                            		jtemp)).show();
              }
              break;
        case 2:
        	   // Replaces activity.progressDialog and uses the payload as its message, so the next
        	   // what 1 or 3 dismisses this dialog.
        	   activity.progressDialog = ProgressDialog.show(activity, null, jtemp, true, true);
              break;
        case 3:
        	   // Each what 3 payload is a three-letter tag, a separator and a number, checked
        	   // against each tag below in turn.
        	   if (activity.progressDialog != null) activity.progressDialog.dismiss();
               if (jtemp.startsWith("UFE")) {
                     // substring(4) skips the tag and separator; for example, "UFE 12" stores
                     // menuversion 12. A non-numeric remainder throws NumberFormatException.
                     int v = Integer.parseInt(jtemp.substring(4));
                     SharedPreferences sp_menu_v = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
                     SharedPreferences.Editor edit_m = sp_menu_v.edit();
                     edit_m.putInt("menuversion", v);
                     edit_m.commit();
              }
              if (jtemp.startsWith("UAE")) {
                     int v = Integer.parseInt(jtemp.substring(4));
                     SharedPreferences sp_area_v = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
                     SharedPreferences.Editor edit_a = sp_area_v.edit();
                     edit_a.putInt("areaversion", v);
                     edit_a.commit();
              }
              if (jtemp.startsWith("UTE")) {
                     int v = Integer.parseInt(jtemp.substring(4));
                     SharedPreferences sp_table_v = activity
                                   .getSharedPreferences("configs", Context.MODE_PRIVATE);
                     SharedPreferences.Editor edit_t = sp_table_v.edit();
                     edit_t.putInt("tableversion", v);
                     edit_t.commit();
              }
              if (jtemp.startsWith("UCV")) {
                     int v = Integer.parseInt(jtemp.substring(4));
                     SharedPreferences sp_cate_v = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);

                     SharedPreferences.Editor edit_c = sp_cate_v.edit();
                     edit_c.putInt("categoryversion", v);
                     edit_c.commit();
              }
              if (jtemp.startsWith("UEV")) {
                     int v = Integer.parseInt(jtemp.substring(4));
                     SharedPreferences sp_Extra_v = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
                     SharedPreferences.Editor edit_e = sp_Extra_v.edit();
                     edit_e.putInt("extraversion", v);
                     edit_e.commit();
              }
              // UME completes the login. It relies on loginInfo saved by a successful what 1 reply
              // and needs at least five fields, since values[2] to values[4] are read without a
              // length check.
              if (jtemp.startsWith("UME")) {
               // log in ok !
            	   String[] values = activity.loginInfo.split("\\|");
                     int idcompany = 0;
                     if (values.length >= 6)
                            idcompany = Integer.valueOf(values[5]);
                     // True when the areas field starts with "1,", and stored as cancelitem; for
                     // example, "1,3" gives true and "13" gives false.
                     boolean linkitem = 
                           values[2].startsWith("1,");
                     SharedPreferences sp_user = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
                     SharedPreferences.Editor edit_u = sp_user.edit();
                     edit_u.putBoolean("cancelitem",
                                   linkitem);
                     edit_u.putString("UserName", values[0]);
                     edit_u.putString("SysName", values[3]);
                     edit_u.putString("SysAddress", values[4]);
                     edit_u.putInt("SysId", idcompany);
                     edit_u.commit();
                     
                     // The new screen gets the name, type and areas fields as extras; the welcome
                     // activity is not finished here.
                     Intent i_Area = new Intent(activity,AreaActivity.class);
                     
                     i_Area.putExtra("BarName", values[3]);
                     i_Area.putExtra("AccName", values[0]);
                     i_Area.putExtra("AccType", values[1]);
                     i_Area.putExtra("AccAreas", values[2]);
                     
                     activity.startActivity(i_Area);
              }
              break;
         default:
              super.handleMessage(msg);
        }
    }
}
