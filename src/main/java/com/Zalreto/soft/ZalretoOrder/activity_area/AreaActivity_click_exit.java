/*
 * Routes the exit button to the activity's exit dialog; what exiting does is left to
 * ShowExitDialog.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.view.View;

final class AreaActivity_click_exit implements View.OnClickListener {
final AreaActivity activity;
AreaActivity_click_exit(AreaActivity activity) {
    this.activity = activity;
}


	@Override
	public void onClick(View v) {
		activity.ShowExitDialog();
	}

}
