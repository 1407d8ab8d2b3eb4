/*
 * Edits two settings in the AppData preferences: the server IP address and the OneTouch flag
 * behind the quick-order checkbox. onCreate loads both into the views. OK validates and saves
 * them, then closes the screen, and Cancel closes without saving. The checkbox state is mirrored
 * in its tag, which the OK handler reads.
 */
package com.Zalreto.soft.ZalretoOrder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Setting_activity extends Activity{

	
	EditText edt_ip;
	CheckBox cb_goimonnhanh;
	TextView tv_version_info;
	Button btn_settingOk,btn_settingCancel;
	/**
	 * Static and package-visible. Each OK click sets it to the trimmed input, before the empty
	 * check runs.
	 */
	static String Ip_server="";
	static int ColumCount=2;
	Spinner sp_columCount;
	static Bundle bundle_receive;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_setting);
        setFinishOnTouchOutside(false);
        edt_ip=(EditText) findViewById(R.id.edt_ip_setting);
        cb_goimonnhanh=(CheckBox) findViewById(R.id.cb_goimonnhanh);
        tv_version_info=(TextView) findViewById(R.id.txt_version_info);
        String info="Version: "+getResources().getString(R.string.version)+"\n"+
                    "Ngày cập nhật: "+getResources().getString(R.string.thoidiem_thaydoi_version);
        tv_version_info.setText(info);
        btn_settingOk=(Button) findViewById(R.id.bnt_saveSetting);
        edt_ip.setText("");
        SharedPreferences sharedPreferences = getSharedPreferences("AppData",Activity.MODE_PRIVATE);
        Boolean qickOder=sharedPreferences.getBoolean("OneTouch", false);
        cb_goimonnhanh.setChecked(qickOder);
        // The tag holds the checked value as a Boolean, starting from the stored value, and the
        // listener below keeps it in step.
        cb_goimonnhanh.setTag(qickOder);
        cb_goimonnhanh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cb_goimonnhanh.setTag(b);
            }
        });
        edt_ip.setText(sharedPreferences.getString("ipserver","192.168.88.0"));
        btn_settingOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Ip_server=edt_ip.getText().toString().trim();
	        	// Input of only spaces counts as empty, so nothing is saved and the screen stays
	        	// open.
	        	if (edt_ip.getText().toString().trim().equals("")) {
	        		Toast.makeText(getApplicationContext(), "Vui lòng nhập đầy đủ!", Toast.LENGTH_LONG).show();
				} else {
					SharedPreferences sharedPreferences = getSharedPreferences("AppData",Activity.MODE_PRIVATE);
			        SharedPreferences.Editor editip = sharedPreferences.edit();
			        editip.putString("ipserver", Ip_server);
			        // The address is committed on its own, then the flag is added and committed
			        // again, so both keys end up saved.
			        editip.commit();
                    editip.putBoolean("OneTouch", (Boolean) cb_goimonnhanh.getTag());
                    editip.commit();
		            finish();	        	
				}				
			}
		});
        
        btn_settingCancel=(Button) findViewById(R.id.btn_cancel_setting);
        btn_settingCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
        sp_columCount=(Spinner) findViewById(R.id.sp_columnCount);
        // Kept in a static field. It is null when the starting intent carried no extras.
        bundle_receive=getIntent().getExtras();        
    }
	@Override
	protected void onDestroy() {
	  super.onDestroy();
	}
	void setVisibleLayout(View Layout_show){
    	Layout_show.setVisibility(View.VISIBLE);
    }
	boolean Add_thuchi(int loai,int sotien,String ghichu){
		return true;        
	}
}
