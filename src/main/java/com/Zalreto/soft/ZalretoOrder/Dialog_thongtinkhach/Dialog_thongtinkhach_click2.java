package com.Zalreto.soft.ZalretoOrder.Dialog_thongtinkhach;

import android.view.View;

final class Dialog_thongtinkhach_click2 implements View.OnClickListener {
	final Dialog_thongtinkhach dialog;

	Dialog_thongtinkhach_click2(Dialog_thongtinkhach dialogthongtinkhachVar) {
		dialog = dialogthongtinkhachVar;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
