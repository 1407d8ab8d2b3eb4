/*
 * Handler that acts on service messages by their what code. Codes 2 and 3 show and hide a progress
 * dialog, codes 8 and 9 warn and call show_welcomeIntent, and code 4 carries a text command. It
 * reads and writes the activity's fields directly.
 */
package com.Zalreto.soft.ZalretoOrder.activity_area;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.activity_table.TableActivity;

final class area_table_handler_process_extend extends Handler {
	final AreaActivity activity;
	
	area_table_handler_process_extend(AreaActivity activity){
		this.activity = activity;
		
	}
	
	@Override
	 public void handleMessage(Message msg) 
	    {
		// The cast runs for every code, so a non-String obj throws ClassCastException even when
		// the code does not use the text.
		String str_message_receive = (String)msg.obj;
		// Shows the code with an "a" prefix, for example "a4", before every dispatch.
		Toast.makeText(activity, "a" + msg.what, Toast.LENGTH_SHORT).show();
		 
		 switch(msg.what)
	    		{   
	          
				// show progress dialog
				case 2:
					// The two true arguments make the dialog indeterminate and cancelable. It is
					// stored on the activity so code 3 can dismiss it.
					activity.progressDialog = ProgressDialog.show(activity, null, str_message_receive,true, true) ; 
					
					break;
					
				// hide progress dialog
				case 3:
					// The null check covers a 3 that arrives before any 2.
					if(activity.progressDialog!=null)
					activity.progressDialog.dismiss();
					break;
					
				// system data changed on the server
				case 9:
					Toast.makeText(activity, "Dữ liệu hệ thống có sự thay đổi. Hãy đăng nhập lại!", Toast.LENGTH_LONG).show();
					activity.show_welcomeIntent();

					break;
					
				// string message from the service
				case 4:
					// UTS empties the area container and rebuilds either all areas or only the
					// selected one.
					if("UTS".equals(str_message_receive)){
						activity.ln_all_khuvuc.removeAllViews();
						if (activity.bolean_showAll) activity.ShowTable_all();
						else activity.showDetailArea_selected();
					}
					if(str_message_receive.startsWith("GIR")){
						// The code follows a four-character prefix, so "GIR 12" gives 12; parseInt
						// throws on a non-numeric tail.
						if(Integer.parseInt(str_message_receive.substring(4))== activity.tableCode){
							Intent iK = new Intent(activity,TableActivity.class);
							iK.putExtra("Area_Name", activity.str_NameAreaSelected);
							iK.putExtra("Table_Name", activity.tableName);
							iK.putExtra("Area_Mode",activity.int_UnitmodeAreaSelected);
							iK.putExtra("Table_Code",activity.tableCode );
							activity.startActivity(iK);

						}
					}
					
					if(str_message_receive.startsWith("SSR")){
						// Strips "SSR " so the flag comes first; for example, "SSR 0 abc" becomes
						// "0 abc".
						str_message_receive = str_message_receive.substring(4);
						if(str_message_receive.startsWith("0")){
							// Flag 0 passes the text after the flag and its separator.
							AreaActivity.show_ketCa(activity,str_message_receive.substring(2));
							
						}
						else if(str_message_receive.startsWith("1")){
							Toast.makeText(activity, "Kết ca thành công!", Toast.LENGTH_LONG).show();
							// Flag 1 logs out and closes the activity, the same as the LGO dialog
							// handler.
							activity.sendToService("LGO");
							activity.finish();
						}
					}
					
					break;
					
				// connection to the server failed
				case 8:
					Toast.makeText(activity, "Không nhận được thông tin từ máy chủ. Hãy kiểm tra lại hệ thống!", Toast.LENGTH_LONG).show();
					activity.show_welcomeIntent();
					break;
				default:
					super.handleMessage(msg);
					break;
			}
	    }
}
