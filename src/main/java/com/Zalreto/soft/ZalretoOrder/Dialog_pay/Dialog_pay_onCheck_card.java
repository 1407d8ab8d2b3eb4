/*
 * Sets the payment kind from the chosen card radio button, prepaid or points card, and enables
 * accept on any selection; an unmatched id keeps the earlier kind.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_pay;

import android.widget.RadioGroup;

import com.Zalreto.soft.ZalretoOrder.Enum.enum_kind_pay;
import com.Zalreto.soft.ZalretoOrder.R;

final class Dialog_pay_onCheck_card implements RadioGroup.OnCheckedChangeListener {
	final Dialog_pay container;
	Dialog_pay_onCheck_card(Dialog_pay dialogpay) {
		container = dialogpay;
	}	
	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		if (checkedId == R.id.rb_amount) {
			container.payKind = enum_kind_pay.TheTraTruoc.ordinal();
		} else if (checkedId == R.id.rb_point) {
			container.payKind = enum_kind_pay.TheTichDiem.ordinal();
		}
		container.btn_accept.setEnabled(true);
	}
}
