package com.Zalreto.soft.ZalretoOrder.activity_table;

/**
 * Timer that refreshes the bill every second while needsRefresh is set.
 */
final class TableActivity_run_clock implements Runnable {
	final TableActivity activity;

	TableActivity_run_clock(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void run() {
		if (activity.needsRefresh) // Có cho tính tiền hay không (Cho
		// tính thì update)
		{
			activity.refresh_BillMoney(false);
		}
		// Reposts itself unconditionally, so the loop keeps running until it is removed from
		// uiHandler.
		activity.uiHandler.postDelayed(this, 1000);
	}
}
