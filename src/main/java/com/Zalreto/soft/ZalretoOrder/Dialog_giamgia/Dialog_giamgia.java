/*
 * Shows the discount and surcharge dialog for an order. The constructor keeps the starting values,
 * and onCreate copies them into the checkboxes, text fields and guest button. The listener classes
 * in this package read the public widgets and fields back. The accept listener compares what is on
 * screen with the kept starting values and reports only a changed state through callback.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_giamgia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_extraCosts;
import com.Zalreto.soft.ZalretoOrder.R;

public final class Dialog_giamgia extends Dialog
{
	public interface_extraCosts callback;
	
	/**
	 * These are the starting values; nothing in the dialog writes them after construction, so the
	 * accept listener can tell which ones the user changed.
	 */
	public boolean freeChecked;
	public boolean vipChecked;
	public boolean readOnly;
	public String note;
	public int guestCount;
	public int serviceMoney;
	public int offPrice;
	public int vatPrice;
	
	public CheckBox freeCheckBox;
	public CheckBox vipCheckBox;
	public EditText noteEditText;
	public EditText serviceMoneyEditText;
	public EditText offPriceEditText;
	public EditText vatPriceEditText;
	public Button guestButton;
	
	public Dialog_giamgia(Context context, boolean free, boolean vip, boolean readonly, String note, int guestCount, int serviceMoney, int offPrice, int vatPrice, interface_extraCosts callback) {
		super(context);
		this.freeChecked = free;
		this.vipChecked = vip;
		this.readOnly = readonly;
		this.note = note;
		this.guestCount = guestCount;
		this.serviceMoney = serviceMoney;
		this.offPrice = offPrice;
		this.vatPrice = vatPrice;
		this.callback = callback;
}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extra_dialog);
		setTitle("Giảm giá / Phụ phí");

		freeCheckBox = (CheckBox) findViewById(R.id.cb_free);
		freeCheckBox.setChecked(freeChecked);
		vipCheckBox = (CheckBox) findViewById(R.id.cb_vip);
		vipCheckBox.setChecked(vipChecked);
		noteEditText = (EditText) findViewById(R.id.et_note);
		noteEditText.setText(note);
		serviceMoneyEditText = (EditText) findViewById(R.id.et_servicemoney);
		serviceMoneyEditText.setText(String.valueOf(serviceMoney));
		offPriceEditText = (EditText) findViewById(R.id.et_offprice);
		offPriceEditText.setText(String.valueOf(offPrice));
		vatPriceEditText = (EditText) findViewById(R.id.et_vatprice);
		vatPriceEditText.setText(String.valueOf(vatPrice));
		guestButton = (Button) findViewById(R.id.bt_guest);
		guestButton.setText(String.valueOf(guestCount));
		// Read-only locks only the free box, the VIP box and the discount field; service money,
		// VAT, the note and the guest count stay editable.
		if(readOnly){
			freeCheckBox.setEnabled(false);
			vipCheckBox.setEnabled(false);
			offPriceEditText.setEnabled(false);			
		}
		// Listeners are attached after the initial setChecked calls, so loading the starting state
		// does not trigger the free/VIP exclusion; if both start true, both show checked.
		freeCheckBox.setOnCheckedChangeListener(new Dialog_giamgia_onCheck_free(this));
		vipCheckBox.setOnCheckedChangeListener(new Dialog_giamgia_onCheck_vip(this));
		
		// Each tap on the guest button counts up, and accept reads the count back from the button
		// text.
		guestButton.setOnClickListener(new Dialog_giamgia_click_guest(this));
		
		Button btnAccept = (Button) findViewById(R.id.bt_accept);
		btnAccept.setOnClickListener(new Dialog_giamgia_click_accept(this));
		Button btnCancel = (Button) findViewById(R.id.bt_cancel);
		btnCancel.setOnClickListener(new Dialog_giamgia_click_cancel(this));
	}
}

// extraCosts giamgia/phuphi
