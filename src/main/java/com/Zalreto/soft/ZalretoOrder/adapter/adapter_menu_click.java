/*
 * Handles a tap on one menu row: it keeps a snapshot of that row's values and, unless the owning
 * adapter is currently read-only, opens a Dialog_oder for the row. The dialog receives the
 * adapter's table title and order listener as they are at click time.
 */
package com.Zalreto.soft.ZalretoOrder.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.Zalreto.soft.ZalretoOrder.Dialog_oder.Dialog_oder;

final class adapter_menu_click implements View.OnClickListener {
	final adapter_menu adapter_menu;
	private final Context context;
	private final float service;
	private final float accept;
	private final String name;
	private final String unit;
	private final String extra;
	private final String menuCode;
	private final int code;
	private final float count;
	private final Cursor cursor;

	adapter_menu_click(adapter_menu adaptermenuVar,
			Context context,
			float float__service,
			float float__accept,
			String string_name,
			String string_unit,
			String string_extrainfo,
			String menu_code,
			int code,
			float int_count,
			Cursor cursor) {
		this.adapter_menu = adaptermenuVar;

		this.context = context;
		this.service = float__service;
		this.accept = float__accept;
		this.name = string_name;
		this.unit = string_unit;
		this.extra = string_extrainfo;
		this.menuCode = menu_code;
		this.code = code;
		this.count = int_count;
		this.cursor = cursor;
	}

	@Override
	public final void onClick(View view) {
		// readOnly is checked on each click, not when the listener is created.
		if (!this.adapter_menu.readOnly) {
			Dialog_oder dialog_oder;
			// The quantity argument is 0 when the "cancelitem" flag in the "configs" preferences
			// is true; otherwise it is service plus accept. For example, service 2 and accept 1
			// pass 3.
			dialog_oder = new Dialog_oder(
					this.context,
					this.adapter_menu.tableTitle,
					this.name,
					this.unit,
					this.extra,
					this.menuCode,
					this.code,
					this.count,
					this.context.getSharedPreferences("configs", Context.MODE_PRIVATE).getBoolean(
							"cancelitem", false) ? 0 : this.service
							+ this.accept, this.cursor,
					this.adapter_menu.orderItemListener);
			dialog_oder.show();
		}
	}

}
