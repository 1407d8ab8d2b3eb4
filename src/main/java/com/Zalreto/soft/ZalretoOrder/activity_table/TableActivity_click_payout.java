/*
 * Drives the table's main action button by the status in its tag. Each status either sends a
 * command to the service or opens a confirmation or payment dialog. Confirmation handlers receive
 * this listener and reach the activity through its activity field.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.app.AlertDialog;
import android.view.View;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_statusTable;
import com.Zalreto.soft.ZalretoOrder.protocol;

final class TableActivity_click_payout implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_payout(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold an Integer status ordinal; statuses other than the four handled below
		// do nothing.
		int status = (Integer) activity.bt_payout.getTag();
		if (status == enum_statusTable.ChuaGoiMon.ordinal()) {
			// A table with no order asks whether to pay for the time or cancel when its area bills
			// time and billMoney is nonzero; otherwise GTO is sent straight away.
			if (protocol.array_bolean_getMoneyTime[activity.Area_Mode] && activity.billMoney != 0) {
				new AlertDialog.Builder(activity).setTitle(protocol.array_string_UPPer_kindName[activity.Area_Mode] + " không gọi món. Có thanh toán tiền giờ?")
						.setItems(new CharSequence[] { "Thanh toán", "Hủy " + protocol.array_string_lower_kindName[activity.Area_Mode] }, new TableActivity_click_payout_noOrder(this))
						.show();
			} else {
				activity.sendToService("GTO " + activity.Table_Code);
			}
		} else if (status == enum_statusTable.DaGuiYeuCau.ordinal()) {
			// With statusMode 0 a sent request goes to the default payment dialog; any other mode
			// sends TRC for the table.
			if (activity.statusMode == 0)
				/** Như thường */
				TableActivity.showPaymentDialogDefault(activity);
			else {
				activity.sendToService("TRC " + activity.Table_Code);
			}
		} else if (status == enum_statusTable.DaNhanYeuCau.ordinal()) {
			// With bolean_ConfirmDone the user confirms before TSV marks the order served; without
			// it TSV is sent at once.
			if (activity.bolean_ConfirmDone) {
				new AlertDialog.Builder(activity).setTitle("Xác nhận").setMessage("Bạn có xác nhận xong món và phục vụ cho khách ?")
						.setPositiveButton("Xác nhận", new TableActivity_click_payout_handler_send_TSV(this)).setNegativeButton("Bỏ qua", null).show();
			} else {
				activity.sendToService("TSV " + activity.Table_Code);
			}
		} else if (status == enum_statusTable.DaPhucVu.ordinal()) {
			TableActivity.showPaymentDialogDefault(activity);
		}
	}

}
