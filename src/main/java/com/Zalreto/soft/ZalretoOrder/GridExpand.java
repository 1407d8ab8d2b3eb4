package com.Zalreto.soft.ZalretoOrder;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures its whole height, so several area grids can stack in
 * one LinearLayout inside a ScrollView.
 */
public class GridExpand extends GridView {
	boolean expanded = false;

	public GridExpand(Context context) {
		super(context);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			getLayoutParams().height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
