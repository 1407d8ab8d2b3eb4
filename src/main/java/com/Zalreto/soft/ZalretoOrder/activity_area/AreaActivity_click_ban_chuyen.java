/*
 * Click listener for the table-move action. If the area access check returns true, it only shows a
 * long toast. Otherwise it sets the action kind, resets the step to 1, shows the prompt and
 * reveals the action buttons.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_tableAction;
import com.Zalreto.soft.ZalretoOrder.protocol;

final class AreaActivity_click_ban_chuyen implements View.OnClickListener {
final AreaActivity activity;
AreaActivity_click_ban_chuyen (AreaActivity activity){
	this.activity = activity;
}
	@Override
	public void onClick(View v) {
		if(this.activity.bolean_quyentruycap_khuvuc()){
			Toast.makeText(this.activity, "Khu vực này không thuộc quyền truy cập!", Toast.LENGTH_LONG).show();
		}
		else{
			// The enum's ordinal is stored as an int, so later checks depend on the declaration
			// order of enum_tableAction.
			this.activity.table_action_kind = enum_tableAction.ChuyenBan.ordinal();
			this.activity.action_step = 1;
			// The selected area's unit mode indexes the kind-name array, so it must be a valid
			// index there.
			this.activity.tv_step.setText("Chọn "+protocol.array_string_lower_kindName[this.activity.int_UnitmodeAreaSelected] + " (có khách) cần chuyển sang "+protocol.array_string_lower_kindName[this.activity.int_UnitmodeAreaSelected] + " khác!");
			
			this.activity.show_hide_btn_chuyen_nhap_ghep_tach(true);
		}	
	}
}
