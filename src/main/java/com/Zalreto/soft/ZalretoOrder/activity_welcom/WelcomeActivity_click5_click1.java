/*
 * Runs when the activation confirmation is accepted. It checks the network status and, unless the
 * status is -1, opens the Dialog_dangky dialog with the device ID and that status.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.content.DialogInterface;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.Dialog_dangky.Dialog_dangky;

final class WelcomeActivity_click5_click1 implements DialogInterface.OnClickListener {
		final WelcomeActivity_click5 activity;
		WelcomeActivity_click5_click1(WelcomeActivity_click5 w_a_c) {
			activity = w_a_c;
		}
	    @Override
	    public final void onClick(DialogInterface dialog, int which) {
	           // activity is the parent WelcomeActivity_click5, so activity.activity is the
	           // WelcomeActivity. The status is passed on unchanged, including 0 or 1.
	           int status = activity.activity.checkNetwork_login();
	           if (status == -1)
	                  Toast.makeText(activity.activity,
	                                "Hiện không có kết nối Wifi !",
	                                Toast.LENGTH_LONG).show();
	           else {
	                  Dialog_dangky dlg = new Dialog_dangky(
	                     activity.activity, activity.activity.android_ID, status);
	                  dlg.show();
	           }
	     }
}
