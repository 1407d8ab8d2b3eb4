/*
 * Keeps the quantity label in step with the quantity field after every edit, then lets the dialog
 * refresh its send button.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_oder;

import android.text.Editable;
import android.text.TextWatcher;

import com.Zalreto.soft.ZalretoOrder.protocol;

import java.math.BigDecimal;

final class Dialog_oder_watch_count implements TextWatcher{
	final Dialog_oder dialog;

	Dialog_oder_watch_count(Dialog_oder dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		String value = dialog.edt_dl_count.getText().toString();
		if (value.equals("")) {
			dialog.tv_dl_count.setText("");
		} else {
			String str = "";
			// The field is disabled and only the keypad and the +/- buttons write it, so the text
			// always parses: a lone point is written "0.", and "0." and "3." are numbers here.
			BigDecimal bd_num = new BigDecimal(value);

			if (bd_num.compareTo(BigDecimal.ZERO) == 0) {
				// A zero quantity reads "Chưa!" for a new-item request and "Hủy!" for an existing
				// line, instead of a number.
				str = dialog.bolean_yeucau_monmoi ? "Chưa!" : "Hủy!";
			} else {
				if (dialog.bolean_yeucau_monmoi) {
					str = protocol.formatNumber_3(bd_num.toString());
				} else {
					// For an existing line the label shows the original quantity followed by the
					// change: original 2 and field 5 give the formatted 2, a plus sign, then the
					// formatted 3.
					String myString = String.valueOf(dialog.originalQuantity);
					bd_num = bd_num.subtract(new BigDecimal(myString));

					myString = protocol.formatNumber_3(myString);

					// When the quantity equals the original, str stays empty and the label goes
					// blank.
					if (bd_num.compareTo(BigDecimal.ZERO) != 0) {
						if (bd_num.compareTo(BigDecimal.ZERO) > 0) {
							myString += "+";
						}
						str = myString + protocol.formatNumber_3(bd_num.toString());
					}
				}
			}

			dialog.tv_dl_count.setText(str);
		}

		// Runs in every case, including a cleared field.
		dialog.updateSendButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
