package com.Zalreto.soft.ZalretoOrder.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The area chooser's list: one text row per area name.
 */
public final class adapter_area extends ArrayAdapter<String> {
	public adapter_area(Context context, List<String> areaNames) {
		super(context, android.R.layout.simple_list_item_1, areaNames);
	}
}
