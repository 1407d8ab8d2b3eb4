/*
 * Forwards payment text as a GTP command for the current table; unlike the GhiNo dialog handler,
 * every field after the table code comes from the caller.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_payment;

final class TableActivity_interfacePayment implements interface_payment {
	final TableActivity activity;

	public TableActivity_interfacePayment(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onPayment(String text) {
		activity.sendToService("GTP " + activity.Table_Code + "|" + text);
	}
}
