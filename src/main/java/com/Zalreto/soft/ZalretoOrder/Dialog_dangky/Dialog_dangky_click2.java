/*
 * Closes the registration dialog when cancel is pressed, with no other effect.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.view.View;

final class Dialog_dangky_click2 implements android.view.View.OnClickListener {
	final Dialog_dangky dialog;
	@Override
    public final void onClick(View arg0)
    {
        dialog.dismiss();
    }
	Dialog_dangky_click2(Dialog_dangky dialog){
		this.dialog = dialog;
	}	
}
