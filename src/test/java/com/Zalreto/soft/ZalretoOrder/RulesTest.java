/*
 * Checks the app's local rules under Robolectric: the bill formula and number format in protocol,
 * how DataClass accepts, refuses and updates pipe-separated records, and how the order, pay and
 * discount dialogs react to presses. Each dialog gets a callback that stores its outgoing message
 * in sent, so a test reads what would go out, or sees that nothing did.
 */
package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.Dialog_giamgia.Dialog_giamgia;
import com.Zalreto.soft.ZalretoOrder.Dialog_oder.Dialog_oder;
import com.Zalreto.soft.ZalretoOrder.Dialog_pay.Dialog_pay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on, without the server. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * JUnit makes a new instance for each test method, so every test hosts its dialogs on its own
	 * activity and starts with sent at null.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	String sent;

	@Test
	public void billFormulaTakesPercentOrAmountAndNeverGoesNegative() {
		// The expected values apply service, then discount, then VAT, with values up to 100 read
		// as percents: 100000 plus 10% is 110000, less 5% is 104500, plus 10% VAT is 114950.
		assertEquals(114950, protocol.tinhtien_1(100000, 10, 5, 10));
		// Values above 100 count as amounts: 100000 + 5000 − 20000 = 85000.
		assertEquals(85000, protocol.tinhtien_1(100000, 5000, 20000, 0));
		// A VAT of 150 adds nothing, neither as a percent nor as an amount.
		assertEquals(100000, protocol.tinhtien_1(100000, 0, 0, 150));
		// A discount larger than the bill gives 0 rather than a negative total.
		assertEquals(0, protocol.tinhtien_1(10000, 0, 50000, 10));
		assertEquals("1000.05", protocol.formatNumber_1(1000.05f));
	}

	@Test
	public void dataClassChecksFieldCountsAndUpdates() {
		DataClass data = new DataClass(RuntimeEnvironment.getApplication()).GetConnectDatabase();
		// An area needs four fields; a refused record gives -1 and an insert gives a positive row
		// id.
		assertEquals(-1, data.insertArea("1|Sảnh|0"));
		assertTrue(data.insertArea("1|Sảnh|0|0") > 0);
		// Same field count as the next line, but the last three fields are empty, so it is
		// refused.
		assertEquals(-1, data.insertValuesTable("101|1|Bàn 1||||0|0|0|0|||"));
		assertTrue(data.insertValuesTable("101|1|Bàn 1||||0|0|0|0|a;0;|Lan|3") > 0);
		// A -1 field leaves that column as it is; the call answers with the status field given,
		// here 5.
		assertEquals(5, data.tableValuesUpdate("101|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|5"));
		// The name still changes, as read back below, though the answer is the -1 given for
		// status.
		assertEquals(-1, data.tableValuesUpdate("101|-1|Bàn Một|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1"));
		// -2 comes for an unknown table code and, on the next line, for too few fields.
		assertEquals(-2, data.tableValuesUpdate("999|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|5"));
		assertEquals(-2, data.tableValuesUpdate("101|-1|-1"));
		Cursor table = data.selectValuesTable(101);
		table.moveToFirst();
		assertEquals("Bàn Một", table.getString(table.getColumnIndex("name")));
		assertEquals("Lan", table.getString(table.getColumnIndex("customer")));
		assertEquals(5, table.getInt(table.getColumnIndex("status")));
		// A menu item needs ten fields, so the trailing empty field on the next line makes it
		// count.
		assertEquals(-1, data.insertValueMenuitem("M01|Phở|Tô|1|2|3|1|1|0"));
		assertTrue(data.insertValueMenuitem("M09|Đậu hũ chiên|Đĩa|30000|35000|40000|1|1|0|") > 0);
		// The search ignores Vietnamese marks, so "Dau hu" finds the item added above.
		assertEquals(1, data.searchMenuitems("Dau hu").getCount());
		assertEquals(0, data.getUser_table(101));
		assertEquals(0, data.getUser_table(999));
		// An order line needs eleven fields.
		assertEquals(-1, data.insertValueOderItem("1|101|M09||30000|0|2|0|2|0"));
		assertTrue(data.insertValueOderItem("1|101|M09||30000|0|2|0|2|-1|-1") > 0);
		assertTrue(data.updateOderItem("1|101|M09||30000|0|3|0|3|0|-1"));
		assertEquals(1, data.queryOrderItems(101, false).getCount());
		// Zero in every count takes the line off the table's list.
		assertTrue(data.updateOderItem("1|101|M09||30000|0|0|0|0|0|-1"));
		assertEquals(0, data.queryOrderItems(101, false).getCount());
	}

	Dialog_oder orderDialog(float quantity) {
		Dialog_oder dialog = new Dialog_oder(activity, "Bàn 1", "Phở bò", "Tô", "", "M01", quantity > 0 ? 7 : -1, quantity, 0, null, s -> sent = s);
		dialog.show();
		return dialog;
	}

	static String count(Dialog dialog) {
		return ((EditText) dialog.findViewById(R.id.et_dl_count)).getText().toString();
	}

	@Test
	public void orderKeypadKeepsItsLimits() {
		Dialog_oder dialog = orderDialog(0);
		assertEquals("1", count(dialog));
		// Five presses leave four digits: the quantity never goes past four.
		for (int id : new int[] { R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5 }) dialog.findViewById(id).performClick();
		assertEquals("1234", count(dialog));
		dialog.findViewById(R.id.bt_clear).performClick();
		// A leading point becomes "0." and a second point is ignored.
		for (int id : new int[] { R.id.bt_point, R.id.bt_5, R.id.bt_point }) dialog.findViewById(id).performClick();
		assertEquals("0.5", count(dialog));
		// On a fractional quantity the increment adds 0.1.
		dialog.findViewById(R.id.bt_dl_inc).performClick();
		assertEquals("0.6", count(dialog));
		dialog.findViewById(R.id.bt_clear).performClick();
		assertFalse(dialog.findViewById(R.id.bt_dl_send).isEnabled());
		Dialog_oder edit = orderDialog(9995);
		// 9995 plus 10 would pass four digits, so the press is refused.
		edit.findViewById(R.id.bt_dl_inc10).performClick();
		assertEquals("9995", count(edit));
		// Sending stays off while nothing differs from the edited line; choosing a note turns it
		// on, since a disabled view ignores performClick.
		assertFalse(edit.findViewById(R.id.bt_dl_send).isEnabled());
		edit.findViewById(R.id.bt_it).performClick();
		edit.findViewById(R.id.bt_dl_send).performClick();
		// The message is line id, item code, note and quantity.
		assertEquals("7|M01|Ít|9995", sent);
	}

	@Test
	public void payDialogShowsTheChange() {
		Dialog_pay dialog = new Dialog_pay(activity, 120000, false, 0, null, s -> sent = s);
		dialog.show();
		((EditText) dialog.findViewById(R.id.et_get)).setText("150.000");
		// 150000 given minus the 120000 total, shown with dots between thousands.
		assertEquals("30.000", ((TextView) dialog.findViewById(R.id.tv_return)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_get)).setText("100.000");
		// An amount below the total shows no change, yet accept still sends, with the amount
		// unformatted.
		assertEquals("", ((TextView) dialog.findViewById(R.id.tv_return)).getText().toString());
		dialog.findViewById(R.id.cb_bank).performClick();
		dialog.findViewById(R.id.bt_accept).performClick();
		assertEquals("1|100000|0", sent);
	}

	@Test
	public void discountDialogChecksVatAndSendsOnlyChanges() {
		Dialog_giamgia dialog = new Dialog_giamgia(activity, false, false, false, "", 2, 10, 0, 0, s -> sent = s);
		dialog.show();
		// Accepting with nothing changed sends nothing.
		dialog.findViewById(R.id.bt_accept).performClick();
		assertNull(sent);
		((EditText) dialog.findViewById(R.id.et_vatprice)).setText("21");
		// A VAT of 21 is refused and the dialog stays open, while 20 below is accepted.
		dialog.findViewById(R.id.bt_accept).performClick();
		assertNull(sent);
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.et_vatprice)).setText("20");
		dialog.findViewById(R.id.bt_accept).performClick();
		// The first two fields repeat values passed in, VAT is 20, and -1 marks each field left
		// unchanged.
		assertEquals("10|0|20|-1|-1|-1|-1", sent);
	}
}
