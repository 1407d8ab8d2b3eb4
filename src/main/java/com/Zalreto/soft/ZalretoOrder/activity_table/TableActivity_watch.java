/*
 * Filters the menu as the user types, storing the matching menu-item cursor on the activity and
 * redrawing the menu after each non-empty change.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.text.Editable;
import android.text.TextWatcher;

final class TableActivity_watch implements TextWatcher {
	final TableActivity activity;

	TableActivity_watch(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String filter = s.toString();
		// Empty text returns without changing the cursor or redrawing, so clearing the field
		// leaves the last menu on screen.
		if (filter.length() != 0) {
			// A single character clears the cursor without searching; from two characters on, for
			// example "ph", searchMenuitems runs.
			if (filter.length() == 1) {
				activity.cursor_menuitem = null;
			} else {
				activity.cursor_menuitem = activity.dataClass.searchMenuitems(filter);
			}
			activity.showMenu();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
