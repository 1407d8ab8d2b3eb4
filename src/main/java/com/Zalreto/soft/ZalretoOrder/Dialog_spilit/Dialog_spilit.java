/*
 * Builds a dialog that lists an order's items, each with three counter buttons tagged "S", "A" and
 * "N", whose limits come from the item's service, accept and new columns. onCreate loads the items
 * from the database into parallel arrays indexed by cursor row. Each button's id holds that row
 * index, so by_onClick can find the slots to update. The accept and cancel handlers, separate
 * classes given this dialog, are attached only when the query returns a cursor.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_spilit;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.DataClass;
import com.Zalreto.soft.ZalretoOrder.Interface.interface_split;
import com.Zalreto.soft.ZalretoOrder.R;

public final class Dialog_spilit extends Dialog {

	public Context context;
	public interface_split splitCallback;
	public String title;
	public String note;
	public int orderId;
	public int branchId;

	public TableLayout itemsTable;

	/**
	 * Parallel arrays with one slot per item row: the max arrays hold the column limits, and the
	 * count arrays hold the current picks, which start at 0.
	 */
	public int codes[];
	public int serviceMax[];
	public int newMax[];
	public int acceptMax[];
	public int serviceCount[];
	public int newCount[];
	public int acceptCount[];

	public Dialog_spilit(Context context, String title, String text, int orderId,int branchId,
			interface_split callback) {
		super(context);
		this.context = context;
		this.title = title;
		this.note = text;
		this.orderId = orderId;
		this.branchId = branchId;
		this.splitCallback = callback;
	}

	/**
	 * Raises the clicked button's counter by one, picking the array pair by the button's tag and
	 * the slot by its id, and stops at the limit; with serviceMax 2, an "S" button shows 1, then
	 * 2, then stays at 2. Counts never go down here, and any other tag changes nothing.
	 */
	public final void by_onClick(final View v) {
		Button bt = (Button) v;
		final int itemId = bt.getId();
		final String flag = (String) bt.getTag();
		if (flag.equals("S")) {
			if (serviceCount[itemId] < serviceMax[itemId]) {
				serviceCount[itemId] += 1;
				bt.setText(serviceCount[itemId] + "");
			}

		} else if (flag.equals("A")) {
			if (acceptCount[itemId] < acceptMax[itemId]) {
				acceptCount[itemId] += 1;
				bt.setText(acceptCount[itemId] + "");
			}

		} else if (flag.equals("N")) {
			if (newCount[itemId] < newMax[itemId]) {
				newCount[itemId] += 1;
				bt.setText(newCount[itemId] + "");
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.split_dialog);
		this.setTitle(title);
		((TextView) findViewById(R.id.sp_note)).setText(note);
		itemsTable = (TableLayout) findViewById(R.id.sp_items);
		final DataClass dataclass = new DataClass(context);
		dataclass.GetConnectDatabase();
		// When the result is null, no arrays are built and no accept or cancel listener is
		// attached, but the connection is still closed at the end.
		Cursor cur = dataclass.queryOrderItems(orderId, false);
		if (cur != null) {
			final int count = cur.getCount();
			codes = new int[count];
			serviceMax = new int[count];
			newMax = new int[count];
			acceptMax = new int[count];
			serviceCount = new int[count];
			newCount = new int[count];
			acceptCount = new int[count];
			int scol = cur.getColumnIndex("code");
			int ncol = cur.getColumnIndex("name");
			int infocol = cur.getColumnIndex("extrainfo");
			int smcol = cur.getColumnIndex("service");
			int nmcol = cur.getColumnIndex("new");
			int acol = cur.getColumnIndex("accept");
			// Moves back to before the first row so the loop visits every row from the start.
			cur.moveToPosition(-1);
			int idx = 0;
			while (cur.moveToNext()) {
				int code = cur.getInt(scol);
				String name = cur.getString(ncol);
				String extrainfo = cur.getString(infocol);
				int sm = cur.getInt(smcol);
				int nm = cur.getInt(nmcol);
				int am = cur.getInt(acol);
				codes[idx] = code;
				serviceMax[idx] = sm;
				newMax[idx] = nm;
				acceptMax[idx] = am;
				serviceCount[idx] = 0;
				newCount[idx] = 0;
				acceptCount[idx] = 0;
				final TableRow tableRow = new TableRow(context);
				// Non-empty extra info is appended in parentheses; for example, "Tea" with "large"
				// becomes "Tea (large)".
				final String lastName = (extrainfo.equals("") ? "" : " ("
						+ extrainfo + ")");
				final TextView itemName = new TextView(context);
				itemName.setPadding(7, 0, 7, 3);
				itemName.setTextColor(Color.WHITE);
				itemName.setTextSize(12);
				itemName.setText(name + lastName);
				Button button = new Button(context);
				button.setTextColor(context.getResources().getColor(
						R.color.GREEN));
				// A limit of 0 shows "v" on a disabled button, so that counter cannot be raised.
				if (sm == 0) {
					button.setText("v");
					button.setEnabled(false);
				} else {
					button.setText("0");
				}
				// The id is the row index, shared by all three buttons in a row; the tag tells
				// by_onClick which counter the button drives.
				button.setId(idx);
				button.setTag("S");
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						by_onClick(v);
					}
				});
				tableRow.addView(button);
				button = new Button(context);
				button.setTextColor(context.getResources().getColor(
						R.color.ORANGE));
				if (am == 0) {
					button.setText("v");
					button.setEnabled(false);
				} else {
					button.setText("0");
				}
				button.setId(idx);
				button.setTag("A");
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						by_onClick(v);
					}
				});
				tableRow.addView(button);
				button = new Button(context);
				button.setTextColor(context.getResources().getColor(
						R.color.RED));
				if (nm == 0) {
					button.setText("v");
					button.setEnabled(false);
				} else {
					button.setText("0");
				}
				button.setId(idx);
				button.setTag("N");
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						by_onClick(v);
					}
				});
				tableRow.addView(button);
				// The name and the row of buttons are added as separate children, so each item
				// takes two lines of the table.
				itemsTable
						.addView(itemName, new ViewGroup.LayoutParams(-3, -8));
				itemsTable.addView(tableRow, new ViewGroup.LayoutParams(-5, -6));
				idx++;
			}
			cur.close();
			((Button) findViewById(R.id.bt_accept))
					.setOnClickListener(new Dialog_spilit_click_accept(this));
			((Button) findViewById(R.id.bt_cancel))
					.setOnClickListener(new Dialog_spilit_click_cancel(this));
		}
		// Runs on both paths, after the cursor itself was closed inside the non-null branch.
		dataclass.CloseDataConnection();
	}

}
