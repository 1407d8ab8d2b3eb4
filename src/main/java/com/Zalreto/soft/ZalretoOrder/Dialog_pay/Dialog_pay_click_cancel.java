/*
 * Closes the payment dialog without calling the payment callback or saving anything.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.view.View;

final class Dialog_pay_click_cancel implements View.OnClickListener{
	final Dialog_pay container;
	Dialog_pay_click_cancel(Dialog_pay dialogpay) {
		container = dialogpay;
	}
	@Override
	public final void onClick(final View v) {
		container.dismiss();
	}
}
