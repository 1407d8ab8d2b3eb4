/*
 * Links the table screen to the processing service. On connection it stores the service's handler,
 * registers this table's handler with it, and sends a GCD command for the table unless
 * needsRefresh is set. On disconnection it clears the stored handler.
 */
package com.Zalreto.soft.ZalretoOrder.activity_table;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService_binder;

final class TableActivity_services implements ServiceConnection {
	final TableActivity activity;

	TableActivity_services(TableActivity tableactivity) {
		activity = tableactivity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, final IBinder binder) {
		// The cast works only with a ProcessService_binder; any other binder type throws
		// ClassCastException.
		activity.serviceHandler = ((ProcessService_binder) binder).getHandler();
		/** Đăng ký handler của bàn này với serviceHandler */
		activity.serviceHandler.sendMessage(Message.obtain(null, 1, activity.table_handler_process_extend));
		if (!activity.needsRefresh) // Có cho tính tiền hay không
		{
			activity.sendToService("GCD " + activity.Table_Code);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceHandler = null;
	}
}
