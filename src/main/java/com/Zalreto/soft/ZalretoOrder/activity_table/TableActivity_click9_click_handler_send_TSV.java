package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Sends TSV for the table after the serve confirmation is accepted.
 */
final class TableActivity_click9_click_handler_send_TSV implements DialogInterface.OnClickListener {
	final TableActivity_click9 click9Owner;

	TableActivity_click9_click_handler_send_TSV(TableActivity_click9 click9) {
		click9Owner = click9;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		click9Owner.activity.handler_g_send_what_4("TSV " + click9Owner.activity.Table_Code);
	}
}
