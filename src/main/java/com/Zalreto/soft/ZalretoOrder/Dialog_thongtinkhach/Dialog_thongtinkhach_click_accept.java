/*
 * Checks the customer form on accept: a new customer needs a name and an address, and every
 * customer needs a phone. Valid input goes to the listener as isNew|name|address|phone|note, and
 * then the dialog closes.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.view.View;
import android.widget.Toast;

final class Dialog_thongtinkhach_click_accept implements View.OnClickListener {
	final Dialog_thongtinkhach dialog;

	Dialog_thongtinkhach_click_accept(Dialog_thongtinkhach dialogthongtinkhachVar) {
		dialog = dialogthongtinkhachVar;
	}

	public final void onClick(View v) {
		String name = dialog.nameInput.getText().toString().trim();
		String address = dialog.addressInput.getText().toString().trim();
		String phone = dialog.phoneInput.getText().toString().trim();
		String note = dialog.noteInput.getText().toString().trim();
		// Fields are trimmed first, so input of only spaces counts as empty; the name/address test
		// runs first, so at most one toast shows per tap.
		if (dialog.isNewCustomer && (name.equals("") || address.equals("")))
			Toast.makeText(dialog.context, "H\343y nh\u1EADp \u0111\u1EA7y \u0111\u1EE7 t\u00EAn v\340 \u0111\u1ECBa ch\u1EC9 kh\341ch h\340ng !", Toast.LENGTH_LONG).show();
		else
		if (phone.equals(""))
			Toast.makeText(dialog.context, "H\343y nh\u1EADp s\u1ED1 \u0111i\u1EC7n tho\u1EA1i (m\343 kh\341ch h\340ng) !", Toast.LENGTH_LONG).show();
		else
		{
			// Name and address are still read when hidden; an existing customer with only phone
			// 0901 sends "0|||0901|".
			dialog.listener.onCustomerInfo((dialog.isNewCustomer ? "1" : "0") + "|" + name + "|" + address + "|" + phone + "|" + note);
			dialog.dismiss();
		}
	}
}
