/*
 * Validates the dialog's fields on accept and, when anything differs from the starting values,
 * sends one pipe-separated line through the callback and closes the dialog.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.view.View;

final class Dialog_giamgia_click_accept implements android.view.View.OnClickListener {
	final Dialog_giamgia dialog;
	
	Dialog_giamgia_click_accept(Dialog_giamgia dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v){
		// Blank or non-numeric amounts count as 0; a negative service or discount amount, or a VAT
		// outside 0 to 20, returns early and leaves the dialog open with nothing sent.
		int sm = 0;
		try {
			sm = Integer.parseInt(dialog.serviceMoneyEditText.getText().toString());
		} catch (NumberFormatException nfe) {
		}
		if (sm < 0)	return;
		int op = 0;
		try {
			op = Integer.parseInt(dialog.offPriceEditText.getText().toString());
		} catch (NumberFormatException nfe) {
		}
		if (op < 0)	return;
		int vp = 0;
		try {
			vp = Integer.parseInt(dialog.vatPriceEditText.getText().toString());
		} catch (NumberFormatException nfe) {
		}
		if (vp < 0 || vp > 20)	return;			
		int gc = Integer.parseInt(dialog.guestButton.getText().toString());
		// -1 marks an unchanged guest count, free flag, VIP flag or note (the note as the text
		// "-1"); a changed flag becomes 1 or 0.
		if(gc == dialog.guestCount) gc = -1;
		
		int free = -1;
		if(dialog.freeCheckBox.isChecked() != dialog.freeChecked)
			free = (dialog.freeCheckBox.isChecked() ? 1 : 0);

		int vip = -1 ;
		if(dialog.vipCheckBox.isChecked() != dialog.vipChecked)
			vip = (dialog.vipCheckBox.isChecked() ? 1 : 0);

		String nt = dialog.noteEditText.getText().toString().trim();
		if(nt.equals(dialog.note)) nt = "-1";

		// only report and close when something differs from the initial values
		if(sm != dialog.serviceMoney || op != dialog.offPrice || vp != dialog.vatPrice || gc != -1 || free != -1 || vip != -1 || !nt.equals("-1")) {
			// Fields go in the order service|discount|VAT|free|vip|note|guests, and the three
			// amounts are sent as values even when unchanged: with discount 0 and VAT 10 kept,
			// changing only the service money to 5000 gives "5000|0|10|-1|-1|-1|-1".
			dialog.callback.onExtraCosts(sm + "|" + op + "|" + vp + "|" + free + "|" + vip + "|" + nt + "|" + gc);

			dialog.dismiss();
		}
	}
}
