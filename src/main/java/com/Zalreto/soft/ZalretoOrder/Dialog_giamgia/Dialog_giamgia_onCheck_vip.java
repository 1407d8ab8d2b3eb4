/*
 * Keeps VIP and free exclusive: checking VIP unchecks free, while unchecking VIP leaves free as it
 * is.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.widget.CompoundButton;

final class Dialog_giamgia_onCheck_vip implements android.widget.CompoundButton.OnCheckedChangeListener {
	final Dialog_giamgia dialog;
	
	Dialog_giamgia_onCheck_vip(Dialog_giamgia dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView.isChecked()) 
				dialog.freeCheckBox.setChecked(false);
	}				
}
