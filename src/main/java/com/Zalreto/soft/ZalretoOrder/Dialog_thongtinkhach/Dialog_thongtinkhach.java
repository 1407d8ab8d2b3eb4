/*
 * Collects a customer's name, address, phone and note, plus a customer type chosen in a radio
 * group. The views are built and wired in onCreate. The type group, the accept button and the
 * cancel button each get a separate handler class that receives this dialog, so those handlers can
 * read the public fields and call the stored listener.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_customerInfo;
import com.Zalreto.soft.ZalretoOrder.R;

/**
 * Views, context and listener are public fields so that the separate handler classes can read them
 * through the dialog they are given.
 */
public final class Dialog_thongtinkhach extends Dialog{
	public EditText nameInput,addressInput,phoneInput,noteInput;
	public Button acceptButton;
	public Context context;
	public interface_customerInfo listener;
	/**
	 * Starts as false until the type handler changes it.
	 */
	public boolean isNewCustomer = false;
	public RadioGroup customerTypeGroup;

	public Dialog_thongtinkhach(Context context, interface_customerInfo listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or they find no views and return
		// null.
		setContentView(R.layout.customer_dialog);
		setTitle("Thông tin khách");
		customerTypeGroup = (RadioGroup)findViewById(R.id.rg_oldnew);
		nameInput = (EditText)findViewById(R.id.et_name);
		addressInput = (EditText)findViewById(R.id.et_address);
		phoneInput = (EditText)findViewById(R.id.et_phone);
		noteInput = (EditText)findViewById(R.id.et_note);
		acceptButton = (Button)findViewById(R.id.bt_accept);
		customerTypeGroup.setOnCheckedChangeListener(new Dialog_thongtinkhach_onCheck_customerType(this));
		acceptButton.setOnClickListener(new Dialog_thongtinkhach_click_accept(this));
		((Button)findViewById(R.id.bt_cancel)).setOnClickListener(new Dialog_thongtinkhach_click_cancel(this));
	}
}
