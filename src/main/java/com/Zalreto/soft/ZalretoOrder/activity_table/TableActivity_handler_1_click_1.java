package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Sends CMS with kind 1 for the item after storing fields 5 and 6 as the pending customer.
 */
final class TableActivity_handler_1_click_1 implements DialogInterface.OnClickListener {
	private final String[] labels;
	final table_handler_process_extends handlerOwner;
	private final String itemCode;

	TableActivity_handler_1_click_1(table_handler_process_extends tableActivityhandler1, String[] fields, String line) {
		handlerOwner = tableActivityhandler1;
		labels = fields;
		itemCode = line;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		/** Luu lại đang gọi dở cho ai */
		handlerOwner.tableActivity.pendingCustomer = labels[5] + ";" + labels[6];
		handlerOwner.tableActivity.handler_g_send_what_4("CMS " + handlerOwner.tableActivity.Table_Code + "|" + itemCode + "|1");
	}
}
