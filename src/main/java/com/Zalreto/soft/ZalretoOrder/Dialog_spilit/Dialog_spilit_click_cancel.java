/*
 * Closes the split dialog without calling splitCallback, so nothing is sent.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_spilit;

import android.view.View;

final class Dialog_spilit_click_cancel implements View.OnClickListener {
	final Dialog_spilit container;
	Dialog_spilit_click_cancel(Dialog_spilit dia_spl) {
		container = dia_spl;
	}	
	@Override
	public final void onClick(View v) {
		container.dismiss();
	}
}
