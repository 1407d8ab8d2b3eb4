package com.Zalreto.soft.ZalretoOrder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;


import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService;
import com.Zalreto.soft.ZalretoOrder.activity_area.AreaActivity;
import com.Zalreto.soft.ZalretoOrder.activity_table.TableActivity;
import com.Zalreto.soft.ZalretoOrder.activity_welcom.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the POS stand-in (stubs/PosServer.java), started afresh
 * for each test on a copy of its data. The test does the host's part only: it creates
 * ProcessService and hands its binder to bindService, starts the activities the app asks for,
 * and gives the device a Wi-Fi connection.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosTest {
	/**
	 * Its standard input is the operator console that operator writes to; its output is appended
	 * to target/pos-stub.log.
	 */
	protected Process server;
	protected ProcessService service;
	protected ServiceController<ProcessService> serviceController;
	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept in start order; stopAll walks it backwards.
	 */
	protected final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		// A per-test copy, so changes the server makes to its data do not carry into the next
		// test.
		File data = File.createTempFile("pos-data", ".txt");
		data.deleteOnExit();
		Files.copy(Paths.get("stubs/pos-data.txt"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Runs the server's source file with the java launcher of the JVM running the tests,
		// passing the copy's path.
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/PosServer.java", data.getPath())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/pos-stub.log"))).start();
		// 60-second deadline: a connect attempt every 100 ms, failing early if the process has
		// already exited.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// The connection is opened only to learn that the port listens and is closed at once
			// by try-with-resources.
			try (Socket probe = new Socket("127.0.0.1", 8449)) {
				break;
			} catch (Exception e) {
				assertTrue("the POS stand-in did not start", System.currentTimeMillis() < end && server.isAlive());
				Thread.sleep(100);
			}
		}
		serviceController = Robolectric.buildService(ProcessService.class).create().startCommand(0, 0);
		service = serviceController.get();
		// Registers this service's binder so that bindService in WelcomeActivity connects to this
		// same instance instead of creating another.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProcessService.class), service.onBind(null));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connected Wi-Fi network, checkNetwork_login returns -1.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// commit writes synchronously, so the value is in place before WelcomeActivity's onResume
		// reads it.
		app.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putString("ipserver", "127.0.0.1").commit();
	}

	@After
	public void stopAll() throws Exception {
		// Newest first; pausing, stopping or destroying an activity the app has already finished
		// can throw, and that is ignored.
		for (int i = controllers.size() - 1; i >= 0; i--) {
			try {
				controllers.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished by the app
			}
		}
		serviceController.destroy();
		server.destroy();
		// Waits for the process to exit, so the next test's port probe cannot reach this server.
		server.waitFor();
	}

	/** Lines typed at the stand-in's console, as its operator would. */
	protected void operator(String line) throws Exception {
		// The process's output stream feeds the server's standard input, and flush makes the line
		// arrive at once.
		OutputStream in = server.getOutputStream();
		in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		in.flush();
	}

	protected static void idle() {
		// Runs whatever the main looper has due within the next 100 ms of its clock; a message
		// posted 500 ms ahead runs on the fifth call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Lets the app's looper run while the stand-in answers, until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// A real-time limit of 15 seconds; the looper is idled before each check, so even a
		// condition that already holds gets one idle.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				// The short sleep gives the server and the service's socket threads time to answer
				// between rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Whether a progress dialog was left showing. */
	protected static boolean progressShowing() {
		// Shown dialogs can include ones since dismissed, hence the isShowing check.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
		return false;
	}

	/** Picks an item of the latest list dialog. */
	protected static void choose(int index) {
		// Acts on the most recently created alert dialog, so it must be called right after the
		// list to answer is opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		idle();
	}

	protected static void confirm() {
		// Presses the positive button of the newest alert dialog, then idles so the click's
		// follow-up messages run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controllers.add(controller);
		// setup runs the activity through resume and makes it visible, so onResume's bindService
		// runs before this returns.
		return controller.setup().get();
	}

	/** Starts the activity that `from` asked for, as the host would, pausing `from` first. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		waitFor(type.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent it returns, so each started activity is taken
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName().equals(type.getName()));
		// Pausing `from` runs its onPause; for WelcomeActivity that sends message 2 to the service
		// and unbinds.
		for (ActivityController<?> c : controllers)
			if (c.get() == from) c.pause();
		return start(type, intent);
	}

	protected WelcomeActivity welcome() {
		return start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
	}

	protected static void type(View view, int id, String text) {
		((EditText) view.findViewById(id)).setText(text);
	}

	protected AreaActivity login(String user, String password) {
		WelcomeActivity welcome = welcome();
		welcome.edt_user.setText(user);
		welcome.edt_pas.setText(password);
		// The login click drives the service, and next waits up to 15 seconds for AreaActivity to
		// be requested.
		welcome.findViewById(R.id.bt_login).performClick();
		return next(welcome, AreaActivity.class);
	}

	/** The tile of a table, by its name, in the grid of the area shown. */
	protected static View tile(AreaActivity area, String name) {
		// The last grid in ln_all_khuvuc is used, and the position in aray1_name is taken as the
		// adapter position.
		GridView grid = (GridView) area.ln_all_khuvuc.getChildAt(area.ln_all_khuvuc.getChildCount() - 1);
		for (int i = 0; i < area.aray1_name.length; i++)
			if (area.aray1_name[i].equals(name))
				return ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(0);
		throw new AssertionError("no tile " + name);
	}

	protected TableActivity openTable(AreaActivity area, String name) {
		tile(area, name).performClick();
		TableActivity table = next(area, TableActivity.class);
		// A non-null adapter_menu is taken as the sign that the table's order list has been
		// loaded.
		waitFor("the order list", () -> table.adapter_menu != null);
		return table;
	}
}
