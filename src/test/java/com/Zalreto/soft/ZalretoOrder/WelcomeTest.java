/*
 * Covers the welcome screen: saving the server address, login with its refusals and remembered
 * fields, a licence activation that the licence server refuses, options that need a licence, and
 * the info dialog. Tests open the screen through welcome() and pick options with choose, both from
 * PosTest.
 */
package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;
import com.Zalreto.soft.ZalretoOrder.activity_welcom.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends PosTest {
	@Test
	public void settingsSaveTheServerAddress() {
		WelcomeActivity welcome = welcome();
		// tv_ip_address is static, so it is read here through the class.
		assertEquals("127.0.0.1", WelcomeActivity.tv_ip_address.getText().toString());
		welcome.findViewById(R.id.bt_option).performClick();
		choose(0);
		Setting_activity settings = next(welcome, Setting_activity.class);
		// An empty address is refused with a toast and the screen stays open.
		type(settings.getWindow().getDecorView(), R.id.edt_ip_setting, "");
		settings.findViewById(R.id.bnt_saveSetting).performClick();
		assertTrue(ShadowToast.showedToast("Vui lòng nhập đầy đủ!"));
		type(settings.getWindow().getDecorView(), R.id.edt_ip_setting, "10.0.0.9");
		// This box saves OneTouch as true, checked below.
		settings.findViewById(R.id.cb_goimonnhanh).performClick();
		settings.findViewById(R.id.bnt_saveSetting).performClick();
		assertTrue(settings.isFinishing());
		assertTrue(app.getSharedPreferences("AppData", Context.MODE_PRIVATE).getBoolean("OneTouch", false));
		// Resuming the first controller, the welcome screen, shows the saved address.
		controllers.get(0).resume();
		assertEquals("10.0.0.9", WelcomeActivity.tv_ip_address.getText().toString());
	}

	@Test
	public void managerLogsInSyncsAndIsRemembered() {
		WelcomeActivity welcome = welcome();
		welcome.edt_user.setText("quanly");
		welcome.edt_pas.setText("tn901");
		// Remember me makes the next welcome screen fill both fields.
		welcome.checkbox_r.setChecked(true);
		welcome.findViewById(R.id.bt_login).performClick();
		AreaActivity area = next(welcome, AreaActivity.class);
		assertEquals("Nhà hàng Mẫu", ((TextView) area.findViewById(R.id.tv_barname)).getText().toString());
		assertEquals("Tên: quanly", ((TextView) area.findViewById(R.id.tv_accname)).getText().toString());
		assertEquals("Cấp: Quản lý", ((TextView) area.findViewById(R.id.tv_acctype)).getText().toString());
		assertEquals(3, area.array_areaName.length);
		// The sync at login gives three areas and twelve tables in the first.
		assertEquals(12, area.dataClass.get_table_inArea(0).getCount());
		// The area choice opens on arrival, and the progress dialog is gone by then.
		assertEquals("Chọn khu vực", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(progressShowing());
		// The saved password does not hold the plain text, yet the next welcome screen fills it
		// back.
		assertFalse(app.getSharedPreferences("AppData", Context.MODE_PRIVATE).getString("lastpass", "").contains("tn901"));
		WelcomeActivity again = welcome();
		assertEquals("quanly", again.edt_user.getText().toString());
		assertEquals("tn901", again.edt_pas.getText().toString());
	}

	static String dialogTitle() {
		// Gives null until an alert exists, so waitFor can poll before the reply arrives.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void loginIsRefusedForEmptyFieldsAndWrongPassword() {
		WelcomeActivity welcome = welcome();
		welcome.edt_user.setText("quanly");
		// With no password nothing is sent and a toast asks for both fields.
		welcome.findViewById(R.id.bt_login).performClick();
		assertTrue(ShadowToast.showedToast("Vui lòng nhập đầy đủ Tên đăng nhập và Mật khẩu !"));
		welcome.edt_pas.setText("654321");
		welcome.findViewById(R.id.bt_login).performClick();
		waitFor("the refusal", () -> "Sai đăng nhập".equals(dialogTitle()));
		// A wrong password brings a refusal dialog and starts no new screen.
		assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
	}

	@Test
	public void loginWithoutServerIsAConnectionError() throws Exception {
		// The server process is ended and awaited, so the login cannot connect.
		server.destroy();
		server.waitFor();
		WelcomeActivity welcome = welcome();
		welcome.edt_user.setText("quanly");
		welcome.edt_pas.setText("tn901");
		welcome.findViewById(R.id.bt_login).performClick();
		waitFor("the connection error", () -> "Lỗi kết nối".equals(dialogTitle()));
	}

	@Test
	public void licenceActivationIsRefusedByTheLicenceServer() {
		// A device id and a licence URL on the local licence port are set before the screen opens.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		app.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putString("licenseurl", "http://127.0.0.1:8450/").commit();
		WelcomeActivity welcome = welcome();
		welcome.findViewById(R.id.bt_option).performClick();
		choose(1);
		confirm();
		Dialog register = ShadowDialog.getLatestDialog();
		register.findViewById(R.id.bt_accept).performClick();
		// Empty codes are refused by a toast before any request.
		assertTrue(ShadowToast.showedToast("Hãy nhập đầy đủ mã kích hoạt và mã đăng ký của máy tính!"));
		type(register.getWindow().getDecorView(), R.id.et_otp, "482913");
		type(register.getWindow().getDecorView(), R.id.et_licid, "PC-7781");
		register.findViewById(R.id.bt_accept).performClick();
		// Accept stays off while the request runs and comes back on after the refusal.
		assertFalse(register.findViewById(R.id.bt_accept).isEnabled());
		waitFor("the refusal", () -> ShadowToast.showedToast("Mã kích hoạt không hợp lệ hoặc đã hết hạn!"));
		assertTrue(register.findViewById(R.id.bt_accept).isEnabled());
		// checkNetwork_login still gives 0 after the refusal.
		assertEquals(0, welcome.checkNetwork_login());
	}

	@Test
	public void qrLoginAndNfcRegistrationNeedALicence() {
		WelcomeActivity welcome = welcome();
		welcome.findViewById(R.id.bt_option).performClick();
		choose(2);
		// Without a licence, QR login and NFC registration show toasts and start nothing.
		assertTrue(ShadowToast.showedToast("Cần đăng ký bản quyền sử dụng (và thiết bị phải có Camera) !"));
		welcome.findViewById(R.id.bt_option).performClick();
		choose(3);
		assertTrue(ShadowToast.showedToast("Cần đăng ký bản quyền sử dụng (và thiết bị phải hỗ trợ NFC) !"));
		assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
	}

	@Test
	public void infoDialogShowsTheVersion() {
		WelcomeActivity welcome = welcome();
		welcome.findViewById(R.id.bt_option).performClick();
		choose(4);
		// The fifth option shows the app's name and version.
		assertEquals("Zalreto Order", dialogTitle());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Phiên bản: 1.0"));
	}
}
