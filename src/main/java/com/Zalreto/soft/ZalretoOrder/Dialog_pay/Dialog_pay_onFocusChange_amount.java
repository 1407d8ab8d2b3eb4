/*
 * Clears the received amount field whenever it gains focus, so a new amount is typed from empty;
 * losing focus changes nothing.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.view.View;

final class Dialog_pay_onFocusChange_amount implements View.OnFocusChangeListener {
	final Dialog_pay container;
	Dialog_pay_onFocusChange_amount(Dialog_pay dialogpay) {
		container = dialogpay;
	}	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			container.edt_get.setText("");
	}
}
