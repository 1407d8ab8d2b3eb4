/*
 * Keeps one TCP connection to the order server inside a long-running service. A dedicated thread
 * reads the server's lines, and each line becomes database changes, saved settings, or a message
 * for whichever screen has set handler_activity. The socket, streams, timestamps and flags are
 * static fields shared by the service, the reader thread and the heartbeat. Clients that bind get
 * handler_service, which runs on a background looper. A one-second heartbeat on the main thread
 * probes the server and drops a connection that has gone quiet. A failed write, or a failed read
 * that was not caused by an interrupt, sends code 8 and closes everything, so the next connect
 * starts fresh.
 */
package com.Zalreto.soft.ZalretoOrder.Process_services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.Zalreto.soft.ZalretoOrder.DataClass;
import com.Zalreto.soft.ZalretoOrder.Enum.enum_statusTable;
import com.Zalreto.soft.ZalretoOrder.activity_welcom.WelcomeActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ProcessService extends Service {
	public static Socket socket = null;
	public static BufferedReader bufferedReader=null;
	public static BufferedWriter bufferedWriter=null;
	public static Thread thread_nhan_tinnhan = null;
	public static String string_tinnhan = null;
	/**
	 * Despite its name, this is refreshed after each successful write, and the heartbeat uses it
	 * to decide when to send a probe.
	 */
	public static long receive_time = System.currentTimeMillis();
	/**
	 * Despite its name, this is refreshed for each line read and when a connection opens, and the
	 * heartbeat drops the connection when it grows stale.
	 */
	public static long send_time   = System.currentTimeMillis();
	public static boolean notificationsEnabled=false;	
	public static WifiManager.WifiLock wifiLock = null;
	public static Vibrator vibrator = null;
	public static DataClass dataClass = null;
	public static Handler handler_activity = null;
	public Handler handler_main;
	/**
	 * This handler is created during construction, which services do on the main thread, so the
	 * heartbeat runs there.
	 */
	public Handler handler_heartbeat = new Handler();
	// connects and writes away from the main thread, so that an unreachable server blocks no screen
	public final HandlerThread thread_ketnoi = new HandlerThread("ProcessService");
	{ thread_ketnoi.start(); }
	/**
	 * Field initialisers run in textual order, so the block above has already started the thread
	 * and getLooper returns a live looper.
	 */
	public final Handler handler_service = new ProcessService_handler(this, thread_ketnoi.getLooper());
	public final IBinder binder = new ProcessService_binder(this);
	
	/**
	 * Messages are silently dropped while no screen has registered a handler.
	 */
	public static void goi_handler_activity(int action, String myObject)
	{
		if (handler_activity!=null) handler_activity.sendMessage(Message.obtain(null,action, myObject));
	}
	
	public static void writer_buff_mess(String msg)
	{		
		try {
			bufferedWriter.write(msg);
			bufferedWriter.flush();			
		} catch(IOException e) {
			// a message that could not be sent ends the connection, as a failed read does
			goi_handler_activity(8,"");
			stop_Socket_conection();
			return;
		}
		// Only a completed write resets the probe timer, so a failed send leaves it unchanged.
		receive_time = System.currentTimeMillis();
	}
	
	/**
	 * Does nothing while a socket exists. Any failure, including the five-second connect timeout,
	 * sets socket back to null so that a later call can try again.
	 */
	void connect_socket()
	{
		if(socket == null)
		{
			try {
				SharedPreferences mySets = PreferenceManager.getDefaultSharedPreferences(this);
				String host = mySets.getString("Host", "192.168.1.100").trim();
		    	if(host.contains("o") || host.contains("n")) host = InetAddress.getByName(host).getHostAddress();
				host = WelcomeActivity.tv_ip_address.getText().toString();		    	
		    	socket = new Socket();
		    	socket.setReuseAddress(true);
		    	socket.setKeepAlive(true);
		        socket.connect(new InetSocketAddress(host,8449),5000);
		        // a new connection's silence is counted from now, not from the last one's last line
		        send_time = System.currentTimeMillis();
		        bufferedReader=new BufferedReader(new InputStreamReader(socket.getInputStream()));
		        bufferedWriter =new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		        
		        thread_nhan_tinnhan = new ProcessServices_thread_nhan_va_xuly();
		        thread_nhan_tinnhan.start();
							        
			} catch(Exception e) {
					socket = null;
				}
		}
	}
	
	static void stop_Socket_conection()
	{
		if(socket != null) {
			try {
				// Thread.stop throws on Android; the reader sees the flag and ends quietly
				thread_nhan_tinnhan.interrupt();
				// closed first, so that a readLine blocked on it returns and frees the reader
				socket.close();
				bufferedReader.close();
				bufferedWriter.close();
			} catch(Exception e) { }
			// Clearing the field is what lets connect_socket open a new connection.
			socket = null;
		}
	}
	
    /**
     * Integer division truncates, so a gap of 5999 ms gives 5 and no probe is sent; 6000 ms gives
     * 6 and sends "MSB". A probe is sent each second until a write succeeds, and the link is
     * dropped once 11 whole seconds pass without a received line.
     */
    static void check_MSB_connection()
    {
    	long current_time = System.currentTimeMillis();
    	if((current_time-receive_time)/1000>5) {
    		goi_handler_activity(10,"MSB");
			writer_buff_mess("MSB");
    	}
    	
    	if((current_time-send_time)/1000>10) {
    		goi_handler_activity(8,"");
    		stop_Socket_conection();
    	}
    }
    
    /**
     * Dispatches on the first three characters, and substring(4) skips the prefix and one
     * separator. Bulk loads follow a B line that clears a table and reports progress with code 2,
     * R lines that insert rows, and an E line passed on with code 3. Live updates use code 4.
     */
    void xuly_ReceiveMessage()
    {   
    	if(string_tinnhan.startsWith("LGR")) {
    		goi_handler_activity(1,string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UAB")) {
    		dataClass.deleteAreas();
    		goi_handler_activity(2,"Đang tải dữ liệu máy chủ 30%...");
    	}
    	else if(string_tinnhan.startsWith("UAR")) {
    		dataClass.insertArea(string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UAE")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("UTB")) {
    		dataClass.deleteTable();
    		goi_handler_activity(2,"Đang tải dữ liệu máy chủ 60%...");
    	}
    	else if(string_tinnhan.startsWith("UTR")) {
    		dataClass.insertValuesTable(string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UTE")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("UTN")) {
    		goi_handler_activity(2,"Đang tải dữ liệu máy chủ 90%...");
    	}    	
    	else if(string_tinnhan.startsWith("UTI")) {
    		dataClass.tableValuesUpdate(string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UTS")) {
    		// tableValuesUpdate returns -2 when no screen refresh should be sent; any other value
    		// is compared with status ordinals, so DaPhucVu is 5 and DaNhanYeuCau is 6.
    		int intStatus = dataClass.tableValuesUpdate(string_tinnhan.substring(4));
    		if (intStatus != -2) goi_handler_activity(4,"UTS");
    		// Without notifications enabled, the screen is still refreshed but the device does not
    		// vibrate.
    		if (!notificationsEnabled) return;
			if(intStatus == enum_statusTable.DaNhanYeuCau.ordinal() || intStatus == enum_statusTable.DaPhucVu.ordinal()) vibrator.vibrate(500);			
    	}    	
    	else if(string_tinnhan.startsWith("UCB")) {
    		dataClass.deleteOderItem(string_tinnhan.substring(4));
    		goi_handler_activity(2,"Đang tải dữ liệu máy chủ 99%...");
    	}
    	else if(string_tinnhan.startsWith("UCR")) {
    		dataClass.insertValueOderItem(string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UCE")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("UCN")) {
    		dataClass.insertValueOderItem(string_tinnhan.substring(4));
    		goi_handler_activity(4,"UCN");
    	}
    	else if(string_tinnhan.startsWith("UCI")) {
    		if(dataClass.updateOderItem(string_tinnhan.substring(4)))
    		goi_handler_activity(4,"UCI");
    	}
    	else if(string_tinnhan.startsWith("USS")) {
    		goi_handler_activity(4,string_tinnhan);
    	}

    	else if(string_tinnhan.startsWith("UFB")) {
    		dataClass.deleteMenuitem();
    		goi_handler_activity(2,"Cập nhật thực đơn từ hệ thống...");
    	}
    	else if(string_tinnhan.startsWith("UFR")) {
    		dataClass.insertValueMenuitem(string_tinnhan.substring(4));
    	}
    	else if(string_tinnhan.startsWith("UFE")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	
    	else if(string_tinnhan.startsWith("UCS")) {
    		SharedPreferences configs = getSharedPreferences("configs", MODE_PRIVATE);
    	    SharedPreferences.Editor editor = configs.edit();
    	    editor.putString("menucategorys", string_tinnhan.substring(4));
    	    editor.commit();
    	}
    	else if(string_tinnhan.startsWith("UCV")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	
    	else if(string_tinnhan.startsWith("UES")) {
    		SharedPreferences configs = getSharedPreferences("configs", MODE_PRIVATE);
    	    SharedPreferences.Editor editor = configs.edit();
    	    editor.putString("meniextras", string_tinnhan.substring(4));
    	    editor.commit();
    	}
    	else if(string_tinnhan.startsWith("UEV")) {
    		goi_handler_activity(3,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("UME")){
    		// The notification preference is reread here so that a changed setting takes effect on
    		// the next status line.
    		notificationsEnabled=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ReceiveNoti", false);
    		goi_handler_activity(3,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("GIR")) {
    		goi_handler_activity(4,string_tinnhan);
    	}
    	else if(string_tinnhan.startsWith("SSR")) {
    		goi_handler_activity(4,string_tinnhan);
    	}    	
    	else if(string_tinnhan.startsWith("DCR")) {
          goi_handler_activity(5,string_tinnhan.substring(4));      		
      	}
    	else if(string_tinnhan.startsWith("UGP")) {
    		// For "UGP|1|0", the text after the prefix is "1|0", which gives statusmode 1 and
    		// prevbillmodi 0. A missing or non-numeric field throws, and the reader thread treats
    		// that as a lost connection.
    		String[] str = string_tinnhan.substring(4).split("\\|");
    		int statusmode = Integer.parseInt(str[0]);
    		int prevbillmodi = Integer.parseInt(str[1]);
    		SharedPreferences configs = getSharedPreferences("configs", MODE_PRIVATE);
    	    SharedPreferences.Editor edit = configs.edit();
     	    edit.putInt("statusmode", statusmode);
    		edit.putInt("prevbillmodi", prevbillmodi);
    	    edit.commit();
      	}    	
    	else if(string_tinnhan.startsWith("NMC")) {
    		goi_handler_activity(9,"");
      	}
    	
    	
    	else if (string_tinnhan.startsWith("MST")) {
            // The toast and notice are posted to handler_main, which onStartCommand creates on the
            // main thread, so they run there rather than on the reader thread.
            handler_main.post(new ProcessService_run_toast(this,string_tinnhan.substring(4)));
    	}
    	else if (string_tinnhan.startsWith("TDN")) {
            handler_main.post(new ProcessService_run_notice(this,string_tinnhan.substring(4)));
        }
    }
    	
    final class Run_MSB_Thread implements Runnable
    {
		/**
		 * Reposts itself every second until onDestroy clears the heartbeat handler, and only
		 * checks the connection while a socket exists.
		 */
		public final void run() {
			if(socket != null) check_MSB_connection();
			handler_heartbeat.postDelayed(this, 1000);
		}
    }	
	
	class ProcessServices_thread_nhan_va_xuly extends Thread{
		public final void run(){
			try {
				// Lines are handled one at a time on this thread, so each dispatch finishes before
				// the next read begins.
				while((string_tinnhan = bufferedReader.readLine())!=null)
			    {        													
					send_time = System.currentTimeMillis();	
					xuly_ReceiveMessage();
			    }											
						
			} catch(Exception e) {
				// An interrupt comes from stop_Socket_conection, which is already tearing the
				// connection down, so no second code 8 is sent.
				if (isInterrupted()) return;
				goi_handler_activity(8,"");
				stop_Socket_conection();
			}			
		};
	}
	
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	public void onCreate()
	{
		dataClass = new DataClass(this);
		dataClass.GetConnectDatabase();
    	// Heartbeat probes write to the socket from the main thread, so network access is
    	// permitted there.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
    		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
    		StrictMode.setThreadPolicy(policy);
    	}
    	wifiLock = ((WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "CFBLock");
    	// Because the lock is not reference counted, the single release in onDestroy frees it.
    	wifiLock.setReferenceCounted(false);
    	wifiLock.acquire();
    	vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    	handler_heartbeat.postDelayed(new Run_MSB_Thread(), 1000);
	}
	
	public int onStartCommand(Intent intent, int startFlags, int startId)
	{
		// Replaced on every start command. START_STICKY asks the system to restart the service
		// after it is killed.
		handler_main = new Handler();
		return START_STICKY;
	}
	
	public void onDestroy()
	{
		// The heartbeat is removed first so it cannot probe a socket that is being closed. The
		// connection thread is quit after the socket is closed, and the database and Wi-Fi lock
		// are released last.
		handler_heartbeat.removeCallbacksAndMessages(null);
		stop_Socket_conection();
		thread_ketnoi.quit();
		dataClass.CloseDataConnection();
		wifiLock.release();
	}
}
