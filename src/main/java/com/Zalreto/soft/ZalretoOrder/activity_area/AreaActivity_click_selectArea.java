/*
 * Button listener that keeps only the activity; each click is handed to showDialogSelect_area.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;

final class AreaActivity_click_selectArea implements View.OnClickListener {
final AreaActivity activity;

AreaActivity_click_selectArea(AreaActivity activity) {
this.activity = activity;
}

	@Override
	public void onClick(View v) {
		// Opens the area selection dialog.
		activity.showDialogSelect_area();
		
	}
}
