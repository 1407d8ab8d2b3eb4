package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

/**
 * Category button handler; the category id is taken from the clicked view's id.
 */
final class TableActivity_click_category implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_category(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View view) {
		/** If exist search hint then clear this */
		if (!activity.tv_search.getText().toString().equals(""))
			// Nếu có chữ
			activity.tv_search.setText("");
		// Xóa nó đi
		if (activity.tv_search.isFocused())
			// Nếu đang có focus
			activity.ll_category.requestFocus();
		// Gán focus cho thằng khác
		/** Update new category menu item */
		activity.cursor_menuitem = activity.dataClass.get_menuitem_theo_nhom(view.getId());
		activity.showMenu();
	}
}
