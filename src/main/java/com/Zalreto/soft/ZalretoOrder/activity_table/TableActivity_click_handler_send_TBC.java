/*
 * Dialog list handler that closes the dialog and then sends a TBC command for the current table,
 * with the chosen position shifted by eleven: position 0 sends 11 and position 2 sends 13.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.DialogInterface;

final class TableActivity_click_handler_send_TBC implements DialogInterface.OnClickListener {
	final TableActivity activity;

	TableActivity_click_handler_send_TBC(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		dialog.dismiss();
		/** Chỉ số lựa chọn được đẩy lên 10, bắt đầu từ 1 */
		activity.sendToService("TBC " + activity.Table_Code + "|" + (10 + position + 1));
	}
}
