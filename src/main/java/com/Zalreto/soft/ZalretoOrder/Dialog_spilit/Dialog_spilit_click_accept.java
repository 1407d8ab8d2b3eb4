/*
 * Builds the split request "orderId|branchId" and passes it to splitCallback before closing. Each
 * item row with a count to move adds one "|" entry: its code, the three maximums and the three
 * counts, joined by single backslashes.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_spilit;

import android.view.View;

final class Dialog_spilit_click_accept implements View.OnClickListener {
	final Dialog_spilit container;
	Dialog_spilit_click_accept(Dialog_spilit dia_spl) {
		container = dia_spl;
	}	
	@Override
	public final void onClick(final View v) {
		String data = container.orderId + "|" + container.branchId;
		for (int idx = 0; idx < container.codes.length; idx++) {
			// A row is kept when its service count is positive or its new or accepted count is
			// nonzero; all other rows are left out.
			if (container.serviceCount[idx] > 0 || container.newCount[idx] != 0
					|| container.acceptCount[idx] != 0) {
				data += "|"
						+ container.codes[idx]
						+ "\\"
						+ container.serviceMax[idx]
						+ "\\"
						+ container.newMax[idx]
						+ "\\"
						+ container.acceptMax[idx]
						+ "\\"
						+ container.serviceCount[idx]
						+ "\\"
						+ container.newCount[idx]
						+ "\\"
						+ container.acceptCount[idx];
			}
		}
		container.splitCallback.onSplit(data);
		container.dismiss();
	}
}
