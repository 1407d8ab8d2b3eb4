package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Handles the nothing-ordered dialog: index 0 opens payment, index 1 sends GTO.
 */
final class TableActivity_click9_click1 implements DialogInterface.OnClickListener {
	final TableActivity_click9 click9Owner;

	TableActivity_click9_click1(TableActivity_click9 click9) {
		click9Owner = click9;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		switch (index) {
		case 0: {
			TableActivity.showPaymentDialogDefault(click9Owner.activity);
		}
			break;

		case 1: {
			click9Owner.activity.handler_g_send_what_4("GTO " + click9Owner.activity.Table_Code);
		}
			break;
		}
	}
}
