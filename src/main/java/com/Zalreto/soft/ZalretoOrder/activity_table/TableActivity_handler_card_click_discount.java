package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Sends CMS with kind 1 for the card after storing fields 5 and 6 as the pending customer.
 */
final class TableActivity_handler_card_click_discount implements DialogInterface.OnClickListener {
	private final String[] cardFields;
	final table_handler_process_extends handlerOwner;
	private final String cardCode;

	TableActivity_handler_card_click_discount(table_handler_process_extends handler, String[] fields, String code) {
		handlerOwner = handler;
		cardFields = fields;
		cardCode = code;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		/** Luu lại đang gọi dở cho ai */
		handlerOwner.tableActivity.pendingCustomer = cardFields[5] + ";" + cardFields[6];
		handlerOwner.tableActivity.sendToService("CMS " + handlerOwner.tableActivity.Table_Code + "|" + cardCode + "|1");
	}
}
