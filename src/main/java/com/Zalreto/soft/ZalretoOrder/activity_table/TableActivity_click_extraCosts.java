/*
 * Opens the discount and surcharge dialog with the table's current values. It is read-only while a
 * discount or deposit exists, shows serviceQuantity as the guest count and reports to
 * extraCostsHandler.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

import com.Zalreto.soft.ZalretoOrder.Dialog_giamgia.Dialog_giamgia;

final class TableActivity_click_extraCosts implements View.OnClickListener {
	final TableActivity activity;
	TableActivity_click_extraCosts(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View v) {
		new Dialog_giamgia(activity, activity.isReceptionGuest, activity.hasVip, activity.hasDiscount || activity.hasDeposit, activity.discountCode,
						activity.serviceQuantity, activity.servicemoney, activity.offprice, activity.vatprice, activity.extraCostsHandler).show();
	}
}
