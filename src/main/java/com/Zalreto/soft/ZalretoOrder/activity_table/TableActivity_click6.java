package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

/**
 * Closes this table screen.
 */
final class TableActivity_click6 implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click6(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
