/*
 * Exercises AreaActivity end to end against the server process that PosTest starts: waiter
 * "phucvu" and manager "quanly" log in, choose areas from the list dialog and click table tiles.
 * Results are read from toasts, dialogs, action_step and the per-table status codes, which change
 * only after the server answers, so most checks poll through waitFor. Some tests type console
 * lines at the server to push updates the app did not ask for.
 */
package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;
import com.Zalreto.soft.ZalretoOrder.activity_table.TableActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AreaTest extends PosTest {
	/**
	 * Linear search over the parallel arrays aray1_name and aray1_status; an unknown name throws
	 * AssertionError, so a misspelt table fails the test instead of yielding a default status.
	 */
	static int status(AreaActivity area, String table) {
		for (int i = 0; i < area.aray1_name.length; i++)
			if (area.aray1_name[i].equals(table)) return area.aray1_status[i];
		throw new AssertionError("no table " + table);
	}

	@Test
	public void areasAreChosenAndRefusedByAccess() {
		AreaActivity waiter = login("phucvu", "1111");
		// The waiter starts with one grid of 8 tables before any area is chosen.
		assertEquals(1, waiter.ln_all_khuvuc.getChildCount());
		assertEquals(8, waiter.aray1_name.length);
		// This opens the area list dialog that choose picks from.
		waiter.findViewById(R.id.bt_select_area).performClick();
		assertEquals("Phòng lạnh (X)", waiter.array_areaName_chonkv[1]);
		// Area index 1 is labelled with "(X)", and its tiles answer with the no-access toast.
		choose(1);
		tile(waiter, "Phòng 1").performClick();
		assertTrue(ShadowToast.showedToast("Khu vực này không thuộc quyền truy cập!"));
		waiter.findViewById(R.id.bt_select_area).performClick();
		choose(3);
		// Item 3 fills ln_all_khuvuc with three grids; the count is checked again after
		// TableActivity starts to show that opening a table leaves them in place.
		assertEquals(3, waiter.ln_all_khuvuc.getChildCount());
		GridView first = (GridView) waiter.ln_all_khuvuc.getChildAt(0);
		((ViewGroup) first.getAdapter().getView(0, null, first)).getChildAt(0).performClick();
		TableActivity table = next(waiter, TableActivity.class);
		assertEquals("Bàn 1", table.getIntent().getStringExtra("Table_Name"));
		assertEquals("Sảnh chính", table.getIntent().getStringExtra("Area_Name"));
		assertEquals(3, waiter.ln_all_khuvuc.getChildCount());
	}

	@Test
	public void takeAwayAreaRefusesOpening() {
		// For the manager, area index 2 holds the take-away tiles, which refuse to open here.
		AreaActivity area = login("quanly", "tn901");
		choose(2);
		tile(area, "Mang về 1").performClick();
		assertTrue(ShadowToast.showedToast("Khu vực này chỉ truy cập được bằng DRS Order!"));
	}

	@Test
	public void freeAndOccupiedTablesOpen() {
		AreaActivity area = login("phucvu", "1111");
		// openTable waits for the order list, so each status is read once the table has loaded:
		// Bàn 1 opens with 3, Bàn 5 with 4.
		TableActivity table = openTable(area, "Bàn 1");
		assertEquals(3, table.status);
		TableActivity occupied = openTable(area, "Bàn 5");
		assertEquals(4, occupied.status);
	}

	@Test
	public void moveTableWithRefusedTargets() {
		AreaActivity area = login("phucvu", "1111");
		area.btn_chuyen.performClick();
		// Bàn 5 is the source; clicking it again and then Bàn 6 must leave action_step at 2 before
		// Bàn 1 is chosen and confirmed.
		tile(area, "Bàn 5").performClick();
		tile(area, "Bàn 5").performClick();
		tile(area, "Bàn 6").performClick();
		assertEquals(2, area.action_step);
		tile(area, "Bàn 1").performClick();
		confirm();
		// The move shows up as Bàn 5 reading 0 and Bàn 1 reading 4 once the server's reply is
		// processed.
		waitFor("the move", () -> status(area, "Bàn 5") == 0 && status(area, "Bàn 1") == 4);
	}

	@Test
	public void mergedTablesAndOtherKindsOfAreaAreRefused() throws Exception {
		AreaActivity area = login("quanly", "tn901");
		choose(0);
		// Status update for table code 108, which the area shows as Bàn 8; the app must accept it
		// without having asked.
		operator("UTS 108|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|2");
		waitFor("the merged table", () -> status(area, "Bàn 8") == 2);
		area.btn_ghep.performClick();
		tile(area, "Bàn 8").performClick();
		// After clicking Bàn 8, which now reads 2, the step is 1; Bàn 5 then moves it on to 2.
		assertEquals(1, area.action_step);
		tile(area, "Bàn 5").performClick();
		area.findViewById(R.id.bt_select_area).performClick();
		choose(1);
		tile(area, "Phòng 2").performClick();
		assertTrue(ShadowToast.showedToast("Chỉ thực hiện thao tác này trong cùng loại hình khu vực!"));
		// A target from another kind of area gives a toast and leaves the step where it was.
		assertEquals(2, area.action_step);
	}

	@Test
	public void joinTables() {
		AreaActivity area = login("phucvu", "1111");
		area.btn_nhap.performClick();
		tile(area, "Bàn 5").performClick();
		tile(area, "Bàn 6").performClick();
		confirm();
		// Joining Bàn 5 into Bàn 6 leaves Bàn 5 reading 0.
		waitFor("the join", () -> status(area, "Bàn 5") == 0);
	}

	@Test
	public void groupThenUngroupTables() {
		AreaActivity area = login("phucvu", "1111");
		area.btn_ghep.performClick();
		tile(area, "Bàn 7").performClick();
		tile(area, "Bàn 6").performClick();
		confirm();
		waitFor("the group", () -> status(area, "Bàn 7") == 2);
		// After grouping, Bàn 7 reads 2 and Bàn 6's tile text gains " +".
		assertEquals("Bàn 6 +", ((android.widget.Button) tile(area, "Bàn 6")).getText().toString());
		area.btn_tach.performClick();
		tile(area, "Bàn 6").performClick();
		confirm();
		// Splitting from Bàn 6 brings Bàn 7 back to 3.
		waitFor("the ungroup", () -> status(area, "Bàn 7") == 3);
	}

	@Test
	public void splitItemsToAnotherTable() {
		AreaActivity area = login("phucvu", "1111");
		area.btn_tach.performClick();
		tile(area, "Bàn 5").performClick();
		// The split dialog lists the source's order items, so the test waits until one item row
		// for code 105 is stored before picking the target.
		waitFor("the order of Bàn 5", () -> area.dataClass.queryOrderItems(105, false).getCount() == 1);
		tile(area, "Bàn 2").performClick();
		Dialog split = ShadowDialog.getLatestDialog();
		TableRow row = (TableRow) ((TableLayout) split.findViewById(R.id.sp_items)).getChildAt(1);
		// Row 1 of sp_items is the single order item; its cell 2 is clicked before accepting,
		// after which Bàn 2 reads 4.
		row.getChildAt(2).performClick();
		split.findViewById(R.id.bt_accept).performClick();
		waitFor("the split", () -> status(area, "Bàn 2") == 4);
	}

	@Test
	public void cancelButtonEndsAnOperation() {
		AreaActivity area = login("phucvu", "1111");
		area.btn_chuyen.performClick();
		// While an operation runs, the cancel button is shown; cancelling resets action_step to
		// -1, shows btn_chuyen again and hides tv_step.
		assertEquals(View.VISIBLE, area.btn_cansel.getVisibility());
		area.btn_cansel.performClick();
		assertEquals(-1, area.action_step);
		assertEquals(View.VISIBLE, area.btn_chuyen.getVisibility());
		assertEquals(View.GONE, area.tv_step.getVisibility());
	}

	@Test
	public void logOutFromTheLogo() {
		AreaActivity area = login("phucvu", "1111");
		area.findViewById(R.id.iv_logo).performClick();
		confirm();
		assertTrue(area.isFinishing());
	}

	@Test
	public void endShiftShowsTheSummaryAndLogsOut() {
		AreaActivity area = login("quanly", "tn901");
		choose(0);
		// show_ketCa is called directly with a made-up reply to check the previous-shift message
		// text.
		AreaActivity.show_ketCa(area, "quanly|0|0|");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Kết ca lần trước:\n\n"));
		area.ShowExitDialog();
		// The neutral button asks the server for the shift summary, whose dialog is awaited by its
		// title; its bill count comes from the server's data file.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitFor("the shift summary", () -> "Kết ca - Giao tiền".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Ca sáng: 8 hóa đơn"));
		confirm();
		waitFor("the shift to end", () -> ShadowToast.showedToast("Kết ca thành công!"));
		assertTrue(area.isFinishing());
	}

	@Test
	public void serverUpdatesRedrawAndEndTheSession() throws Exception {
		AreaActivity area = login("phucvu", "1111");
		// Code 102 is shown as Bàn 2; a status of 1 must be redrawn without any action in the app.
		operator("UTS 102|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|1");
		waitFor("the redraw", () -> status(area, "Bàn 2") == 1);
		// NMC from the server must end the area screen.
		operator("NMC");
		waitFor("log in again", area::isFinishing);
	}

	@Test
	public void silentServerEndsTheSession() {
		AreaActivity area = login("phucvu", "1111");
		// Moving send_time 11 seconds into the past is enough for the session to end with the
		// no-reply toast.
		ProcessService.send_time = System.currentTimeMillis() - 11000;
		waitFor("the drop", area::isFinishing);
		assertTrue(ShadowToast.showedToast("Không nhận được thông tin từ máy chủ. Hãy kiểm tra lại hệ thống!"));
	}
}
