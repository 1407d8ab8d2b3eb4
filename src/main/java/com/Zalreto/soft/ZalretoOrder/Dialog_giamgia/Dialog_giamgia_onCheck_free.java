/*
 * Keeps free and VIP exclusive: checking free unchecks VIP, while unchecking free leaves VIP as it
 * is.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.widget.CompoundButton;

final class Dialog_giamgia_onCheck_free implements android.widget.CompoundButton.OnCheckedChangeListener {
	final Dialog_giamgia dialog;
	
	Dialog_giamgia_onCheck_free(Dialog_giamgia dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView.isChecked()) 
				dialog.vipCheckBox.setChecked(false);
	}				
}
