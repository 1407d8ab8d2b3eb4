/*
 * Answers the list that TableActivity_click_payout shows for a table with nothing ordered, an
 * hourly charge and a non-zero bill, reaching the activity through that payout click.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Handles the nothing-ordered dialog: index 0 opens payment, index 1 sends GTO.
 */
final class TableActivity_click_payout_noOrder implements DialogInterface.OnClickListener {
	final TableActivity_click_payout payoutClick;

	TableActivity_click_payout_noOrder(TableActivity_click_payout payoutClick) {
		this.payoutClick = payoutClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		switch (index) {
		case 0: {
			TableActivity.showPaymentDialogDefault(payoutClick.activity);
		}
			break;

		// Any other index matches no case and does nothing.
		case 1: {
			payoutClick.activity.sendToService("GTO " + payoutClick.activity.Table_Code);
		}
			break;
		}
	}
}
