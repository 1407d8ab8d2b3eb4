/*
 * Handles the payment-type list: index 0 opens the payment dialog with false and index 1 with
 * true. Index 2 asks to record the bill as debt for str_tenkhach, and only agreeing sends through
 * TableActivity_click_handler_send_GTP; other indexes do nothing.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class TableActivity_click_payChoice implements DialogInterface.OnClickListener {
	final TableActivity activity;

	TableActivity_click_payChoice(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		switch (index) {
		case 0:
			activity.showPaymentDialog(false);
			break;
		case 1:
			activity.showPaymentDialog(true);
			break;
		case 2:
			new AlertDialog.Builder(activity)
					.setTitle("Thanh toán ghi nợ")
					.setMessage("Sẽ ghi nợ cho khách [" + activity.str_tenkhach + "] ?")
					.setPositiveButton("Đồng ý", new TableActivity_click_handler_send_GTP(activity))
					.setNegativeButton("Bỏ qua", null).show();
			break;
		}
	}
}
