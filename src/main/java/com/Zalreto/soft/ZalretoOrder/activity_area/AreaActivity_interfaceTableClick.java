package com.Zalreto.soft.ZalretoOrder.activity_area;

import com.Zalreto.soft.ZalretoOrder.Interface.interface01;

final class AreaActivity_interfaceTableClick implements interface01 {
	final AreaActivity activity;

	public AreaActivity_interfaceTableClick(AreaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onInt(int _int) {
		// Forwards the clicked table value to the activity, which handles the current action step.
		this.activity.table_Action_click(_int);
	}
}
