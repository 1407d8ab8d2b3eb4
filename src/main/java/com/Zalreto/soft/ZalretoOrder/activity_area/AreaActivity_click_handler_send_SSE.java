/*
 * Dialog button handler that sends the bare command SSE through the activity.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.DialogInterface;

final class AreaActivity_click_handler_send_SSE implements DialogInterface.OnClickListener {
	final AreaActivity activity;
	
	AreaActivity_click_handler_send_SSE(AreaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, and the activity stays open.
		this.activity.sendToService("SSE");

	}

}
