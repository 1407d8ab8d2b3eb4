/*
 * Reacts to the trial checkbox. Checking it clears user and password, fills the OTP field with
 * "free", and locks those fields and the get checkbox, so only the license id stays editable.
 * Unchecking clears and unlocks them.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.widget.CompoundButton;

final class Dialog_dangky_onCheck1 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Dialog_dangky dialog;
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        CharSequence otp = "";
        if (checked)
            otp = "free";
        dialog.edt_user.setText("");
        dialog.passEdit.setText("");
        dialog.otpEdit.setText(otp);
        dialog.edt_user.setEnabled(!checked);
        dialog.passEdit.setEnabled(!checked);
        dialog.otpEdit.setEnabled(!checked);
        dialog.getCheckBox.setEnabled(!checked);
        if (checked) {
            dialog.licenseEdit.requestFocus();
        } else {
            dialog.edt_user.requestFocus();
        }
    }
    Dialog_dangky_onCheck1(Dialog_dangky dialog){
        this.dialog = dialog;
    }
}
