/*
 * Runnable that shows the given text as a long toast, using the application context, so no
 * activity has to be alive.
 */
package com.Zalreto.soft.ZalretoOrder.Process_services;

import android.widget.Toast;

final class ProcessService_run_toast implements Runnable {
	final ProcessService service;
    private final String messageToast;
    ProcessService_run_toast(ProcessService processService, String msToaste)
    {
        service = processService;
        this.messageToast = msToaste;
    }
    public final void run()
    {
    	Toast.makeText(service.getApplicationContext(),messageToast, Toast.LENGTH_LONG).show();
    }
}
