/*
 * Handles a pick in the area chooser. The entry reading "Xem tất cả khu vực" shows every area's
 * tables. Any other index shows that area's tables, using the name, code and unit at the same
 * index.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.DialogInterface;
import android.widget.Toast;

final class AreaActivity_click_areaChosen implements DialogInterface.OnClickListener 
{
	final AreaActivity activity;

	AreaActivity_click_areaChosen(AreaActivity activity) {
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		
		if(activity.array_areaName_chonkv[which].trim().equals("Xem tất cả khu vực")){
			Toast.makeText(activity, "aaa", Toast.LENGTH_SHORT).show();
			activity.ShowTable_all();
		}
		else{
			activity.ShowTable(activity.array_areaName[which],activity.array_areaCode[which],activity.array_areaUnit[which]);
		}
	}
}
