/*
 * The launcher: the login panel, the options list (settings, licence activation, QR-code login,
 * NFC card registration, info) and the server address. It starts ProcessService, binds it while
 * shown and hands it welcom_process_extend, which drives the login and the data sync.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WelcomeActivity extends Activity {
	/**
	 * The server's IP, from AppData "ipserver"; ProcessService connects to its text.
	 */
	public static TextView tv_ip_address;
	public EditText edt_user, edt_pas;
	public CheckBox checkbox_r;
	public LinearLayout layout_login;
	public ProgressDialog progressDialog = null;
	/**
	 * The service's handler, set by WelcomeActivity_services while bound.
	 */
	public Handler serviceHandler = null;
	public final Handler welcom_process_extend = new handler_process_extends(this);
	public String loginInfo = "";
	public String android_ID = "";
	/**
	 * The licence id, "" without a licence; checkNetwork_login reads it from the licence file.
	 */
	public String jlogin_S = "";
	/**
	 * "|0" for a login with name and password, "|1" for one with a QR code.
	 */
	public String str_loginType = "|0";
	public boolean bolean_login_by_Number = false;
	public NfcAdapter nfcAdapter = null;
	boolean bound = false;
	final WelcomeActivity_services welcomeServices = new WelcomeActivity_services(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		tv_ip_address = (TextView) findViewById(R.id.tv_ip_address);
		edt_user = (EditText) findViewById(R.id.edt_user);
		edt_pas = (EditText) findViewById(R.id.edt_pas);
		checkbox_r = (CheckBox) findViewById(R.id.checkbox_r);
		layout_login = (LinearLayout) findViewById(R.id.layout_login);
		SharedPreferences preferences = getSharedPreferences("AppData", Context.MODE_PRIVATE);
		if (preferences.getBoolean("remember", false)) {
			checkbox_r.setChecked(true);
			edt_user.setText(preferences.getString("lastuser", ""));
			edt_pas.setText(encrypt_decrypt(preferences.getString("lastpass", ""), "ENCRYPTION_KEY", false));
		}
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		android_ID = id == null ? "" : id;
		((Button) findViewById(R.id.bt_login)).setOnClickListener(new WelcomeActivity_click_login(this));
		((Button) findViewById(R.id.bt_option)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(WelcomeActivity.this)
						.setItems(new CharSequence[] { "Cài đặt", "Kích hoạt", "Đăng nhập bằng mã QR", "Đăng ký thẻ NFC", "Thông tin" },
								new WelcomeActivity_click5(WelcomeActivity.this))
						.show();
			}
		});
		startService(new Intent(this, ProcessService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		tv_ip_address.setText(getSharedPreferences("AppData", Context.MODE_PRIVATE).getString("ipserver", "192.168.88.0"));
		bindService(new Intent(this, ProcessService.class), welcomeServices, Context.BIND_AUTO_CREATE);
		bound = true;
	}

	@Override
	protected void onPause() {
		if (bound) {
			if (serviceHandler != null)
				serviceHandler.sendMessage(Message.obtain(null, 2, welcom_process_extend));
			unbindService(welcomeServices);
			bound = false;
		}
		super.onPause();
	}

	/**
	 * -1 without a Wi-Fi connection, otherwise the licence level: 0 none, 1 trial, 2 full. The
	 * licence file holds the licence server's reply fields (level, licence id, device id), and
	 * counts only for this device.
	 */
	public int checkNetwork_login() {
		NetworkInfo wifi = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi == null || !wifi.isConnected())
			return -1;
		jlogin_S = "";
		try {
			InputStream in;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState()))
				in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "drss.lic"));
			else
				in = openFileInput("drss.lic");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String level = reader.readLine(), licence = reader.readLine(), device = reader.readLine();
			reader.close();
			if (device == null || !device.equals(android_ID))
				return 0;
			jlogin_S = licence;
			return Integer.parseInt(level);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Each UTF-8 byte of the text XOR the key's bytes in turn, then Base64 without line breaks;
	 * with encrypt false, the reverse.
	 */
	public static String encrypt_decrypt(String text, String key, boolean encrypt) {
		try {
			byte[] k = key.getBytes("UTF-8");
			byte[] b = encrypt ? text.getBytes("UTF-8") : Base64.decode(text, Base64.NO_WRAP);
			for (int i = 0; i < b.length; i++)
				b[i] ^= k[i % k.length];
			return encrypt ? Base64.encodeToString(b, Base64.NO_WRAP) : new String(b, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	static void showInfoDialog(WelcomeActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.app_name))
				.setMessage("Phiên bản: " + activity.getString(R.string.version)
						+ "\nNgày cập nhật: " + activity.getString(R.string.thoidiem_thaydoi_version)
						+ "\nMã thiết bị: " + activity.android_ID)
				.setNegativeButton("Đóng lại", null)
				.show();
	}

	/**
	 * Sends discovered NFC tags to this screen, where onNewIntent registers them.
	 */
	static void pending_intentWelcom(WelcomeActivity activity) {
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
				new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		activity.nfcAdapter.enableForegroundDispatch(activity, pendingIntent,
				new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED) }, null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) && serviceHandler != null) {
			String hex = "";
			for (byte b : intent.getByteArrayExtra(NfcAdapter.EXTRA_ID))
				hex += String.format("%02X", b & 255);
			serviceHandler.sendMessage(Message.obtain(null, 3, "DCS " + hex + "|DKY"));
		}
	}

	/**
	 * Request 0 is the QR scan: its code logs in in place of name and password.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			bolean_login_by_Number = true;
			str_loginType = "|1";
			progressDialog = ProgressDialog.show(this, null, "Đang kiểm tra đăng nhập...", true, true);
			serviceHandler.sendMessageDelayed(Message.obtain(null, 3, "LGS 24|"
					+ encrypt_decrypt(data.getStringExtra("SCAN_RESULT"), "ENCRYPTION_KEY", true) + "|"
					+ encrypt_decrypt("", "ENCRYPTION_KEY", true) + "|" + android_ID + "|"
					+ jlogin_S + str_loginType), 500);
		}
	}

	/**
	 * Clears the entered password or code, as after a failed code login.
	 */
	public void doClearClick(View v) {
		edt_pas.setText("");
	}
}
