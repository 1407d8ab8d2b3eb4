/*
 * Dialog button handler that sends LGO to the service through the activity, then closes the
 * activity.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.DialogInterface;

final class AreaActivity_click_handler_send_LGO implements DialogInterface.OnClickListener {
	final AreaActivity activity;
	
	AreaActivity_click_handler_send_LGO(AreaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.sendToService("LGO");
		// Runs after the send, whichever dialog button was pressed.
		this.activity.finish();
	}

}
