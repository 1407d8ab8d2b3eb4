/*
 * Forwards a tap on a table button to the adapter's current tableClick listener, passing the
 * position captured when the view was built.
 */
package com.Zalreto.soft.ZalretoOrder.adapter;

import android.view.View;

final class adapter_table_click implements View.OnClickListener {
	final adapter_table table;
	private final int position;

	adapter_table_click(adapter_table tab,final int position) {
		this.table = tab;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.table.tableClick.onTableClick(this.position);
	}

}
