/*
 * Dialog button handler that sends TBG followed by the activity's two chosen table codes.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.DialogInterface;

final class AreaActivity_click_handler_send_TBG implements DialogInterface.OnClickListener {
	final AreaActivity activity;
	
	AreaActivity_click_handler_send_TBG(AreaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The codes are read when the button is pressed; for example, 5 and 7 give "TBG 5|7".
		this.activity.sendToService("TBG "+ this.activity.action_code_table_1 + "|" + this.activity.action_code_table_2);

	}

}
