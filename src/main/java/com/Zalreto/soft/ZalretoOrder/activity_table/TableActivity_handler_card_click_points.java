package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

/**
 * Same as the discount handler but sends CMS with kind 2.
 */
final class TableActivity_handler_card_click_points implements DialogInterface.OnClickListener {
	private final String[] cardFields;
	final table_handler_process_extends handlerOwner;
	private final String cardCode;

	TableActivity_handler_card_click_points(table_handler_process_extends handler, String[] fields, String code) {
		handlerOwner = handler;
		cardFields = fields;
		cardCode = code;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		/** Luu lại đang gọi dở cho ai */
		handlerOwner.tableActivity.pendingCustomer = cardFields[5] + ";" + cardFields[6];
		handlerOwner.tableActivity.sendToService("CMS " + handlerOwner.tableActivity.Table_Code + "|" + cardCode + "|2");
	}
}
