/*
 * Gives bound clients the service's handler_service, whose messages are handled on the service's
 * background connection thread.
 */
package com.Zalreto.soft.ZalretoOrder.Process_services;

import android.os.Binder;
import android.os.Handler;

public final class ProcessService_binder extends Binder {
	final ProcessService service;

	public ProcessService_binder(ProcessService processService) {
		service = processService;
	}

	 public final Handler getHandler() {
		return service.handler_service;
	}
}
