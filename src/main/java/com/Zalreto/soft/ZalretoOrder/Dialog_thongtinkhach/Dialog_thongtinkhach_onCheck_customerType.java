/*
 * Follows the customer-type radio group: only the new-customer id sets isNewCustomer and shows the
 * name and address rows, and any other id hides both rows with GONE.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TableRow;

import com.Zalreto.soft.ZalretoOrder.R;

final class Dialog_thongtinkhach_onCheck_customerType implements RadioGroup.OnCheckedChangeListener {
	final Dialog_thongtinkhach dialog;

	Dialog_thongtinkhach_onCheck_customerType(Dialog_thongtinkhach dialogthongtinkhachVar) {
		dialog = dialogthongtinkhachVar;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		dialog.isNewCustomer = checkedId == R.id.rb_newcust;
		int i = dialog.isNewCustomer ? View.VISIBLE : View.GONE;
		((TableRow)dialog.findViewById(R.id.tr_name)).setVisibility(i);
		((TableRow)dialog.findViewById(R.id.tr_address)).setVisibility(i);
	}
}
