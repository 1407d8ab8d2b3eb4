/*
 * Service connection for the area activity. On connect it stores the handler exposed by the
 * service binder and registers the activity's own handler with it. On disconnect it clears the
 * stored handler.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.Zalreto.soft.ZalretoOrder.Process_services.ProcessService_binder;

final class AreaActivity_services implements ServiceConnection {
	final AreaActivity activity;
	
	AreaActivity_services(AreaActivity activity){
		this.activity = activity;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast throws ClassCastException if the bound service returns a different binder type.
		activity.serviceHandler = ((ProcessService_binder)service).getHandler(); 
		
		// register this activity's handler with the service
		activity.serviceHandler.sendMessage(Message.obtain(null, 1,activity.area_handler_process_extend ));
		
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The handler stays null until a new connection sets it again.
		activity.serviceHandler = null;
		
	}

}
