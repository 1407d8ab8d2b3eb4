/*
 * Handles a tap in a five-item list dialog on the welcome screen, using the tapped item's index to
 * pick an action. Item 0 opens settings. Item 1 asks for confirmation before activation, which
 * WelcomeActivity_click5_click1 then handles. Items 2 and 3 start a barcode scan or NFC card
 * registration only when checkNetwork_login returns a high enough value, and item 4 shows an info
 * dialog. The nested listeners reach the WelcomeActivity through this object's activity field.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.Setting_activity;

final class WelcomeActivity_click5 implements DialogInterface.OnClickListener {
	/**
	 * Shared with the nested click1 and click2 listeners, which read it as activity.activity.
	 */
	final WelcomeActivity activity;
	WelcomeActivity_click5(WelcomeActivity w_a) {
		activity = w_a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the list is closed whichever branch runs, including branches that
        // only show a toast.
        dialog.dismiss();
        // which is the tapped item's index, and any index outside 0 to 4 does nothing.
        switch (which) {
        case 0:
               //settings 
               Intent settingsActivity = new Intent(activity,Setting_activity.class);
               activity.startActivity(settingsActivity);
               break;
        case 1:
               // This dialog only confirms. The negative button passes null so it just closes, and
               // the positive button leaves the network check and the registration dialog to
               // WelcomeActivity_click5_click1.
               new AlertDialog.Builder(activity)
                             .setTitle("Kích hoạt")
                             .setMessage(
                                           "Bỏ qua bước này nếu bạn đăng ký bản quyền tập trung trên máy tính quản lý!")
                             .setPositiveButton("Tiếp tục",
                                           new WelcomeActivity_click5_click1(
                                        		   WelcomeActivity_click5.this)).setNegativeButton("Bỏ qua", null)
                             .show();
               break;
        case 2:
               // There are three outcomes: -1 gives the no-Wifi toast, 0 or 1 gives the
               // licence/camera toast, and 2 or more starts the scan. For example, a value of 1
               // never reaches the camera.
               int status_camera = activity.checkNetwork_login();
               if (status_camera == -1)
                      Toast.makeText(activity, "Hiện không có kết nối Wifi !",
                                    Toast.LENGTH_LONG).show();
               else {
                      if (status_camera<2)
                            Toast.makeText(activity,
                                          "Cần đăng ký bản quyền sử dụng (và thiết bị phải có Camera) !",
                                          Toast.LENGTH_LONG).show();
                      else
                            try {
                                  // An implicit intent by action string; if no installed app
                                  // handles it, startActivityForResult throws
                                  // ActivityNotFoundException, which is caught below.
                                  Intent i_camera = new Intent(
                                               "com.google.zxing.client.android.SCAN");
                                  // Request code 0 tags the scan result when it comes back to the
                                  // activity.
                                  activity.startActivityForResult(i_camera, 0);
                            } catch (ActivityNotFoundException e) {
                                  Toast.makeText(activity, "Chưa cài đặt dịch vụ Barcode Scanner !",
                                                Toast.LENGTH_LONG).show();
                            }
                }
               break;
        case 3:
               // Same three-way check as the scan case, with NFC wording in the licence toast.
               int status_nfc = activity.checkNetwork_login();
               if (status_nfc == -1)
                      Toast.makeText(activity, "Hiện không có kết nối Wifi !",
                                    Toast.LENGTH_LONG).show();
               else {
                      if (status_nfc<2)
                            Toast.makeText(activity,
                                          "Cần đăng ký bản quyền sử dụng (và thiết bị phải hỗ trợ NFC) !",
                                          Toast.LENGTH_LONG).show();
                      else {
                    	    // Kept in the activity's field, replacing any earlier value.
                    	    // getDefaultAdapter returns null when the device has no NFC hardware,
                    	    // which the next line checks.
                    	    activity.nfcAdapter = NfcAdapter
                                               .getDefaultAdapter(activity);
                            if (activity.nfcAdapter == null)
                                  Toast.makeText(activity, "Thiết bị không hỗ trợ NFC !",
                                                Toast.LENGTH_LONG).show();
                            else if (!activity.nfcAdapter.isEnabled())
                                  Toast.makeText(activity, "Thiết bị chưa bật tính năng NFC !",
                                                Toast.LENGTH_LONG).show();
                            else {
                                  // Reached only with an adapter that exists and is enabled;
                                  // agreeing hands off to WelcomeActivity_click5_click2.
                                  new AlertDialog.Builder(activity)
                                               .setTitle("Đăng ký thẻ thành viên")
                                               .setMessage(
                                                             "Sẽ nhận diện và đăng ký thẻ NFC với hệ thống khi áp thẻ vào thiết bị.\n\nBạn có muốn tiếp tục?")
                                               .setPositiveButton(
                                                             "Đồng ý",
                                                             new WelcomeActivity_click5_click2(
                                                            		 WelcomeActivity_click5.this))
                                               .setNegativeButton("Bỏ qua", null)
                                               .show();
                            }
                      }
                }
               break;
        case 4:
        	   // Static helper that takes the activity as its context.
        	   WelcomeActivity.showInfoDialog(activity);
               break;
        }
   }
}
