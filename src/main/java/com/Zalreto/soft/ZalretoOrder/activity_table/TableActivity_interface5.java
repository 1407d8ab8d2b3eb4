package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface05;

/**
 * Forwards an item order line built by the dialog as SCR for this table.
 */
final class TableActivity_interface5 implements interface05 {
	final TableActivity activity;

	public TableActivity_interface5(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onItem(String text) {
		activity.handler_g_send_what_4("SCR " + activity.Table_Code + "|" + text);
	}
}
