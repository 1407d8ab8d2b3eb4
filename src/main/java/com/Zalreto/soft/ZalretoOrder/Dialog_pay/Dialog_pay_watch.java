/*
 * Recomputes the change shown in the pay dialog each time the received-amount text changes.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.Zalreto.soft.ZalretoOrder.protocol;

final class Dialog_pay_watch implements TextWatcher{

	final Dialog_pay container;
	Dialog_pay_watch(Dialog_pay dialogpay) {
		container = dialogpay;
	}
	@Override
	public void afterTextChanged(Editable s) {
		int gettotal = 0;
		try {
			// Reads the field rather than s and drops every "." before parsing; text that is still
			// not a valid int, whether empty or too large, counts as 0.
			gettotal = Integer.parseInt(container.edt_get.getText().toString().replace(".", ""));
		} catch (NumberFormatException ex) {
			gettotal = 0;
		}
		int payment = gettotal - container.amount;
		// A shortfall blanks the change; for example, amount 50000 with "70.000" typed gives
		// 20000.
		if (payment < 0) {
			container.tv_return.setText("");	
		} else {
			container.tv_return.setText(protocol.formatNumber_2(payment));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
