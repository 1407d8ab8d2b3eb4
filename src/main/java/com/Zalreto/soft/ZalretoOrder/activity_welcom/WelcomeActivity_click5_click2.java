/*
 * Accepting the NFC card registration prompt passes the parent's WelcomeActivity to the static
 * pending_intentWelcom helper.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.content.DialogInterface;

final class WelcomeActivity_click5_click2 implements DialogInterface.OnClickListener {
		final WelcomeActivity_click5 activity;
		WelcomeActivity_click5_click2(WelcomeActivity_click5 w_a_c) {
			activity = w_a_c;
		}
	    @Override
	    public final void onClick(DialogInterface dialog, int which) {
	    	WelcomeActivity.pending_intentWelcom(activity.activity);
	    }
}
