/*
 * Starts a username-and-password login when the login button is tapped. It validates both fields,
 * shows progress, encrypts both values with encrypt_decrypt and queues a login request string on
 * the service handler. It then saves or clears the remembered credentials in the AppData
 * preferences, following the remember checkbox.
 */
package com.Zalreto.soft.ZalretoOrder.activity_welcom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class WelcomeActivity_click_login implements View.OnClickListener {
         final WelcomeActivity activity;
         WelcomeActivity_click_login(WelcomeActivity ins) {
			activity=ins;
		}
		@Override
		public final void onClick(View v) {
                 if (activity.checkNetwork_login() == -1)
                         Toast.makeText(activity, "Hiện không có kết nối Wifi !",
                                       Toast.LENGTH_LONG).show();
				String username = activity.edt_user.getText().toString();
                String userpass = activity.edt_pas.getText().toString();
                
                // Only exactly empty strings are rejected, so input made of spaces still goes into
                // the request.
                if (username.equals("") || userpass.equals("")) {
                       Toast.makeText(activity,
                                    "Vui lòng nhập đầy đủ Tên đăng nhập và Mật khẩu !",
                                    Toast.LENGTH_LONG).show();
                } else {
                	   activity.layout_login.setVisibility(android.view.View.VISIBLE);
                	   // Kept on the activity so handler_process_extends can dismiss it when the
                	   // reply arrives; it is indeterminate and cancelable.
                	   activity.progressDialog = ProgressDialog.show(activity, null,
                             "Đang kiểm tra đăng nhập...", true, true);
                      String user_encrypt = WelcomeActivity.encrypt_decrypt(username,
                                    "ENCRYPTION_KEY", true);
                      String pass_encrypt = WelcomeActivity.encrypt_decrypt(userpass,
                                   "ENCRYPTION_KEY", true);
                      // Password login is marked with "|0" and the number-login flag is cleared,
                      // so a failed reply's message talks about user name and password.
                      activity.str_loginType = "|0";
                      activity.bolean_login_by_Number = false;
                   // Message what 3 carries the request and is sent after 500 ms. For example, the
                   // payload reads "LGS 24|<user>|<pass>|<device id>|" followed by jlogin_S and
                   // then "|0".
                   activity.serviceHandler.sendMessageDelayed(Message.obtain(null, 3,"LGS 24|"
                         + user_encrypt + "|"+ pass_encrypt + "|" + activity.android_ID + "|"
                         + activity.jlogin_S + activity.str_loginType), 500);
              // Written only on this non-empty branch, so input rejected as empty leaves the
              // stored values as they were.
              SharedPreferences preferences = activity.getSharedPreferences("AppData", Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = preferences.edit();
              if (activity.checkbox_r.isChecked()) {
                    editor.putBoolean("remember", true);
                    editor.putString("lastuser", username);
                    // kept as the encrypted form that the login sends, never as plain text
                    editor.putString("lastpass", pass_encrypt);
              } else {
                       editor.putBoolean("remember", false);
                       // Unchecking clears the saved name and password as well as the flag.
                       editor.putString("lastuser", "");
                       editor.putString("lastpass", "");
              }
              // commit writes synchronously before the method returns.
              editor.commit();
              }
       }
}
