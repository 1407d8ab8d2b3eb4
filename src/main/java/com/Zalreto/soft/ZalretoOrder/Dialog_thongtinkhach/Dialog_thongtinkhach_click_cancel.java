/*
 * Dismisses the customer dialog without calling its listener, so nothing entered is reported.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.view.View;

final class Dialog_thongtinkhach_click_cancel implements View.OnClickListener {
	final Dialog_thongtinkhach dialog;

	Dialog_thongtinkhach_click_cancel(Dialog_thongtinkhach dialogthongtinkhachVar) {
		dialog = dialogthongtinkhachVar;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
