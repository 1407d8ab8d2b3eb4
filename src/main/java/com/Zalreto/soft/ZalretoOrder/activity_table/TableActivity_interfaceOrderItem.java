/*
 * Forwards order-item text as an SCR command for the current table, in the form "SCR <table
 * code>|<text>", with the text unchanged.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_orderItem;

final class TableActivity_interfaceOrderItem implements interface_orderItem {
	final TableActivity activity;

	public TableActivity_interfaceOrderItem(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onItem(String text) {
		activity.sendToService("SCR " + activity.Table_Code + "|" + text);
	}
}
