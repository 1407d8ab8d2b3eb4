/*
 * Handles the accept button. It copies the get checkbox state into retrieve, checks the inputs,
 * then disables the button and starts the background request.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.view.View;
import android.widget.Toast;

final class Dialog_dangky_click1 implements android.view.View.OnClickListener {
	final Dialog_dangky dialog;
	@Override
    public final void onClick(View v) {
        boolean inputInvalid;
        dialog.retrieve = dialog.getCheckBox.isChecked();
        if (dialog.otpEdit.getText().toString().equals("") || dialog.licenseEdit.getText().toString().equals("")) {
            inputInvalid = true;
        } else {
            inputInvalid = false;
        }
        // Empty OTP or license fields block only a registration. In restore mode they may be
        // empty, since the get checkbox listener clears and disables them.
        if (!dialog.retrieve && inputInvalid) {
            Toast.makeText(dialog.context, "Hãy nhập đầy đủ mã kích hoạt và mã đăng ký của máy tính!", 1).show();
        } else {
            if (dialog.deviceId.equals("")) {
                Toast.makeText(dialog.context, "Thiết bị không hợp lệ!", 1).show();
                return;
            }
            dialog.acceptButton.setEnabled(false);
            new Dialog_dangky_asynTask(dialog).execute();
        }
    }
	Dialog_dangky_click1(Dialog_dangky dialog){
		this.dialog = dialog;
	}

}
