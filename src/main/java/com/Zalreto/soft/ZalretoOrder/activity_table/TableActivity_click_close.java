/*
 * Button listener whose only action is to call finish on the table activity it was given.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

/**
 * Closes this table screen.
 */
final class TableActivity_click_close implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_close(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
