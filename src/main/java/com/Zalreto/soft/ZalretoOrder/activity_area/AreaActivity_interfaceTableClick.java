package com.Zalreto.soft.ZalretoOrder.activity_area;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_tableClick;

final class AreaActivity_interfaceTableClick implements interface_tableClick {
	final AreaActivity activity;
	// The area and table arrays of the grid this was made for, as the activity held them then.
	final String str_name;
	final int int_code, int_unitmode;
	final int[] aray1_code, aray1_status;
	final String[] aray1_name, aray1_compo, aray1_users;

	public AreaActivity_interfaceTableClick(AreaActivity activity) {
		this.activity = activity;
		str_name = activity.str_NameAreaSelected;
		int_code = activity.int_CodeAreaSelected;
		int_unitmode = activity.int_UnitmodeAreaSelected;
		aray1_code = activity.aray1_code;
		aray1_name = activity.aray1_name;
		aray1_status = activity.aray1_status;
		aray1_compo = activity.aray1_compo;
		aray1_users = activity.aray1_users;
	}
	@Override
	public void onTableClick(int position) {
		// Puts back the tapped grid's own area and tables, then lets the activity handle the
		// current action step.
		activity.str_NameAreaSelected = str_name;
		activity.int_CodeAreaSelected = int_code;
		activity.int_UnitmodeAreaSelected = int_unitmode;
		activity.aray1_code = aray1_code;
		activity.aray1_name = aray1_name;
		activity.aray1_status = aray1_status;
		activity.aray1_compo = aray1_compo;
		activity.aray1_users = aray1_users;
		this.activity.table_Action_click(position);
	}
}
