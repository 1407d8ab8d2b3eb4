/*
 * Connection callbacks for the bound process service. On connect, the binder's handler becomes the
 * activity's serviceHandler and receives the activity's handler as a what 1 message. On
 * disconnect, serviceHandler is reset to null until the next connection.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService_binder;

final class WelcomeActivity_services implements ServiceConnection {
	final WelcomeActivity activity;
	WelcomeActivity_services(WelcomeActivity ins) {
		activity=ins;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceHandler = ((ProcessService_binder) service).getHandler();
		// hand the activity's handler over to the service
		activity.serviceHandler.sendMessage(Message.obtain(null, 1, activity.welcom_process_extend));
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceHandler = null;
	}
}
