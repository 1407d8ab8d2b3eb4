/*
 * Sends TSV for the table once the serve confirmation is accepted; it is wired only to the
 * positive button, so the button index is not checked.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

final class TableActivity_click_payout_handler_send_TSV implements DialogInterface.OnClickListener {
	final TableActivity_click_payout payoutClick;

	TableActivity_click_payout_handler_send_TSV(TableActivity_click_payout payoutClick) {
		this.payoutClick = payoutClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		payoutClick.activity.sendToService("TSV " + payoutClick.activity.Table_Code);
	}
}
