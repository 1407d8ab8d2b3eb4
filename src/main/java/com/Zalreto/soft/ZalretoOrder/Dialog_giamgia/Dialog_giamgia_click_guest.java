/*
 * Raises the guest count shown on the button by one on each tap; nothing here lowers it, and the
 * accept listener compares the button text with the starting count.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.view.View;

final class Dialog_giamgia_click_guest implements android.view.View.OnClickListener {
	final Dialog_giamgia dialog;
	
	Dialog_giamgia_click_guest(Dialog_giamgia dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
			int gc = Integer.parseInt(dialog.guestButton.getText().toString());
			dialog.guestButton.setText(String.valueOf(gc + 1));
	}				
}
