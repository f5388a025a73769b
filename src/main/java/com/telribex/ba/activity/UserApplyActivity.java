/*
 * Collects an authorization application. submitApply reads six trimmed fields, checks the group
 * name, contact, mobile and email in that order, and stops with a toast at the first one that is
 * empty. It then shortens any value that is too long, fills in a fixed status and date, turns the
 * record into JSON and sends it with webserviceState set to 1001. A reply of "0" in that state
 * shows the success toast.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.telribex.ba.R;
import com.telribex.ba.model.UserApplyInfo;
import com.telribex.ba.util.ErrorCodeToast;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.util.StringUtils;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

/*
 * 用户授权申请
 */
public class UserApplyActivity extends Activity implements WebServiceCallback{
	private static final String logTag = UserApplyActivity.class.getSimpleName();
	private Button submitButton = null;
	private ImageButton backButton = null;
	
	/**
	 * submitApply sets this to 1001 just before sending, and onWebserviceResult checks it.
	 */
	private int webserviceState = 0; 
	
	private EditText groupNameEdit = null;
	private EditText linkManEdit = null;
	private EditText linkMobileEdit = null;
	private EditText linkTelEdit = null;
	private EditText linkEmailEdit = null;
	private EditText memoEdit = null;
	
	private void findViews(){
		submitButton = (Button)findViewById(R.id.user_apply_submit_button);
		backButton = (ImageButton) findViewById(R.id.back_button);
		groupNameEdit = (EditText) findViewById(R.id.user_apply_groupname_edit);
		linkManEdit = (EditText) findViewById(R.id.user_apply_user_name_edit);
		linkMobileEdit= (EditText) findViewById(R.id.user_apply_user_mobile_edit);
		linkTelEdit = (EditText)findViewById(R.id.user_apply_tel_edit);
		linkEmailEdit = (EditText)findViewById(R.id.user_apply_email_edit);
		memoEdit = (EditText)findViewById(R.id.user_apply_memo_edit);
	}
	
	private void bindListeners(){
		submitButton.setOnClickListener(new UserApplySubmitListener(this));
		backButton.setOnClickListener(new UserApplyBackListener(this));
	}
	
	/*
	 * 提交用户授权申请
	 */
	final void submitApply(){
		UserApplyInfo userApply = new UserApplyInfo();
		
		userApply.strGroupName = groupNameEdit.getText().toString().trim();
		userApply.strLinkMan = linkManEdit.getText().toString().trim();
		userApply.strLinkMobile= linkMobileEdit.getText().toString().trim();
		userApply.strLinkTel = linkTelEdit.getText().toString().trim();
		userApply.strLinkEmail = linkEmailEdit.getText().toString().trim();
		userApply.strMemo = memoEdit.getText().toString().trim();
			
		// 检查机构名称
		if(StringUtils.isEmpty(userApply.strGroupName)){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.user_apply_no_groupname);
			return;
		}
		// 必须保证转换为JSON后数据的长度合法
		if(userApply.strGroupName.length() > 40){
			// Because the end index is exclusive, a 41-character name keeps its first 39
			// characters.
			userApply.strGroupName = userApply.strGroupName.substring(0, 39);
		}
			
		if(StringUtils.isEmpty(userApply.strLinkMan)){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.user_apply_no_link_man);
			return;
		}
		if(userApply.strLinkMan.length() > 10){
			// A contact longer than 10 characters keeps its first 9.
			userApply.strLinkMan = userApply.strLinkMan.substring(0, 9);
		}
		
		if(StringUtils.isEmpty(userApply.strLinkMobile)){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.user_apply_no_link_mobile);
			return;
		}
		if(userApply.strLinkMobile.length() > 15){
			// A mobile number longer than 15 characters keeps its first 14.
			userApply.strLinkMobile = userApply.strLinkMobile.substring(0, 14);
		}
		
			
		if(StringUtils.isEmpty(userApply.strLinkEmail)){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.user_apply_no_link_email);
			return;
		}
		if(userApply.strLinkEmail.length() > 40){
			userApply.strLinkEmail = userApply.strLinkEmail.substring(0, 39);
		}
		
		// The memo is optional. Above 200 characters it keeps its first 199.
		if(!StringUtils.isEmpty(userApply.strMemo)){
			if(userApply.strMemo.length() > 200){
				userApply.strMemo = userApply.strMemo.substring(0, 199);
			}	
		}

		// 电话非必填字段
		if(!StringUtils.isEmpty(userApply.strLinkTel)){	
			// A phone number longer than 13 characters keeps its first 12.
			if(userApply.strLinkTel.length() > 13){
				userApply.strLinkTel = userApply.strLinkTel.substring(0, 12);
			}	
		}
			
		// The status and the apply date are fixed values, not taken from the form.
		userApply.strApplyStatus = "申请中";
		userApply.strApplyDate = "2000-01-01";
			
		String jsonString = ModelJsonParser.toJson(userApply);
		Log.i(logTag,"SendUserApply: jsonString = " + jsonString);
		
		// The state is set before the call, so that the reply is checked against 1001.
		webserviceState = 1001;
		WebServiceClient.getInstance().addOperatorApply(this, jsonString);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_apply);
		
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
		// In state 1001 the reply "0" shows the success toast; any other reply is a failure.
		if (webserviceState == 1001 && result.equals("0")) {
			 ErrorCodeToast.showErrorToast(this, 1003, R.string.user_apply_success);
		}
	}
}
