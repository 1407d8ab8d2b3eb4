/*
 * Shows a system-alert dialog with the given message, then vibrates for one second and plays a 400
 * ms tone on the alarm stream. The tone generator is released 400 ms later through handler_main.
 */
package com.Zalreto.soft.ZalretoOrder.Process_services;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.WindowManager;

final class ProcessService_run_notice implements Runnable {
	final ProcessService service;
    private final String messageNoti;
    
    ProcessService_run_notice(ProcessService processService, String msTvtbs) {
        service = processService;
        this.messageNoti=msTvtbs;
    }
    public final void run() {     	
          AlertDialog.Builder builder = new AlertDialog.Builder(service.getApplicationContext()); 
          builder.setTitle("Th\u00f4ng b\u00E1o");
          builder.setMessage(messageNoti);         
          builder.setNegativeButton("\u0110\u00F3ng l\u1EA1i", null);
          AlertDialog alertD=builder.create();
          // The dialog is built on the application context rather than an activity, so its window
          // type is set to TYPE_SYSTEM_ALERT before show.
          alertD.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
          alertD.show();
       Vibrator vibrator=(Vibrator)service.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        // MAX_VOLUME plays the tone at the full relative volume of the alarm stream.
        final ToneGenerator toneGenerator=new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 400);
        // released once the tone has played, so that repeated notices do not use up the audio
        service.handler_main.postDelayed(new Runnable() {
            public void run() {
                toneGenerator.release();
            }
        }, 400);
    }
}
