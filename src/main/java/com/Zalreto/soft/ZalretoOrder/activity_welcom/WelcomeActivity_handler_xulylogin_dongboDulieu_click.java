/*
 * Close button of the login-result dialog. For a reply starting with "-1", it first sends what 4
 * with "CNC" and then what 5 with no payload to the service handler, in that order. In every case
 * it then closes the dialog and shows the login layout again.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.content.DialogInterface;
import android.os.Message;

final class WelcomeActivity_handler_xulylogin_dongboDulieu_click implements DialogInterface.OnClickListener {
	final handler_process_extends handler_process_extends;
	private final String text;

	WelcomeActivity_handler_xulylogin_dongboDulieu_click(handler_process_extends w_a_h_extend, String t) {
		handler_process_extends = w_a_h_extend;
		text = t;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (text.startsWith("-1")) {
			handler_process_extends.activity.serviceHandler
					.sendMessage(Message.obtain(null, 4, "CNC"));
			handler_process_extends.activity.serviceHandler
					.sendMessage(Message.obtain(null, 5, null));
		}

		dialog.dismiss();
		handler_process_extends.activity.layout_login
				.setVisibility(android.view.View.VISIBLE);
	}
}
