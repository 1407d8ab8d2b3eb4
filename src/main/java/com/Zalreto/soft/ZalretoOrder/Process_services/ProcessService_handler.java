/*
 * Runs the service's connection work on the looper it is given, choosing by msg.what: 1 and 2 set
 * and clear the activity handler, 3 connects and then writes msg.obj, 4 writes on the current
 * socket, 5 stops the connection, and other codes go to the base Handler.
 */
package com.Zalreto.soft.ZalretoOrder.Process_services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ProcessService_handler extends Handler {
	final ProcessService service;

	public ProcessService_handler(ProcessService processService, Looper looper) {
		super(looper);
		service = processService;
	}

	public final void handleMessage(Message msg)
	{
		switch(msg.what)
	    {
	       case 1:
			       service.handler_activity= ((Handler)msg.obj);
			       break;
	       case 2:
	    	       service.handler_activity = null;
			       break;
	       case 3:
	    	       service.connect_socket();
			       if(service.socket == null) service.goi_handler_activity(1, "2,x");
			       else service.writer_buff_mess((String)msg.obj);
			       break;
	       case 4:
	    	       service.writer_buff_mess((String)msg.obj);
	    	       break;	       
	       case 5:
	    	       service.stop_Socket_conection();
	    	       break;	       
	       default: super.handleMessage(msg);
	    }
	}
}
