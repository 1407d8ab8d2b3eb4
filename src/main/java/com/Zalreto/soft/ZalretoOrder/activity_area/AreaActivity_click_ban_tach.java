/*
 * Click listener for the TachBan action. If the access check returns true, it only shows a toast.
 * Otherwise it sets the kind, resets the step to 1, prompts for one table and reveals the action
 * buttons.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_tableAction;
import com.Zalreto.soft.ZalretoOrder.protocol;

final class AreaActivity_click_ban_tach implements View.OnClickListener {
final AreaActivity activity;
AreaActivity_click_ban_tach(AreaActivity activity) {
	this.activity = activity;
}
	@Override
	public void onClick(View v) {
		if(this.activity.bolean_quyentruycap_khuvuc()){
			Toast.makeText(this.activity, "Khu vực này không thuộc quyền truy cập!", Toast.LENGTH_LONG).show();
		}
		else{
			// The ordinal is stored, so its value depends on the enum's declaration order.
			this.activity.table_action_kind = enum_tableAction.TachBan.ordinal();
			this.activity.action_step = 1;
			// Unlike the other three actions, this prompt names a single table.
			this.activity.tv_step.setText("Chọn "+protocol.array_string_lower_kindName[this.activity.int_UnitmodeAreaSelected] + " cần tách ra!");
			this.activity.show_hide_btn_chuyen_nhap_ghep_tach(true);
		}	
	}
}
