/*
 * Builds a quantity and a free-text note for one menu item in a dialog, then hands them to
 * resultListener as one "itemId|menuItemCode|note|count" string. onCreate wires the on-screen
 * keys: digit and point keys go through buttonNum_onClick, the plus, minus and +N keys change the
 * count with BigDecimal under a 9999 cap, and note keys append text through
 * buttonTextGhichu_onClick. All these handlers share two flags: isFreshInput decides whether a
 * digit replaces or extends the count, and hasDecimalPoint picks a step of 1 or 0.1. When itemId
 * is -1, loadFromCursor searches the cursor to decide between adding a new line and editing a
 * found one. updateSendButton enables sending only for a positive new entry or a changed edit.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_oder;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.Interface.interface_orderItem;
import com.Zalreto.soft.ZalretoOrder.R;
import com.Zalreto.soft.ZalretoOrder.protocol;

import java.math.BigDecimal;

public final class Dialog_oder extends Dialog {

	public Button btn_cong_5;
	public Button btn_cong_10;
	public EditText edt_dl_count;
	public EditText edt_dl_extrainfo;
	public TextView tv_dl_count;
	public TableLayout table_layout_num;
	public TableLayout table_layout_note;
	public Button btn_dl_send;
	public Context context;
	TextView tv_title;
	/**
	 * Quantity the dialog opened with; on an edit, updateSendButton keeps Send disabled while the
	 * count still equals it and the note is unchanged, and a value of zero or less lets
	 * loadFromCursor fill it in.
	 */
	public float originalQuantity;
	/**
	 * Lower bound for the minus key and for Send; a value of zero or less lets Send accept any
	 * count.
	 */
	public float minQuantity;
	/**
	 * Note text used to match a cursor line and, on an edit, the baseline that updateSendButton
	 * compares the note field against.
	 */
	public String str_extrainfo;
	public String productName;
	public String productUnit;
	public String tableTitle;
	public String menuItemCode;
	/**
	 * Line id put first in the result; -1 makes onCreate search the cursor, and a match there
	 * replaces it with that line's code column.
	 */
	public int itemId;
	public interface_orderItem resultListener;
	/**
	 * Order lines, read through the columns code, menuitem_code, extrainfo, count and service.
	 */
	public Cursor cursor_dialogOder;

	public Dialog_oder(Context context, String tableTitle, String productName, String productUnit, String extrainfo, String menuItemCode, int itemId, float quantity, float minquantity, Cursor listViewData, interface_orderItem resultListener) {
		super(context);
		this.context = context;
		this.tableTitle = tableTitle;
		this.productName = productName;
		this.productUnit = productUnit;
		this.str_extrainfo = extrainfo;
		this.menuItemCode = menuItemCode;
		this.itemId = itemId;
		this.originalQuantity = quantity;
		this.minQuantity = minquantity;
		this.cursor_dialogOder = listViewData;
		this.resultListener = resultListener;
	}

	/**
	 * True when the next digit key should replace the count rather than extend it; typing clears
	 * it and turns the text red, while step keys set it and turn the text black.
	 */
	public boolean isFreshInput = true;
	/**
	 * Chooses the step of the plus and minus keys: 0.1 when the count text holds a point,
	 * otherwise 1.
	 */
	public boolean hasDecimalPoint = false;
	/**
	 * True when the dialog adds a new line rather than editing one; it hides the +N keys, picks
	 * the title and changes the rule in updateSendButton.
	 */
	public boolean bolean_yeucau_monmoi = false;

	/**
	 * Appends the pressed key's label to the note, with a space in between unless the note is
	 * empty or the label is a comma; an empty label does nothing. For example, note "Ít", then
	 * "Đá", then "," gives "Ít Đá,".
	 */
	public final void buttonTextGhichu_onClick(View v) {
		String text = ((Button) v).getText().toString();
		String extrainfo = edt_dl_extrainfo.getText().toString();
		if (!text.equals("")) {

			if (!extrainfo.equals("") && !text.equals(",")) {
				extrainfo += " ";
			}

			extrainfo += text;
			edt_dl_extrainfo.setText(extrainfo);
		}
	}

	/**
	 * On fresh input the key replaces the text, with "." becoming "0."; afterwards a lone "0" is
	 * replaced by a digit, and other text is extended unless it already has four characters or a
	 * second point is typed. For example "1", "2", ".", "5" gives "12.5", and a fifth key is
	 * ignored.
	 */
	public final void buttonNum_onClick(View v) {
		String newKey = ((Button) v).getText().toString();
		String text = edt_dl_count.getText().toString();

		// An empty field counts as "0", so the lone-zero rule below applies to it.
		if (text.equals("")) {
			text = "0";
		}

		if (isFreshInput) {
			if (newKey.equals(".")) {
				text = "0" + newKey;
			} else {
				text = newKey;
			}
			edt_dl_count.setText(text);
			edt_dl_count.setTextColor(Color.RED);
			isFreshInput = false;
		} else {
			if (text.equals("0") && !newKey.equals(".")) {
				text = newKey;
				edt_dl_count.setText(text);
			} else {
				// Four characters caps typed values at 9999, the same limit the step keys keep.
				if (text.length() == 4) {
					return;
				}
				if (text.contains(".") && newKey.equals(".")) {
					return;
				}

				text += newKey;
				edt_dl_count.setText(text);
			}
		}

		// Recomputed after each accepted key, so the step keys switch to 0.1 as soon as a point is
		// typed.
		hasDecimalPoint = text.contains(".");
	}

	/**
	 * Adds the number shown on the pressed key to the count, for the two +N keys; a sum above 9999
	 * leaves the count untouched. For example "9995" plus 5 would be 10000, so nothing happens.
	 */
	public final void buttonInc_onClick(View v) {
		String value = edt_dl_count.getText().toString();
		// The count text is never empty, and one ending in "." (e.g. "3.") parses as well.
		BigDecimal bd_in = new BigDecimal(value);
		BigDecimal bd_out = bd_in.add(new BigDecimal(((Button) v).getText().toString()));

		if (bd_out.compareTo(new BigDecimal(9999)) <= 0) {
			edt_dl_count.setText(bd_out.toString());

			// A step ends any digit entry in progress, so the next digit starts a new count.
			if (!isFreshInput) {
				edt_dl_count.setTextColor(Color.BLACK);
				isFreshInput = true;
			}

		}
	}

	/**
	 * Looks for an order line with this item code and the note currently typed, then, only when
	 * originalQuantity is zero or less, sets the dialog up as a new line (quantity 1, floor 0.01)
	 * or as an edit of the found line (its count, floor 0 or its service value). A match replaces
	 * itemId with that line's code even when the setup is skipped.
	 */
	public void loadFromCursor() {
		str_extrainfo = edt_dl_extrainfo.getText().toString();
		float old_count = 0, old_service = 0;
		// Stays -1 unless a line of this item and note is found; that line is then edited.
		int index_extrainfo = -1;

		if (cursor_dialogOder != null) {
			int index_code = cursor_dialogOder.getColumnIndex("code");
			int index_menuitem_code = cursor_dialogOder.getColumnIndex("menuitem_code");
			int index_extrainfo_column = cursor_dialogOder.getColumnIndex("extrainfo");
			int index_count = cursor_dialogOder.getColumnIndex("count");
			int index_service = cursor_dialogOder.getColumnIndex("service");

			// Rewinds first, so a cursor already moved by an earlier pass is searched from its
			// first row.
			cursor_dialogOder.moveToPosition(-1);
			while (cursor_dialogOder.moveToNext()) {
				// Item code and note must both match exactly; the first such row wins.
				if (cursor_dialogOder.getString(index_menuitem_code).equals(menuItemCode) && cursor_dialogOder.getString(index_extrainfo_column).equals(str_extrainfo)) {
					index_extrainfo = index_extrainfo_column;
					itemId = cursor_dialogOder.getInt(index_code);
					old_count = cursor_dialogOder.getFloat(index_count);
					old_service = cursor_dialogOder.getFloat(index_service);
					break;
				}
			}
		}

		if (originalQuantity <= 0) {
			if (index_extrainfo == -1) {
				bolean_yeucau_monmoi = true;
				originalQuantity = 1;
				// The minus key stops a new line at 0.01 rather than zero, e.g. "1" minus 1 gives
				// 0, which is raised to 0.01.
				minQuantity = 0.01f;

				if (!isFreshInput) {
					edt_dl_count.setTextColor(Color.BLACK);
					isFreshInput = true;
				}
			} else {
				// With the cancelitem setting on, the floor drops to 0 so an edited line can be
				// lowered to nothing; otherwise it cannot go below its service value.
				boolean cancelItem = context.getSharedPreferences("configs", Context.MODE_PRIVATE).getBoolean("cancelitem", false);
				bolean_yeucau_monmoi = false;
				originalQuantity = old_count;
				minQuantity = cancelItem ? 0 : old_service;
			}

			tv_title.setText(tableTitle + " - " + (bolean_yeucau_monmoi ? "Yêu cầu món mới" : "Thay đổi yêu cầu món"));

			edt_dl_count.setText(protocol.formatNumber_3(String.valueOf(originalQuantity)));
			// Runs after the count text and mode are set, so the Send state reflects both.
			updateSendButton();

			// The +N keys are hidden for a new line and shown for an edit.
			int tam_visibility = bolean_yeucau_monmoi ? View.INVISIBLE : View.VISIBLE;
			btn_cong_5.setVisibility(tam_visibility);
			btn_cong_10.setVisibility(tam_visibility);
		}
	}

	/**
	 * An empty count disables Send; for a new line any count above zero enables it; for an edit it
	 * stays disabled only while note and count both equal their starting values. For example,
	 * starting at 2 with note "Ít", typing "2.0" keeps it disabled because 2.0 equals 2.0f, while
	 * "3" enables it.
	 */
	public void updateSendButton() {
		String extrainfo = edt_dl_extrainfo.getText().toString();
		String value_countnew = edt_dl_count.getText().toString();
		boolean status;

		if (value_countnew.equals("")) {
			status = false;
		} else {
			// A trailing "." still parses here ("3." is 3.0), as it does for BigDecimal.
			float countnew = Float.parseFloat(value_countnew);

			if (bolean_yeucau_monmoi) {
				status = countnew > 0;
			} else {
				status = !(extrainfo.equals(str_extrainfo) && countnew == originalQuantity);
			}
		}

		btn_dl_send.setEnabled(status);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which throws otherwise; the
		// layout shows its own title in tv_title instead.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/**
		 * the content of the dialog is taken from the order_dialog.xml file.
		 */
		setContentView(R.layout.order_dialog);
		table_layout_note = (TableLayout) findViewById(R.id.tl_note);
		table_layout_num = (TableLayout) findViewById(R.id.tl_num);
		tv_title = (TextView) findViewById(R.id.tv_dl_titleOder);

		((TextView) findViewById(R.id.tv_dl_name)).setText(productName + " (" + productUnit + ")");

		tv_dl_count = (TextView) findViewById(R.id.tv_dl_count);

		edt_dl_extrainfo = (EditText) findViewById(R.id.et_dl_extrainfo);
		// The note is filled before its watcher is attached, so this first text is not reported to
		// the watcher.
		edt_dl_extrainfo.setText(str_extrainfo);
		edt_dl_extrainfo.addTextChangedListener(new Dialog_oder_watch_extrainfo(Dialog_oder.this));

		edt_dl_count = (EditText) findViewById(R.id.et_dl_count);
		// Disabled so the count changes only through the dialog's keys; its watcher is attached
		// before the first value is written at the end of this method.
		edt_dl_count.setEnabled(false);
		edt_dl_count.addTextChangedListener(new Dialog_oder_watch_count(Dialog_oder.this));

		((Button) findViewById(R.id.bt_switch)).setOnClickListener(new Dialog_oder_switch_soluong_ghichu_click(Dialog_oder.this));
		((Button) findViewById(R.id.bt_switch2)).setOnClickListener(new Dialog_oder_switch_soluong_ghichu_click(Dialog_oder.this));

		((Button) findViewById(R.id.bt_dl_inc)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds 0.1 when the count holds a point and 1 otherwise, e.g. "2.5" becomes "2.6"
				// and "3" becomes "4"; a result above 9999 is dropped.
				String value_countnew = edt_dl_count.getText().toString();

				if (value_countnew.equals("")) {
					value_countnew = "0";
				}

				BigDecimal bd_min, bd_baseQuantity = new BigDecimal(value_countnew);

				if (hasDecimalPoint) {
					bd_min = new BigDecimal("0.1");
				} else {
					bd_min = new BigDecimal(1);
				}

				bd_baseQuantity = bd_baseQuantity.add(bd_min);

				if (bd_baseQuantity.compareTo(new BigDecimal(9999)) <= 0) {
					edt_dl_count.setText(bd_baseQuantity.toString());

					if (!isFreshInput) {
						edt_dl_count.setTextColor(Color.BLACK);
						isFreshInput = true;
					}

				}
			}
		});

		((Button) findViewById(R.id.bt_dl_dec)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only while the count is above minQuantity, stepping by 1 or 0.1 like the
				// plus key and clamping the result to zero and then to minQuantity.
				String value_countnew = edt_dl_count.getText().toString();

				if (value_countnew.equals("")) {
					value_countnew = "0";
				}

				BigDecimal bd_baseQuantity = new BigDecimal(value_countnew), bd_min;

				if (hasDecimalPoint) {
					bd_min = new BigDecimal("0.1");
				} else {
					bd_min = new BigDecimal(1);
				}

				// Built from String.valueOf so a float such as 0.01f compares as the decimal 0.01
				// rather than its exact binary value.
				BigDecimal bd_minQuantity = new BigDecimal(String.valueOf(minQuantity));
				if (bd_baseQuantity.compareTo(bd_minQuantity) > 0) {
					bd_baseQuantity = bd_baseQuantity.subtract(bd_min);

					if (bd_baseQuantity.compareTo(BigDecimal.ZERO) < 0) {
						bd_baseQuantity = BigDecimal.ZERO;
					}

					if (bd_baseQuantity.compareTo(bd_minQuantity) < 0) {
						bd_baseQuantity = bd_minQuantity;
					}

					edt_dl_count.setText(bd_baseQuantity.toString());

					if (!isFreshInput) {
						edt_dl_count.setTextColor(Color.BLACK);
						isFreshInput = true;
					}

				} else if (minQuantity > 0 && !bolean_yeucau_monmoi) {
					// At or below the floor, an edited line with a positive floor refuses with a
					// toast; a new line at its floor changes silently nothing.
					Toast.makeText(context, "Hủy món chỉ dành cho người dùng cấp cao!", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Kept in fields so loadFromCursor can hide them for a new line.
		btn_cong_5 = (Button) findViewById(R.id.bt_dl_inc5);
		btn_cong_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonInc_onClick(v);
			}
		});
		btn_cong_10 = (Button) findViewById(R.id.bt_dl_inc10);
		btn_cong_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonInc_onClick(v);
			}
		});

		btn_dl_send = (Button) findViewById(R.id.bt_dl_send);
		btn_dl_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Accepts the count when there is no positive floor or the count reaches
				// minQuantity; otherwise it shows the same toast as the minus key and stays open.
				BigDecimal bd_input = new BigDecimal(edt_dl_count.getText().toString());

				BigDecimal bd_minQuantity = new BigDecimal(String.valueOf(minQuantity));
				if (minQuantity <= 0 || bd_input.compareTo(bd_minQuantity) >= 0) {
					// Fields are joined with "|", e.g. "12|A01|Ít Đá|2.5".
					resultListener.onItem(itemId + "|" + menuItemCode + "|" + edt_dl_extrainfo.getText() + "|" + edt_dl_count.getText());
					dismiss();
				} else {
					Toast.makeText(context, "Hủy món chỉ dành cho người dùng cấp cao!", Toast.LENGTH_LONG).show();
				}
			}
		});

		((Button) findViewById(R.id.bt_dl_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Twelve note labels come from the meniextras setting, split on "|" with limit -1 so empty
		// entries keep their places; the setting must hold at least twelve parts, one per key
		// below, and an empty label makes its key do nothing.
		final String[] arrayList_strKeyboard = context.getSharedPreferences("configs", Context.MODE_PRIVATE)
				.getString("meniextras", "Ít|Nhiều|Không|Có|Đá|Sữa|Đường|Gừng|Nóng|Lạnh|Ngọt|Chua").split("\\|", -1);

		Button button_ghichu_string = (Button) findViewById(R.id.bt_it);
		button_ghichu_string.setText(arrayList_strKeyboard[0]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_nhieu);
		button_ghichu_string.setText(arrayList_strKeyboard[1]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_khong);
		button_ghichu_string.setText(arrayList_strKeyboard[2]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_co);
		button_ghichu_string.setText(arrayList_strKeyboard[3]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_da);
		button_ghichu_string.setText(arrayList_strKeyboard[4]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_sua);
		button_ghichu_string.setText(arrayList_strKeyboard[5]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_duong);
		button_ghichu_string.setText(arrayList_strKeyboard[6]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_gung);
		button_ghichu_string.setText(arrayList_strKeyboard[7]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_nong);
		button_ghichu_string.setText(arrayList_strKeyboard[8]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_lanh);
		button_ghichu_string.setText(arrayList_strKeyboard[9]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_ngot);
		button_ghichu_string.setText(arrayList_strKeyboard[10]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		button_ghichu_string = (Button) findViewById(R.id.bt_chua);
		button_ghichu_string.setText(arrayList_strKeyboard[11]);
		button_ghichu_string.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_n1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_phay)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonTextGhichu_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_xoa)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_dl_extrainfo.setText("");
			}
		});

		/**
		 * buttons number to enter the quantity.
		 */
		((Button) findViewById(R.id.bt_1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_4)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_5)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_6)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_7)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_8)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_9)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_0)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_point)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonNum_onClick(v);
			}
		});

		((Button) findViewById(R.id.bt_clear)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts "0" and marks typing as in progress, so the next digit replaces the zero
				// through the lone-zero rule and "." gives "0.".
				edt_dl_count.setText("0");

				if (isFreshInput) {
					edt_dl_count.setTextColor(Color.RED);
					isFreshInput = false;
				}

				hasDecimalPoint = false;
			}
		});

		// With an id of -1 the cursor decides between a new line and an edit; otherwise the dialog
		// edits with the given quantity and floor.
		if (itemId == -1) {
			loadFromCursor();
		} else {
			bolean_yeucau_monmoi = false;
			tv_title.setText(tableTitle + " - Thay đổi yêu cầu món");
			edt_dl_count.setText(protocol.formatNumber_3(String.valueOf(originalQuantity)));
			updateSendButton();
		}

		// Set from the first value shown, so an opening count such as "1.5" steps by 0.1 from the
		// start.
		hasDecimalPoint = edt_dl_count.getText().toString().contains(".");
	}
}
