package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface04;

/**
 * Forwards an order note to the server as TBE for this table.
 */
final class TableActivity_interface4 implements interface04 {
	final TableActivity activity;

	public TableActivity_interface4(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onOrderNote(String str) {
		activity.handler_g_send_what_4("TBE " + activity.Table_Code + "|" + str);
	}
}
