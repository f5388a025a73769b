/*
 * Lets the user change the password. onCreate calls findViews and then bindListeners, and the
 * submit button goes to PasswordModifyConfirmListener. The edit fields, statusText,
 * webserviceState and newPassword are package-private, so other classes in this package can read
 * and set them. The server's reply comes back through onWebserviceResult, which acts only when
 * webserviceState is 1001 and turns the codes "0" to "3" into status messages.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.webservice.WebServiceCallback;
import com.umeng.analytics.MobclickAgent;

/*
 * 修改密码
 */
public class PasswordModifyActivity extends Activity implements WebServiceCallback{
	private static final String logTag = PasswordModifyActivity.class.getSimpleName();
	private ImageButton backButton = null;
	/**
	 * Package-private, unlike the buttons, so other classes in this package can reach these views
	 * and the request state below.
	 */
	EditText oldPasswordEdit = null;
	EditText newPasswordEdit = null;
	EditText confirmPasswordEdit = null;
	private Button submitButton = null;
	TextView statusText = null;
	/**
	 * Only the value 1001 makes onWebserviceResult update the screen; with any other value a reply
	 * is just logged.
	 */
	int webserviceState = 0;
	String newPassword = null;	// the new password sent with the pending request
	
	private void findViews(){
		submitButton = (Button)findViewById(R.id.password_modify_submit_button);
		backButton = (ImageButton) findViewById(R.id.back_button);
		oldPasswordEdit = (EditText)findViewById(R.id.password_modify_old_password_edit);
		newPasswordEdit = (EditText)findViewById(R.id.password_modify_new_password_edit);
		confirmPasswordEdit = (EditText)findViewById(R.id.password_modify_confirm_password_edit);
		statusText = (TextView)findViewById(R.id.password_modify_status_text);
	}
	
	private void bindListeners(){
		submitButton.setOnClickListener(new PasswordModifyConfirmListener(this));
		backButton.setOnClickListener(new PasswordModifyBackListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_modify);
		// findViews must run first, because bindListeners sets listeners on the buttons that it
		// looks up.
		findViews();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWebserviceResult(String result) {
		Log.d(logTag,"onWebserviceResult: mWebService = " + webserviceState +
				    ",webserviceResult = " + result);
		// A reply outside "0" to "3" matches no branch, so the status text keeps its previous
		// message.
		if (webserviceState == 1001) {
			// "0" means success. The password stored in preferences is replaced by the one sent
			// with the request, and later requests read the password from there.
			if(result.equals("0")){
				Log.d(logTag,"onWebserviceResult: modify password success");
				statusText.setText(R.string.password_modify_success);
				ConfigPrefs.setPassword(this, newPassword);
			}else if(result.equals("1")){
				Log.d(logTag,"onWebserviceResult: user name is not exist");
				statusText.setText(R.string.string_username_error);
			}else if(result.equals("2")){
				Log.d(logTag,"onWebserviceResult: old password is invalid");
				statusText.setText(R.string.password_modify_password_invalid);
			}else if(result.equals("3")){
				Log.d(logTag,"onWebserviceResult: new password is invalid");
				statusText.setText(R.string.password_at_lest_six);
			}
		}
	}
}
