/*
 * Dialog button handler that sends a GTP command for the current table using the GhiNo pay kind
 * and a trailing zero field.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_kind_pay;

final class TableActivity_click_handler_send_GTP implements DialogInterface.OnClickListener {
	final TableActivity activity;

	TableActivity_click_handler_send_GTP(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		// The pay kind is sent as its enum ordinal, so reordering the enum_kind_pay constants
		// changes the number sent.
		activity.sendToService("GTP " + activity.Table_Code + "|" + enum_kind_pay.GhiNo.ordinal() + "|0");
	}
}
