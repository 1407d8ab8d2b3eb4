package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.view.View;

/**
 * Cancel closes without calling the callback.
 */
final class Dialog_giamgia_click3 implements android.view.View.OnClickListener {
	final Dialog_giamgia_ dialog;
	
	Dialog_giamgia_click3(Dialog_giamgia_ dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
