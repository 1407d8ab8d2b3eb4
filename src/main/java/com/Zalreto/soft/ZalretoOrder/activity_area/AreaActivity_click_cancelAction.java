/*
 * Abandons the table action in progress: kind and step go back to -1, the step text is cleared and
 * show_hide_btn_chuyen_nhap_ghep_tach(false) hides the action buttons.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;

final class AreaActivity_click_cancelAction implements View.OnClickListener {
	final AreaActivity activity;
	AreaActivity_click_cancelAction(AreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.table_action_kind = -1;
		activity.action_step = -1;
		activity.tv_step.setText("");
		activity.show_hide_btn_chuyen_nhap_ghep_tach(false);
		
	}
}
