/*
 * Flips the menu panel's visibility, reading the current state from dong_mo_menu and letting
 * setMenuVisible apply the opposite.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

final class TableActivity_click_menuToggle implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_menuToggle(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.setMenuVisible(!activity.dong_mo_menu);
	}
}
