/*
 * Shows a payment dialog for a whole-number amount, with the total and the received field both
 * filled with the formatted amount and the change set to "0". When payBoolean is true, the
 * received and change rows and the bank checkbox are hidden, the card-pay radio group is shown,
 * and the accept button starts disabled. Views are kept in public fields so that the listener
 * classes built in onCreate, each given this dialog, can reach them.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_payment;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.protocol;

public final class Dialog_pay extends Dialog {

	public Context context;
	public interface_payment payCallback;
	/**
	 * Amount due; the text watcher subtracts it from the parsed received value to compute the
	 * change.
	 */
	public int amount;
	public int payKind;
	/**
	 * Semicolon-separated text, of which only the first two parts are used, as suffixes for two
	 * radio button labels.
	 */
	public String payOptions;
	public boolean bolean_ThanhtoanThanhvien_or_ThanhtoanTienmat;

	public TextView tv_total;
	public EditText edt_get;
	public TextView tv_return;
	public CheckBox cbox_bank;
	public CheckBox cbox_print;
	public RadioGroup radioGroup_cardpay;
	public Button btn_accept;

	/**
	 * Only stores the arguments; views are looked up in onCreate, so every view field stays null
	 * until the dialog is created.
	 */
	public Dialog_pay(Context context, int tamount,
			boolean payBoolean,
			int payKind, String payOptions, interface_payment callback) {
		super(context);
		this.context = context;
		this.amount=tamount;
		this.bolean_ThanhtoanThanhvien_or_ThanhtoanTienmat=payBoolean;
		this.payKind = payKind;
		this.payOptions = payOptions;
		this.payCallback = callback;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_dialog);

		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_total.setText(protocol.formatNumber_2(amount));

		edt_get = (EditText) findViewById(R.id.et_get);
		edt_get.setText(protocol.formatNumber_2(amount));

		tv_return = (TextView) findViewById(R.id.tv_return);
		tv_return.setText("0");

		cbox_bank = (CheckBox) findViewById(R.id.cb_bank);
		cbox_print = (CheckBox) findViewById(R.id.cb_print);

		radioGroup_cardpay = (RadioGroup) findViewById(R.id.rg_cardpay);

		btn_accept = (Button) findViewById(R.id.bt_accept);

		if (bolean_ThanhtoanThanhvien_or_ThanhtoanTienmat) {
			// payOptions must hold at least two ';'-separated parts, since indexes 0 and 1 are
			// read; for example, "100;20" appends "  (100)" to the rb_amount label and "  (20)" to
			// the rb_point label.
			if (payOptions != null) {
				String lst_for_itemPayoptions[] = payOptions.split(";");
				RadioButton itm;
				itm = (RadioButton) findViewById(R.id.rb_amount);
				itm.setText(itm.getText() + "  (" + lst_for_itemPayoptions[0]
						+ ")");
				itm = (RadioButton) findViewById(R.id.rb_point);
				itm.setText(itm.getText() + "  (" + lst_for_itemPayoptions[1]
						+ ")");
			}
			((TableRow) findViewById(R.id.tr_get)).setVisibility(View.INVISIBLE);
			((TableRow) findViewById(R.id.tr_return))
					.setVisibility(View.INVISIBLE);
			cbox_bank.setVisibility(View.INVISIBLE);
			radioGroup_cardpay.setVisibility(View.VISIBLE);
			edt_get.setEnabled(false);
			btn_accept.setEnabled(false);
		}
		// The print checkbox starts from the "printbill" flag in the private "configs"
		// preferences, and is unchecked when the key is absent.
		SharedPreferences settings = context.getSharedPreferences(
				"configs", Context.MODE_PRIVATE);
		cbox_print.setChecked(settings.getBoolean("printbill", false));
		// Listeners are attached only after every view field is assigned, because each one
		// receives this dialog and may read its fields.
		cbox_bank.setOnCheckedChangeListener(new Dialog_pay_onCheck_bank(this));
		radioGroup_cardpay.setOnCheckedChangeListener(new Dialog_pay_onCheck_card(this));
		edt_get.setOnFocusChangeListener( new Dialog_pay_onFocusChange_amount(this));
		edt_get.addTextChangedListener(new Dialog_pay_watch(this));
		btn_accept.setOnClickListener(new Dialog_pay_click_accept(this));
		((Button) findViewById(R.id.bt_cancel))
				.setOnClickListener(new Dialog_pay_click_cancel(this));

	}

}
