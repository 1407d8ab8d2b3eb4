/*
 * Retitles the payment dialog to bank card or cash as the bank box toggles; the payment kind
 * itself is settled only on accept.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.widget.CompoundButton;

final class Dialog_pay_onCheck_bank implements CompoundButton.OnCheckedChangeListener{
	final Dialog_pay container;
	Dialog_pay_onCheck_bank(Dialog_pay dialogpay) {
		container = dialogpay;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isChecked())
			container.setTitle("Thanh toán thẻ ngân hàng");
		else
			container.setTitle("Thanh toán tiền mặt");
	}
}
