/*
 * Supplies table buttons for a grid from parallel arrays indexed by table position: names, status
 * ordinals, combo strings and user strings. Each getView inflates a new table_item, picks the
 * button background from the status and the area kind, sets the label, and attaches an
 * adapter_table_click that reports the position to tableClick.
 */
package com.Zalreto.soft.ZalretoOrder.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.Zalreto.soft.ZalretoOrder.DataClass;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_statusTable;
import com.Zalreto.soft.ZalretoOrder.Interface.interface_tableClick;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.protocol;

public final class adapter_table extends BaseAdapter {
	public int int_area_kind = 0;
	public int table_width_heigh = 0;
	public Context context;
	public DataClass dataClass_adapterTable = null;
	public String[] str_aray_name;
	public int[] int_aray_status;
	public String[] str_aray_combo;
	public String[] str_aray_user;
	public interface_tableClick tableClick;

	public adapter_table(Context context, int areakind, String[] strArr_name,
			int[] iArr_status, String[] strArr2_combo, String[] strArr3_use,
			interface_tableClick tableClick) {
		this.context = context;

		this.str_aray_name = strArr_name;
		this.int_aray_status = iArr_status;
		this.str_aray_combo = strArr2_combo;
		this.str_aray_user = strArr3_use;
		this.tableClick = tableClick;
		this.int_area_kind = areakind;

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this.context);
		// parseInt throws if the "Icon" preference holds non-numeric text.
		this.table_width_heigh = Integer
				.parseInt(sharedPreferences.getString("Icon", "0"));

		this.dataClass_adapterTable = new DataClass(context);
		this.dataClass_adapterTable.GetConnectDatabase();
	}

	@Override
	public final int getCount() {
		// Only the names array sets the count, so the status, combo and user arrays must be at
		// least as long.
		return this.str_aray_name.length;
	}

	@Override
	public final Object getItem(int position) {
		// No item object is exposed; callers work with the position alone.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int tablePosition, View button,
			ViewGroup viewGroup) {
		// inflate layout
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh view is inflated on every call; the recycled view parameter is not reused but is
		// reassigned to hold the button.
		View child = inflater.inflate(R.layout.table_item, null);

		// set image
		button = child.findViewById(R.id.image_Table_status);
		Button buttonCast = (Button) button;

		int image = 0;

		// get string array StingValueOfArea
		String name = this.str_aray_name[tablePosition];

		// if combo
		if (this.int_aray_status[tablePosition] == enum_statusTable.DuocGhep
				.ordinal()) {
			name = "";
		} else {
			if (!this.str_aray_combo[tablePosition].equals("")) {
				name += " +";
			}
		}

		// Nếu là bàn được "gọi món", thì sáng xanh.
		if (this.int_aray_status[tablePosition] == enum_statusTable.DaPhucVu
				.ordinal()
				&& this.str_aray_user[tablePosition].contains(";@IT")) {
			// Area kinds 0, 7 and 14 choose their blue drawable; any other area kind leaves image
			// at 0, which clears the background.
			switch (this.int_area_kind) {
			case 0:
				image = R.drawable.table_blue;
				break;
			case 7:
				image = R.drawable.room_blue;
				break;
			case 14:
				image = R.drawable.entry_blue;
				break;
			}

			buttonCast.setBackgroundResource(image);
		} else {
			// The image index is the status ordinal plus the area kind; status 2 in area kind 7
			// reads protocol.int_image_index[9].
			image = this.int_aray_status[tablePosition]
					+ this.int_area_kind;
			buttonCast.setBackgroundResource(protocol.int_image_index[image]);
		}

		buttonCast.setTypeface(null, Typeface.BOLD);
		buttonCast.setTextColor(0xff421010);
		buttonCast.setText(name);

		// The button id becomes the position, and the position is also captured by the click
		// listener.
		buttonCast.setId(tablePosition);
		// set on click
		button.setOnClickListener(new adapter_table_click(this, tablePosition));

		return child;
	}

}
