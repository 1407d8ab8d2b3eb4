/*
 * Opens the activity's options menu when the more button is tapped, so its entries are reachable
 * from the screen.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

final class TableActivity_click_more implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_more(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.openOptionsMenu();
	}
}
