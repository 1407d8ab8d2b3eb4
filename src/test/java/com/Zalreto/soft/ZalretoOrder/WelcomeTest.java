package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;
import com.Zalreto.soft.ZalretoOrder.activity_welcom.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WelcomeTest extends PosTest {
	@Test
	public void settingsSaveTheServerAddress() {
		WelcomeActivity welcome = welcome();
		assertEquals("127.0.0.1", WelcomeActivity.tv_ip_address.getText().toString());
		welcome.findViewById(R.id.bt_option).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Setting_activity settings = next(welcome, Setting_activity.class);
		type(settings.getWindow().getDecorView(), R.id.edt_ip_setting, "");
		settings.findViewById(R.id.bnt_saveSetting).performClick();
		assertTrue(ShadowToast.showedToast("Vui lòng nhập đầy đủ!"));
		type(settings.getWindow().getDecorView(), R.id.edt_ip_setting, "10.0.0.9");
		settings.findViewById(R.id.bnt_saveSetting).performClick();
		assertTrue(settings.isFinishing());
		controllers.get(0).resume();
		assertEquals("10.0.0.9", WelcomeActivity.tv_ip_address.getText().toString());
	}

	@Test
	public void managerLogsInAndSeesTheAreaScreen() {
		AreaActivity area = login("quanly", "123456");
		assertEquals("Nhà hàng Mẫu", ((TextView) area.findViewById(R.id.tv_barname)).getText().toString());
		assertEquals("Tên: quanly", ((TextView) area.findViewById(R.id.tv_accname)).getText().toString());
		assertEquals("Cấp: Quản lý", ((TextView) area.findViewById(R.id.tv_acctype)).getText().toString());
	}
}
