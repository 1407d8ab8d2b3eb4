/*
 * Dismisses the dialog it was built with, so whatever was typed into the fields is dropped
 * unreported.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.view.View;

/**
 * Cancel closes without calling the callback.
 */
final class Dialog_giamgia_click_cancel implements android.view.View.OnClickListener {
	final Dialog_giamgia dialog;
	
	Dialog_giamgia_click_cancel(Dialog_giamgia dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
