/*
 * Forwards a customer-info kind as a CMF command for the current table, in the form "CMF <table
 * code>|<kind>", with the kind passed through unchanged.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_customerInfo;

final class TableActivity_interfaceCustomerInfo implements interface_customerInfo {
	final TableActivity activity;

	public TableActivity_interfaceCustomerInfo(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onCustomerInfo(String kind) {
		activity.sendToService("CMF " + activity.Table_Code + "|" + kind);
	}
}
