package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;

final class SelectArea_click7 implements View.OnClickListener {
final AreaActivity activity;

SelectArea_click7(AreaActivity activity) {
this.activity = activity;
}

	@Override
	public void onClick(View v) {
		// Opens the area selection dialog.
		activity.showDialogSelect_area();
		
	}
}
