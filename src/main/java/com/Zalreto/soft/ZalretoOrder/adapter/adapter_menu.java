/*
 * Binds each cursor row of ordered menu items into an inflated order_item view showing the name,
 * extra info, price with discount and a coloured quantity breakdown, and gives each row an
 * adapter_menu_click holding that row's values. The public fields tableTitle, readOnly and
 * orderItemListener are read by the click handler at click time, so setReadOnly also changes the
 * behaviour of rows already bound.
 */
package com.Zalreto.soft.ZalretoOrder.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_orderItem;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.protocol;

public final class adapter_menu extends CursorAdapter {
	public String tableTitle;
	public boolean readOnly;
	public interface_orderItem orderItemListener;

	public adapter_menu(Context context, Cursor cursor, String tableTitle,
			boolean readOnly, interface_orderItem orderItemListener) {
		super(context, cursor);

		this.tableTitle = tableTitle;
		this.readOnly = readOnly;
		this.orderItemListener = orderItemListener;
	}

	public final void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		final TextView tv_name = (TextView) view.findViewById(R.id.tv_cr_name), tv_price = (TextView) view
				.findViewById(R.id.tv_cr_price), tv_info = (TextView) view
				.findViewById(R.id.tv_cr_extrainfo), tv_count = (TextView) view
				.findViewById(R.id.tv_cr_count);

		final String name = cursor.getString(cursor.getColumnIndex("name"));
		tv_name.setText(name);

		final String extra = cursor
				.getString(cursor.getColumnIndex("extrainfo"));
		// An empty extrainfo shows a fixed default label instead of a blank line.
		if (extra.length() == 0) {
			tv_info.setText("Bình thường");
		} else {
			tv_info.setText(extra);
		}

		final int price = cursor.getInt(cursor.getColumnIndex("price")), discount = cursor
				.getInt(cursor.getColumnIndex("off"));

		final float count = cursor.getFloat(cursor.getColumnIndex("count")), service = cursor
				.getFloat(cursor.getColumnIndex("service")), newEntry = cursor
				.getFloat(cursor.getColumnIndex("new")), accept = cursor
				.getFloat(cursor.getColumnIndex("accept"));

		// The count text is built as HTML: green for served, orange for accepted, red for new
		// entries, all in bold, followed by the unit.
		StringBuilder countStringBuilder = new StringBuilder("<b>");
		// Số lượng đã phục vụ
		if (service > 0) {
			countStringBuilder.append("<font color='green'>"
					+ protocol.formatNumber_1(service) + "</font>");
		}

		// Số lượng được chấp nhận
		if (accept != 0) {
			// The " +" or space separator is added only when a green part precedes; a negative
			// accept gets a space instead of " +".
			countStringBuilder.append("<font color='#FFA500'>"
					+ (service <= 0 ? "" : (accept >= 0 ? " +" : " "))
					+ protocol.formatNumber_1(accept) + "</font>");
		}

		// Số lượng nhập mới
		if (newEntry != 0 || count == 0) {
			countStringBuilder.append("<font color='red'>"
					+ (service <= 0 && accept == 0 ? "" : (newEntry >= 0 ? " +" : " "))
					+ protocol.formatNumber_1(newEntry) + "</font>");
		}

		final String unit = cursor.getString(cursor.getColumnIndex("unit"));
		countStringBuilder.append("</b> " + unit);

		final String formatedPrice = protocol.formatNumber_2(price);
		// The discount suffix appears only when off is positive; off 10 gives " - 10%".
		final String str_off = discount > 0 ? " - " + discount + "%" : "";

		tv_count.setText(Html.fromHtml(countStringBuilder.toString()));
		tv_price.setText(formatedPrice + " đ" + str_off);

		// Row values are copied into the listener now because the cursor is repositioned for every
		// row that is bound.
		view.setOnClickListener(new adapter_menu_click(this, context, service,
				accept, name, unit, extra,
				cursor.getString(cursor.getColumnIndex("menuitem_code")),
				cursor.getInt(cursor.getColumnIndex("code")), count, cursor));
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup arg2) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.order_item, null);

		return v;
	}

}
