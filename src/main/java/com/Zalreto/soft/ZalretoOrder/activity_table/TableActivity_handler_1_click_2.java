package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Same as the kind 1 handler but sends CMS with kind 2.
 */
final class TableActivity_handler_1_click_2 implements DialogInterface.OnClickListener {
	private final String[] labels;
	final table_handler_process_extends handlerOwner;
	private final String itemCode;

	TableActivity_handler_1_click_2(table_handler_process_extends tableActivityhandler1, String[] fields, String line) {
		handlerOwner = tableActivityhandler1;
		labels = fields;
		itemCode = line;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		/** Luu lại đang gọi dở cho ai */
		handlerOwner.tableActivity.pendingCustomer = labels[5] + ";" + labels[6];
		handlerOwner.tableActivity.handler_g_send_what_4("CMS " + handlerOwner.tableActivity.Table_Code + "|" + itemCode + "|2");
	}
}
