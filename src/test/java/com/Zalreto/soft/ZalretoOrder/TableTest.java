/*
 * Runs the table screen end to end through PosTest: each test logs in, opens a table from the area
 * grid, then acts on its views, menus and dialogs. waitFor is used wherever the screen changes
 * only once the server answers, and operator is given lines in the server's own message format,
 * such as a table update, a message or a notice. Expected texts and sums come from the data the
 * server starts with, so Bàn 4 and Bàn 5 keep the same totals from test to test.
 */
package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.Dialog_oder.Dialog_oder;
import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;
import com.Zalreto.soft.ZalretoOrder.activity_table.TableActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

public class TableTest extends PosTest {
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** A menu tile by its item code, in the menu grid. */
	static View menuTile(ViewGroup group, String code) {
		// Searches depth first through nested groups and gives the first view whose tag equals the
		// item code, or null when the grid has none.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (code.equals(child.getTag())) return child;
			if (child instanceof ViewGroup) {
				View found = menuTile((ViewGroup) child, code);
				if (found != null) return found;
			}
		}
		return null;
	}

	static View row(TableActivity table, int position) {
		// With no recycled view and no parent, each call builds a new row view rather than
		// returning the one on screen.
		return table.adapter_menu.getView(position, null, null);
	}

	static void press(Dialog dialog, int... ids) {
		for (int id : ids) dialog.findViewById(id).performClick();
	}

	ActivityController<?> controllerOf(Activity activity) {
		for (ActivityController<?> c : controllers)
			if (c.get() == activity) return c;
		// Fails the test when the activity was not started through one of the controllers PosTest
		// keeps.
		throw new AssertionError();
	}

	@Test
	public void orderViewShowsTheSummaryAndTheBill() {
		AreaActivity area = login("quanly", "tn901");
		// Picks the first area in the area choice dialog.
		choose(0);
		TableActivity table = openTable(area, "Bàn 4");
		// Two lines, while the summary below adds up three portions.
		assertEquals(2, table.adapter_menu.getCount());
		assertTrue(text(table, R.id.tv_order).startsWith("Phở bò (2) | Cà phê sữa (1)"));
		assertEquals("Khách: Chị Lan", text(table, R.id.tv_customer));
		assertTrue(text(table, R.id.tv_service).startsWith("Lượng món: 3"));
		assertEquals("Tiền món: 125.000 đ", text(table, R.id.tv_part));
		assertEquals("Phụ thu: 10%     Giảm giá: 5%", text(table, R.id.tv_extra));
		// 125000 plus 10% service is 137500, less 5% discount is 130625; (GG) marks the discount.
		assertEquals("THÀNH TIỀN: 130.625 đ  (GG)", text(table, R.id.tv_money));
		assertEquals("Ít đường", ((TextView) row(table, 1).findViewById(R.id.tv_cr_extrainfo)).getText().toString());
		table.finish();
		area.findViewById(R.id.bt_select_area).performClick();
		// The second area holds rooms, whose part also shows time money.
		choose(1);
		TableActivity room = openTable(area, "Phòng 2");
		assertTrue(text(room, R.id.tv_part).startsWith("Tiền món: 75.000 đ     Tiền giờ: "));
	}

	@Test
	public void menuOrdersThroughTheDialogAndEditsTheSameLine() throws Exception {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 1");
		assertEquals(View.VISIBLE, table.ll_menu.getVisibility());
		assertEquals(3, table.ll_category.getChildCount());
		// The second of three categories lists M04.
		table.ll_category.getChildAt(1).performClick();
		assertNotNull(menuTile(table.ll_paper, "M04"));
		table.tv_search.setText("p");
		// One letter empties the grid, while "pho" below finds M01.
		assertEquals(0, table.ll_paper.getChildCount());
		table.tv_search.setText("pho");
		menuTile(table.ll_paper, "M01").performClick();
		Dialog order = ShadowDialog.getLatestDialog();
		// Opening the order dialog clears the search field.
		assertEquals("", table.tv_search.getText().toString());
		press(order, R.id.bt_2, R.id.bt_dl_send);
		waitFor("the new line", () -> table.adapter_menu.getCount() == 1);
		menuTile(table.ll_paper, "M01").performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// Tapping an item that already has a line opens that line for editing instead of a new
		// one.
		assertTrue(text(again, R.id.tv_dl_titleOder).endsWith("Thay đổi yêu cầu món"));
		press(again, R.id.bt_dl_inc, R.id.bt_dl_send);
		// 2 plus one increment is 3, still on a single line.
		waitFor("the summed count", () -> "Phở bò (3)".equals(text(table, R.id.tv_order)));
		assertEquals(1, table.adapter_menu.getCount());
		// Ordering leaves the table at status 4.
		assertEquals(4, table.status);
		// A send that fails must be told at once, not by the later silence timeout, kept out here.
		ProcessService.socket.shutdownOutput();
		ProcessService.send_time = Long.MAX_VALUE;
		menuTile(table.ll_paper, "M01").performClick();
		press(ShadowDialog.getLatestDialog(), R.id.bt_dl_inc, R.id.bt_dl_send);
		waitFor("the failed send to be told", () -> ShadowToast.showedToast("Không nhận được thông tin từ máy chủ. Hãy kiểm tra lại hệ thống!"));
	}

	@Test
	public void printedBillLocksTheOrder() throws Exception {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 4");
		assertTrue(table.bt_menu.isEnabled());
		// A table update whose users field carries the ;@IT marker locks the order.
		operator("UTS 104|-1|-1|-1|-1|-1|-1|-1|-1|-1|quanly;4;;@GG;@IT|-1|-1");
		waitFor("the lock", () -> table.isOrderLocked);
		assertFalse(table.bt_menu.isEnabled());
		assertTrue(table.adapter_menu.readOnly);
		// A locked row opens no order dialog.
		row(table, 0).performClick();
		assertFalse(ShadowDialog.getLatestDialog() instanceof Dialog_oder);
	}

	@Test
	public void quickOrderSendsCountPlusOne() {
		app.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putBoolean("OneTouch", true).commit();
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 5");
		table.bt_menu.performClick();
		// With OneTouch on, tapping a tile sends the line's count plus one without a dialog: Bún
		// chả goes from 2 to 3.
		menuTile(table.ll_paper, "M02").performClick();
		waitFor("count + 1", () -> "Bún chả (3)".equals(text(table, R.id.tv_order)));
	}

	@Test
	public void orderedLineIsEditedAndCancelledWithinTheRights() {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 4");
		row(table, 0).performClick();
		Dialog served = ShadowDialog.getLatestDialog();
		// Clearing to 0 would cancel the line, which this staff login may not do.
		press(served, R.id.bt_clear, R.id.bt_dl_send);
		assertTrue(ShadowToast.showedToast("Hủy món chỉ dành cho người dùng cấp cao!"));
		// Typing 3 where 2 were ordered adds one, shown as 2+1.
		press(served, R.id.bt_3, R.id.bt_dl_send);
		waitFor("the edited line", () -> text(table, R.id.tv_order).startsWith("Phở bò (2+1)"));
		row(table, 0).performClick();
		// Going back to 2 takes back only the added portion, which this user may do.
		press(ShadowDialog.getLatestDialog(), R.id.bt_2, R.id.bt_dl_send);
		waitFor("the new part cancelled", () -> text(table, R.id.tv_order).startsWith("Phở bò (2)"));
	}

	@Test
	public void discountDialogUpdatesTheTotals() {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 5");
		// Tapping the total opens the service, discount and VAT dialog.
		table.findViewById(R.id.tv_money).performClick();
		Dialog extra = ShadowDialog.getLatestDialog();
		type(extra.getWindow().getDecorView(), R.id.et_servicemoney, "10000");
		type(extra.getWindow().getDecorView(), R.id.et_vatprice, "10");
		press(extra, R.id.bt_guest, R.id.cb_vip, R.id.bt_accept);
		// Bàn 5 totals 90000 as in the pay test: plus 10000 service is 100000, plus 10% VAT is
		// 110000; (V10) and (VIP) mark the VAT and the VIP box.
		waitFor("the new totals", () -> text(table, R.id.tv_money).equals("THÀNH TIỀN: 110.000 đ  (V10)  (VIP)"));
		assertEquals("Phụ thu: 10.000 đ     Giảm giá: 0", text(table, R.id.tv_extra));
		assertEquals(3, table.serviceQuantity);
	}

	@Test
	public void payoutFollowsTheStatusUntilPaid() {
		AreaActivity area = login("phucvu", "1111");
		TableActivity empty = openTable(area, "Bàn 7");
		// A table with no order offers to cancel the table, which gives it back and closes the
		// screen.
		assertEquals(" Hủy bàn ", empty.bt_payout.getText().toString());
		empty.bt_payout.performClick();
		waitFor("the table given back", empty::isFinishing);
		TableActivity table = openTable(area, "Bàn 5");
		// Each press moves the order one step: to the kitchen, then served to the guest, then
		// payment.
		assertEquals(" Nhận món > bếp ", table.bt_payout.getText().toString());
		table.bt_payout.performClick();
		waitFor("the kitchen", () -> table.bt_payout.getText().toString().equals(" Phục vụ > khách "));
		table.bt_payout.performClick();
		waitFor("served", () -> table.bt_payout.getText().toString().equals(" Thanh toán "));
		table.bt_payout.performClick();
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("90.000", text(pay, R.id.tv_total));
		type(pay.getWindow().getDecorView(), R.id.et_get, "100.000");
		// 100000 given against 90000 leaves 10000 change.
		assertEquals("10.000", text(pay, R.id.tv_return));
		press(pay, R.id.bt_accept);
		waitFor("the table closed", table::isFinishing);
		idle();
		assertFalse(progressShowing());
	}

	@Test
	public void provisionalBillListsTheOrder() {
		AreaActivity area = login("quanly", "tn901");
		choose(0);
		TableActivity table = openTable(area, "Bàn 4");
		table.findViewById(R.id.bt_more).performClick();
		// The provisional bill sits in the menu opened by bt_more.
		shadowOf(table).clickMenuItem(R.id.menuBill);
		BillActivity bill = next(table, BillActivity.class);
		assertEquals(6, ((TableLayout) bill.findViewById(R.id.order_items)).getChildCount());
		// The bill shows the same 130625 as the table screen.
		assertEquals("130.625", text(bill, R.id.money));
		assertEquals("Bàn Bàn 4", text(bill, R.id.table_name));
	}

	@Test
	public void debtPaymentClosesTheTable() {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 6");
		shadowOf(table).clickMenuItem(R.id.menuPay);
		// The third pay option is the debt one, and confirm accepts the question that follows.
		choose(2);
		confirm();
		waitFor("the table closed", table::isFinishing);
	}

	@Test
	public void customerInfoShowsOnTheTable() {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 5");
		shadowOf(table).clickMenuItem(R.id.menuCustomer);
		Dialog customer = ShadowDialog.getLatestDialog();
		press(customer, R.id.rb_newcust);
		// Choosing a new customer shows the name row for typing.
		assertEquals(View.VISIBLE, customer.findViewById(R.id.tr_name).getVisibility());
		type(customer.getWindow().getDecorView(), R.id.et_name, "Phạm Thu");
		type(customer.getWindow().getDecorView(), R.id.et_address, "Quận 7");
		type(customer.getWindow().getDecorView(), R.id.et_phone, "0933000111");
		press(customer, R.id.bt_accept);
		waitFor("the customer", () -> text(table, R.id.tv_customer).equals("Khách: Phạm Thu"));
	}

	@Test
	public void tableStatusShowsOnTheAreaGrid() {
		AreaActivity area = login("phucvu", "1111");
		TableActivity table = openTable(area, "Bàn 5");
		shadowOf(table).clickMenuItem(R.id.menuStatus);
		choose(6);
		waitFor("the new status", () -> table.status == 6);
		table.bt_table.performClick();
		// Leaving the table and resuming the area activity makes the grid read the new status.
		controllerOf(area).resume();
		assertEquals(6, AreaTest.status(area, "Bàn 5"));
	}

	@Test
	public void scannedQrCardOpensTheCardDialog() {
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 5");
		shadowOf(table).clickMenuItem(R.id.menuQr);
		// The scan goes out by intent action; its result is delivered between pause and resume, as
		// when the user comes back from the scanner.
		Intent scan = shadowOf(table).peekNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		controllerOf(table).pause();
		shadowOf(table).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "TV001"));
		controllerOf(table).resume();
		waitFor("the card dialog", () -> "Thông tin thẻ".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Chủ thẻ: Nguyễn Văn An"));
	}

	@Test
	public void nfcCardGivesItsDiscountAndPaysByCard() {
		// The hardware, the system feature and the adapter must all be on before the table opens,
		// so the activity enables foreground dispatch, which getEnabledActivity reports.
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		TableActivity table = openTable(login("phucvu", "1111"), "Bàn 5");
		assertEquals(table, shadowOf(NfcAdapter.getDefaultAdapter(app)).getEnabledActivity());
		Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, new byte[] { 4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3 });
		// The tag reaches the running activity as a new intent.
		controllerOf(table).newIntent(tag);
		waitFor("the card dialog", () -> "Thông tin thẻ".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		confirm();
		waitFor("the card discount", () -> text(table, R.id.tv_money).endsWith("(GG)"));
		// The card's discount takes 90000 to 81000, 10% off.
		assertEquals("THÀNH TIỀN: 81.000 đ  (GG)", text(table, R.id.tv_money));
		shadowOf(table).clickMenuItem(R.id.menuPay);
		choose(1);
		Dialog pay = ShadowDialog.getLatestDialog();
		// The radio labels carry the card's balance and points from the server.
		assertEquals("Trừ tiền thẻ  (500000)", ((RadioButton) pay.findViewById(R.id.rb_amount)).getText().toString());
		assertEquals("Trừ điểm  (120)", ((RadioButton) pay.findViewById(R.id.rb_point)).getText().toString());
	}

	@Test
	public void serverMessagesShowAsToastAndNotice() throws Exception {
		openTable(login("phucvu", "1111"), "Bàn 5");
		// An MST line shows its text as a toast; a TDN line shows as an alert's message.
		operator("MST Bàn 5 gọi thêm nước");
		waitFor("the toast", () -> ShadowToast.showedToast("Bàn 5 gọi thêm nước"));
		operator("TDN Bếp hết Phở bò");
		waitFor("the notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Bếp hết Phở bò".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}
}
