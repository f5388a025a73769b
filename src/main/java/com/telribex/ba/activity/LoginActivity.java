/*
 * Logs the user in or out through a two-step exchange with the web service. onWebserviceResult
 * tells the replies apart by webServiceType. A successful or expired login stores the credentials,
 * sets the app's login flags and requests user info. The user-info reply stores the user, then
 * shows the expired dialog or the weak-password dialog, or finishes the screen. Button clicks go
 * to listener objects that hold this activity and call its package-level methods.
 * refreshLoginState also runs on every resume, so returning here always shows the current login
 * state.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ErrorCodeToast;
import com.telribex.ba.util.NetUtil;
import com.telribex.ba.util.StringUtils;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements WebServiceCallback {

	private static final String logTag = LoginActivity.class.getSimpleName();

	private Button loginButton = null;
	private Button noUserIdButton = null;
	private ImageButton backButton = null;
	EditText userNameEdit = null;
	EditText passwordEdit = null;
	TextView errorText = null;

	/**
	 * The 1001 branch handles the login reply. 1002 is set here just before the user-info request,
	 * because both replies arrive through the same callback.
	 */
	int webServiceType = 0;
	/**
	 * Carries whether the login reply was "3" into the user-info step, where it decides which
	 * dialog appears.
	 */
	private boolean userExpired = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initView();
		initListener();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        
		refreshLoginState();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		loginButton = (Button) findViewById(R.id.loginButton);
		noUserIdButton = (Button) findViewById(R.id.buyButton);
		backButton = (ImageButton) findViewById(R.id.imageBtn_back);
		userNameEdit = (EditText) findViewById(R.id.userNameEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		errorText = (TextView) findViewById(R.id.errorText);  
	}

	private void initListener() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		noUserIdButton.setOnClickListener(new NoUserIdClickListener(this));		
		backButton.setOnClickListener(new LoginCancelListener(this));
	}

	
	// refresh new status by after network event success
	final void refreshLoginState() {
		// When logged in, both fields are locked, the stored user id is shown, and the button
		// becomes logout. When logged out, both fields are unlocked and the error text is cleared;
		// the password field's text is left as it is.
		if (BaApplication.getLoginFlag()) {  // login
			loginButton.setText(R.string.logout);
			userNameEdit.setEnabled(false);
			userNameEdit.setText(ConfigPrefs.getUserId(this));   // set user id
			passwordEdit.setEnabled(false);		
			
		} else {  //logout
			loginButton.setText(R.string.login);	
			userNameEdit.setEnabled(true);
			passwordEdit.setEnabled(true);
			errorText.setText("");			
		}
	}

	final void openNoUserIdActivity() {
		Intent intent = new Intent();
		intent.setClass(this, NoUserIdActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		startActivity(intent);
	}

	final void openUserBuyActivity() {
		// A network type of 0 counts as no network. Both the network and the login checks must
		// pass before the purchase screen opens.
		if (NetUtil.getNetworkType(this) == 0) { 
			ErrorCodeToast.showErrorToast(this, 1001, R.string.string_network_unavailable);
		} else {
			if (!BaApplication.getLoginFlag()) {
				ErrorCodeToast.showErrorToast(this, 1001, R.string.need_login);
			}else {
				Intent intent = new Intent();
				intent.setClass(this, UserBuyActivity.class);
				startActivity(intent);
			}
		}
	}

	final void openPasswordModifyActivity() {
		if (NetUtil.getNetworkType(this) == 0) { 
			ErrorCodeToast.showErrorToast(this, 1001, R.string.string_network_unavailable);
		} else {
			if (!BaApplication.getLoginFlag()) {
				ErrorCodeToast.showErrorToast(this, 1001, R.string.need_login);
			}else {			
				Intent intent = new Intent();
				intent.setClass(this, PasswordModifyActivity.class);
				startActivity(intent);
			}
		}
	} 

	// 显示过期对话框: 询问是否前往购买
	protected void showExpiredDialog() {
		new AlertDialog.Builder(this)   
		.setTitle("账号已过期，是否前往购买？")   
		.setIcon(android.R.drawable.ic_dialog_info)  
		.setPositiveButton("购买", new ExpiredDialogBuyListener(this))   
		.setNegativeButton("取消", new ExpiredDialogCancelListener(this)).show(); 
	}   

	// 显示提示对话框: 你的密码过于简单，和应前往修改
	protected void showWeakPasswordDialog() {

		// The application-wide flag is set before the dialog first appears, so it shows only once
		// while that flag stays true; any later call just finishes the screen.
		if (	 BaApplication.getPasswordChecked()) {  // password already checked
			this.finish();
			return;
		} else {   // haven't checked password yet
			BaApplication.setPasswordChecked(true);  // password is checked 
		}

		new AlertDialog.Builder(this)   
		.setTitle("你的密码过于简单，请前往修改")   
		.setIcon(android.R.drawable.ic_dialog_info)  
		.setPositiveButton("修改", new WeakPasswordModifyListener(this))   
		.setNegativeButton("取消", new WeakPasswordCancelListener(this)).show(); 
	}  


	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(logTag, "onWebserviceResult: mWebService = " + webServiceType + 
				",webserviceResult = " + webserviceResult);
		// Login reply codes: "0" success, "1" unknown user, "2" wrong password, "3" expired. Any
		// other reply changes nothing.
		if (webServiceType == 1001) {  // step 1: login
			if (webserviceResult.equals("0")) {  //  login succes
				Log.d(logTag, "onWebserviceResult: login success");    
				ErrorCodeToast.showErrorToast(this, 1003, R.string.string_login_success);
				  // store user id
				String userName = userNameEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				ConfigPrefs.setUserId(this, userName);
				ConfigPrefs.setPassword(this, password);
				
				this.userExpired = false;
				
				//修改应用的登录状态
				BaApplication.setLoginFlag(true);
				BaApplication.setUserOverDate(false);
				
				refreshLoginState();
				
				// request for user info
				webServiceType = 1002;			
				// The type is switched before the call, so the next reply is handled as user info.
				WebServiceClient.getInstance().getUserInfo(this, userName);	
			} else if (webserviceResult.equals("1")) {    // user name is invalid
				Log.d(logTag, "onWebserviceResult: user name is not exist");    
				ErrorCodeToast.showErrorToast(this, 1001, R.string.string_username_error);
				
				// A failed login clears both stored credentials.
				ConfigPrefs.setUserId(this, "");
				ConfigPrefs.setPassword(this, "");
			} else if (webserviceResult.equals("2")) {    // password is invalid						
				Log.d(logTag, "onWebserviceResult: password is invalid");    
				ErrorCodeToast.showErrorToast(this, 1001, R.string.string_password_error);
				
				ConfigPrefs.setUserId(this, "");
				ConfigPrefs.setPassword(this, "");				
			} else if (webserviceResult.equals("3")) {   // user expired
				Log.d(logTag, "onWebserviceResult: user is expired");    
				
				// An expired account still counts as logged in, but it is marked over date and
				// leads to the purchase dialog instead of finishing.
				this.userExpired = true;
				// store user id
				String userName = userNameEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				ConfigPrefs.setUserId(this, userName);
				ConfigPrefs.setPassword(this, password);
				
				//修改应用的登录状态
				BaApplication.setLoginFlag(true);
				BaApplication.setUserOverDate(true);
				
				refreshLoginState();
				
				// request for user info
				webServiceType = 1002;			
				WebServiceClient.getInstance().getUserInfo(this, userName);	
			}  

		} else if (webServiceType == 1002) {  // step 2: get user info
			// A literal "null" reply leaves the screen open and stores no user.
			if (!webserviceResult.equals("null")) {	
				BaApplication.setCurUser(webserviceResult);
				
				if (userExpired) {    // 如果用户过期, 显示对话框
					showExpiredDialog();  
				} else {
					final String password = passwordEdit.getText().toString();
					// The weak-password check uses the password typed in this session, and applies
					// only when the account is not expired.
					if (!StringUtils.isAtLeastSixChars(password)) {    // password is weak
						showWeakPasswordDialog(); 
					} else {
						this.finish();     // login success, exit login activity
					}
				}
				
			}
		} 	
	}

}
