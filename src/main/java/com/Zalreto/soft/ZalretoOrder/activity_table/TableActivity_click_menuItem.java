package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.view.View;

import com.Zalreto.soft.ZalretoOrder.Dialog_oder.Dialog_oder;
import com.Zalreto.soft.ZalretoOrder.R;

/**
 * Click handler for a menu item tile; reads the item code, name and unit from the view's tags.
 */
final class TableActivity_click_menuItem implements View.OnClickListener {
	final TableActivity activity;

	TableActivity_click_menuItem(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onClick(View view) {
		String itemCode;
		String itemName;
		String itemUnit;
		int oldNum;

		/** Khi có lọc tìm kiếm thì clear ô này */

		itemCode = (String) view.getTag();// Mã item
		itemName = (String) view.getTag(R.string.KEYNAME); // tên item
		itemUnit = (String) view.getTag(R.string.KEYUNIT); // Đơn vị tính

		if (activity.boleanOneTouch_fastOder)
		// Nếu là đặt món nhanh
		{
			// Zero when no server order row matches, so the first fast order sends quantity 1.
			oldNum = 0;
			/** Tìm số lượng hiện tại của item mà server đã đếm */
			if (activity.cursor_oder != null) {
				int item = activity.cursor_oder.getColumnIndex("menuitem_code");
				int extend = activity.cursor_oder.getColumnIndex("extrainfo");
				int quantity = activity.cursor_oder.getColumnIndex("count");
				// Rewind before scanning, since the shared cursor may have been left at any
				// position.
				activity.cursor_oder.moveToPosition(-1);
				while (activity.cursor_oder.moveToNext()) {
					// Only rows with empty extrainfo count; an item ordered with extra notes is a
					// separate line.
					if (activity.cursor_oder.getString(item).equals(itemCode) && activity.cursor_oder.getString(extend).equals("")) {
						oldNum = activity.cursor_oder.getInt(quantity);
						break;
					}
				}
			}
			// Skips a repeat click on the same item while the server count is unchanged, so one
			// tap is not sent twice before the reply arrives.
			if (!itemCode.equals(activity.lastFastOrderCode) || oldNum != activity.lastFastOrderCount) {
				/** Đặt món và gửi cho server */
				activity.sendToService("SCR " + activity.Table_Code + "|-1|" + itemCode + "||" + (oldNum + 1));
				activity.lastFastOrderCode = itemCode;
				activity.lastFastOrderCount = oldNum;
			}
		} else {
			/******************************* Cho menu chi tiết vào */

			new Dialog_oder(activity, // Activity cha
					activity.array_string_kindName,
					itemName, // tên món
					itemUnit, // Đơn vị tính
					"",
					itemCode, -1, 0, 0, activity.cursor_oder, activity.orderItemHandler)
					.show();
		}
		// Khi search mà lựa món thì cho xóa chữ search đi
		if (!activity.tv_search.getText().toString().equals(""))
			// Nếu Editview search có chữ
			activity.tv_search.setText("");
		// Xóa chữ đi
	}
}
