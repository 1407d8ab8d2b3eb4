/*
 * Forwards an extra-costs string as a TBE command for the current table, in the form "TBE <table
 * code>|<str>", with the text unchanged.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_extraCosts;

final class TableActivity_interfaceExtraCosts implements interface_extraCosts {
	final TableActivity activity;

	public TableActivity_interfaceExtraCosts(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onExtraCosts(String str) {
		activity.sendToService("TBE " + activity.Table_Code + "|" + str);
	}
}
