/*
 * Builds the registration dialog. It inflates the layout, keeps its inputs in public fields, and
 * passes itself to two checkbox listeners and two button listeners, which read and change those
 * fields directly. The deviceId and mode given to the constructor stay fixed. The accept handler
 * sets retrieve later, and the background task reads it.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Zalreto.soft.ZalretoOrder.R;

public final class Dialog_dangky extends Dialog {
    public Context context;
    public String deviceId;
    public int mode;
    /**
     * Copied from the get checkbox on each accept click, so it stays false until the first click.
     */
    public boolean retrieve;
    public Button acceptButton;
    public CheckBox trialCheckBox;
    public CheckBox getCheckBox;
    public EditText edt_user, passEdit, otpEdit, licenseEdit;

    public Dialog_dangky(Context context, String deviceId, int mode) {
        super(context);
        this.context = context;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_dialog);
        setTitle("Đăng ký sử dụng");
        trialCheckBox = (CheckBox) findViewById(R.id.cb_trial);
        getCheckBox = (CheckBox) findViewById(R.id.cb_get);
        edt_user = (EditText) findViewById(R.id.et_user);
        passEdit = (EditText) findViewById(R.id.et_pass);
        otpEdit = (EditText) findViewById(R.id.et_otp);
        licenseEdit = (EditText) findViewById(R.id.et_licid);
        // A positive mode hides the trial checkbox. It still takes its space (INVISIBLE, not
        // GONE), and its listener is still attached below.
        if (mode > 0)
            trialCheckBox.setVisibility(View.INVISIBLE);
        trialCheckBox.setOnCheckedChangeListener(new Dialog_dangky_onCheck1(this));
        getCheckBox.setOnCheckedChangeListener(new Dialog_dangky_onCheck2(this));
        acceptButton = (Button) findViewById(R.id.bt_accept);
        acceptButton.setOnClickListener(new Dialog_dangky_click1(this));
        ((Button) findViewById(R.id.bt_cancel)).setOnClickListener(new Dialog_dangky_click2(this));
    }
}
