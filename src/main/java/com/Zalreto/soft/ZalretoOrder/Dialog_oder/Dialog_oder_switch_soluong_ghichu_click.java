/*
 * Switches the dialog between its number pad and its note keyboard: bt_switch2 shows the quantity
 * table and hides the note table, bt_switch does the reverse, and any other view id changes
 * nothing.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_oder;

import android.view.View;

import com.Zalreto.soft.ZalretoOrder.R;

final class Dialog_oder_switch_soluong_ghichu_click implements View.OnClickListener {

	final Dialog_oder dialog;

	Dialog_oder_switch_soluong_ghichu_click(Dialog_oder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.bt_switch2) {
			dialog.table_layout_note.setVisibility(View.GONE);
			dialog.table_layout_num.setVisibility(View.VISIBLE);
		}

		if (v.getId() == R.id.bt_switch) {
			dialog.table_layout_num.setVisibility(View.GONE);
			dialog.table_layout_note.setVisibility(View.VISIBLE);
		}
	}
}
