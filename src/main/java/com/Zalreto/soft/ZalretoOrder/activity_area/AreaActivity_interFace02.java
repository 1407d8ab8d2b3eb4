package com.Zalreto.soft.ZalretoOrder.activity_area;

import com.Zalreto.soft.ZalretoOrder.Interface.interFace02;

final class AreaActivity_interFace02 implements interFace02 {
	final AreaActivity activity;
	public AreaActivity_interFace02(AreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onString(String string) {
		// Prefixes the incoming string with "TSP " and forwards it unchanged to the service.
		this.activity.Handler_D_sendString_null_4_str("TSP " + string);
	}
}
