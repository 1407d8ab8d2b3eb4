package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.view.View;
import android.widget.Toast;

final class Dialog_thongtinkhach_click_accept implements View.OnClickListener {
	final Dialog_thongtinkhach dialog;

	Dialog_thongtinkhach_click_accept(Dialog_thongtinkhach dialogthongtinkhachVar) {
		dialog = dialogthongtinkhachVar;
	}

	public final void onClick(View v) {
		String s = dialog.nameInput.getText().toString().trim();
		String s1 = dialog.addressInput.getText().toString().trim();
		String s2 = dialog.phoneInput.getText().toString().trim();
		String s3 = dialog.noteInput.getText().toString().trim();
		if (dialog.isNewCustomer && (s.equals("") || s1.equals("")))
			Toast.makeText(dialog.context, "H\343y nh\u1EADp \u0111\u1EA7y \u0111\u1EE7 t\u00EAn v\340 \u0111\u1ECBa ch\u1EC9 kh\341ch h\340ng !", 1).show();
		else
		if (s2.equals(""))
			Toast.makeText(dialog.context, "H\343y nh\u1EADp s\u1ED1 \u0111i\u1EC7n tho\u1EA1i (m\343 kh\341ch h\340ng) !", 1).show();
		else
		{
			dialog.listener.onCustomerInfo((new StringBuilder(String.valueOf(dialog.isNewCustomer ? "1" : "0"))).append("|").append(s).append("|").append(s1).append("|").append(s2).append("|").append(s3).toString());
			dialog.dismiss();
		}
	}
}
