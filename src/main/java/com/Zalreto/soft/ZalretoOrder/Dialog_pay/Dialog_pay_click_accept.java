/*
 * On accept, settles the payment kind and reads the received amount. It reports both with the
 * print choice as "kind|amount|print" to payCallback, stores the print choice and closes the
 * dialog.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_kind_pay;

final class Dialog_pay_click_accept implements View.OnClickListener {
	final Dialog_pay container;
	Dialog_pay_click_accept(Dialog_pay dialogpay) {
		container = dialogpay;
	}
	@Override
	public final void onClick(final View view) {

		// The bank box turns cash into bank card only; a card kind already chosen in the radio
		// group stays as it is.
		if (container.cbox_bank.isChecked() && container.payKind == enum_kind_pay.TienMat.ordinal()) {
			container.payKind = enum_kind_pay.TheNganHang.ordinal();
		}

		int gettotal = 0;
		try {
			// Dots are removed as thousand separators, so "150.000" reads as 150000; unreadable
			// text counts as 0.
			gettotal = Integer.parseInt(container.edt_get.getText().toString()
					.replace(".", ""));
		} catch (NumberFormatException ex) {
			gettotal = 0;
		}

		container.payCallback.onPayment(container.payKind + "|" + gettotal + "|"
				+ (container.cbox_print.isChecked() ? "1" : "0"));

		// The print choice is stored under "printbill" in the "configs" preferences, and commit
		// writes it before the dialog closes.
		SharedPreferences settings = container.context.getSharedPreferences(
				"configs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("printbill", container.cbox_print.isChecked());
		editor.commit();

		container.dismiss();
	}
}
