/*
 * Posts the registration form off the UI thread, then handles the reply on the UI thread.
 * postRequest returns the first response line, or null on any failure. A null reply, a reply with
 * fewer than two parts, or a first part of "0" re-enables the accept button so the user can retry.
 * Any other reply is written to a license file and the dialog closes.
 */
package com.Zalreto.soft.ZalretoOrder.Dialog_dangky;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.Zalreto.soft.ZalretoOrder.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

final class Dialog_dangky_asynTask extends AsyncTask {
    final Dialog_dangky dialog;
	public Dialog_dangky_asynTask(Dialog_dangky dialog){
		this.dialog = dialog;
	}
    @Override
    protected final Object doInBackground(Object[] arg0) {
        return postRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String s = (String) result;
        if (s == null) {
            Toast.makeText(dialog.context, "Không kết nối được đến máy chủ Nhà Hàng Mẫu!", 1).show();
            dialog.acceptButton.setEnabled(true);
            return;
        }
        // The pipe is escaped because split takes a regular expression. Trailing empty parts are
        // dropped, so "1|" gives one part and is treated as a bad reply.
        String[] parts = s.split("\\|");
        int len = parts.length;
        if (len < 2) {
            Toast.makeText(dialog.context, "Lỗi nhận tin từ máy chủ Nhà Hàng Mẫu!", 1).show();
            dialog.acceptButton.setEnabled(true);
            return;
        }

        // When the first part is "0", the second part becomes the toast text and nothing is
        // written.
        if (parts[0].equals("0")) {
            Toast.makeText(dialog.context, parts[1], 1).show();
            dialog.acceptButton.setEnabled(true);
            return;
        }
     	try {
            String state = Environment.getExternalStorageState();
            // If the external storage state is either mounted state, the file goes to the storage
            // root. Otherwise it goes to the app's private files under the same name.
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory() + "/drss.lic");
                // Starts at 1 to skip the status part, so a reply "1|A|B" writes the two lines A
                // and B.
                for (int x = 1; x < len; x++) {
                    fw.append(parts[x]+"\n");
                }
                fw.close();
            } else {
                FileOutputStream fOut = dialog.context.openFileOutput("drss.lic", Context.MODE_PRIVATE);
                for (int x = 1; x < len; x++) {
                    fOut.write((parts[x]+"\n").getBytes());
                }
                fOut.close();
            } 
            String msg = "Đăng ký thành công!";
            if (dialog.retrieve) {
                msg = "Phục hồi thành công!";
            }

            AlertDialog.Builder alertbx = new AlertDialog.Builder(dialog.context);
            alertbx.setTitle(dialog.context.getString(R.string.app_name));
            alertbx.setMessage(msg+"\nHãy thoát rồi chạy lại phần mềm để kích hoạt quyền sử dụng.");
            alertbx.setNegativeButton("Đóng lại", null);
            alertbx.show();
            // Only a successful write reaches this dismiss. Every other path leaves the dialog
            // open with the button enabled again.
            dialog.dismiss();
     	} catch (Exception e) {
     	    Toast.makeText(dialog.context, "Lỗi không ghi được file!", 1).show();
            dialog.acceptButton.setEnabled(true);
            return;
     	}
    }

    public String postRequest() {
        String result = "";
        URL url;
        HttpURLConnection urlConnection;
        InputStreamReader in;
        BufferedReader reader;
        // The info value joins fixed labels, the license id, the device id and "Staff" with '|'
        // characters.
        String data = "user="+dialog.edt_user.getText().toString()+"&pass="+dialog.passEdit.getText().toString()+
                    "&potp="+dialog.otpEdit.getText().toString()+"&info=name|address|phone|"+
                    dialog.licenseEdit.getText().toString()+"|"+dialog.deviceId+"|Staff";
        if (dialog.retrieve) {
            data += "&retrieve=yes";
        }
        try {
            // The licenseurl preference can override the server address. The built-in default
            // applies only when that key is absent.
            url = new URL(dialog.context.getSharedPreferences("AppData", Context.MODE_PRIVATE)
                    .getString("licenseurl", "http://license.example/services/controlrequest.php"));
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(1000*15);
            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            in = new InputStreamReader(urlConnection.getInputStream());
            reader = new BufferedReader(in);
            result = reader.readLine();
        } catch (Exception ex) {
            // onPostExecute treats null, not an empty string, as a connection failure.
            return null;
        }
        try {
            reader.close();
            in.close();
        } catch (Exception ex) {
            // the response has already been read
        }
        return result;
    }
}
