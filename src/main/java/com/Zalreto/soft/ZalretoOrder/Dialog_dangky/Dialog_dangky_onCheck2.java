/*
 * Reacts to the get checkbox, which switches the dialog into restore mode. All four text fields
 * are cleared. Checking disables them and the trial checkbox, and the accept label changes to
 * match.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.widget.CompoundButton;

final class Dialog_dangky_onCheck2 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Dialog_dangky dialog;
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        dialog.edt_user.setText("");
        dialog.passEdit.setText("");
        dialog.otpEdit.setText("");
        dialog.licenseEdit.setText("");
        dialog.edt_user.setEnabled(!checked);
        dialog.passEdit.setEnabled(!checked);
        dialog.otpEdit.setEnabled(!checked);
        dialog.licenseEdit.setEnabled(!checked);
        dialog.trialCheckBox.setEnabled(!checked);
        if (checked) {
            dialog.licenseEdit.requestFocus();
        } else {
            dialog.edt_user.requestFocus();
        }
        // The label is only what the user sees. The accept handler reads the checkbox itself to
        // set retrieve.
        if (checked) {
            dialog.acceptButton.setText("Phục hồi");
        } else {
            dialog.acceptButton.setText("Đăng ký");
        }
    }

    Dialog_dangky_onCheck2(Dialog_dangky dialog1){
        dialog = dialog1;
    }
}
