/*
 * Dialog button handler that sends TBS with one table code from the activity.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.DialogInterface;

final class AreaActivity_click_handler_send_TBS implements DialogInterface.OnClickListener {
	final AreaActivity activity;
	
	AreaActivity_click_handler_send_TBS(AreaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the first code is used; for example, code 5 gives "TBS 5".
		this.activity.sendToService("TBS " + this.activity.action_code_table_1);

	}

}
