/*
 * Watches the order dialog's note field: afterTextChanged re-checks the Send button, while the
 * other two TextWatcher callbacks are left empty.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_oder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the Send button after every change of the note field.
 */
final class Dialog_oder_watch_extrainfo implements TextWatcher {
	final Dialog_oder dialog;

	Dialog_oder_watch_extrainfo(Dialog_oder dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs once the edit is applied, so the check sees the new note.
		dialog.updateSendButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
