/*
 * Receives WeChat payment results and shows them. The SDK's handleIntent, called from onCreate and
 * onNewIntent, calls back onResp. onResp maps the error code to 1001 for success, 1002 for cancel
 * or 1003 for failure, and posts it to PayResultHandler. That handler updates the views and, on
 * success, calls updateServerData to report the stored purchase to the web service. The web
 * service reply is only logged.
 */
package com.telribex.ba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserBuyInfo;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class WXPayEntryActivity extends Activity implements 
		IWXAPIEventHandler, WebServiceCallback {
	static final String TAG = WXPayEntryActivity.class.getSimpleName();
	
	private IWXAPI wxApi;
	private Button confirmButton = null;
	private ImageButton backButton = null;
	TextView resultText = null;
	TextView validityText = null;
	
	/**
	 * Created with the activity on its thread, so posted messages are handled there later, after
	 * the current callback such as onCreate has returned.
	 */
	private Handler handler = new PayResultHandler(this);
	
	/**
	 * Sends the buy info stored by WXPayActivity's payWeixin, with the sum as two decimals (5
	 * becomes 5.00) and the months as text.
	 */
	final void updateServerData() {
		UserBuyInfo tmpUserBuyInfo = BaApplication.getUserBuyInfo();
		
		DecimalFormat df = new DecimalFormat("0.00");
		String strPaySum = df.format(tmpUserBuyInfo.mPaySum);
		String strBuyMonth = String.valueOf(tmpUserBuyInfo.mMonths);
		
		Log.d(TAG, "updateServerData: tmpUserBuyInfo = " + tmpUserBuyInfo);
		
		WebServiceClient.getInstance().addUserBuyInfo(this, 
				tmpUserBuyInfo.mGroupNo,
				tmpUserBuyInfo.mUserNo,
				strBuyMonth, 
				strPaySum,
				tmpUserBuyInfo.mOrderNo,
				tmpUserBuyInfo.mPayWay);
	}
	
	private void initViews() {
		confirmButton = (Button) findViewById(R.id.pay_entry_confirm);
		backButton = (ImageButton) findViewById(R.id.pay_entry_back);
		resultText = (TextView) findViewById(R.id.pay_result_text);
		validityText = (TextView) findViewById(R.id.pay_entry_validity);
		
		confirmButton.setOnClickListener(new PayEntryConfirmListener(this));
		backButton.setOnClickListener(new PayEntryBackListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate: enter");
		setContentView(R.layout.activity_weixin_pay_result_entry);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// Views are set up after this call, which works because onResp only posts a message and
		// the handler runs it once onCreate returns.
		wxApi.handleIntent(getIntent(), this);
		
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent pointing at the newest intent when the activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		//因为目前不处理微信的query，因此这里不需要处理
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.d(TAG, "onPayFinish, errString = " + resp.errStr);
		Log.d(TAG, "onPayFinish, resp.getType() = " + resp.getType());
		
		// Responses of other types are ignored, so no message is posted and the screen keeps its
		// layout text.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			//微信支付返回的信息
			Message tmpMessage = new Message();
			
			if (resp.errCode == 0) {
				//返回error code为０的代表支付成功
				tmpMessage.what = 1001;
			} else if (resp.errCode == -1) {
				// pay failed
				tmpMessage.what = 1003;
			} else if (resp.errCode == -2) {
				// pay cancelled
				tmpMessage.what = 1002;
			} else {
				// Any other error code is treated as a failure.
				tmpMessage.what = 1003;
			}
			
			Log.d(TAG, "onPayFinish, send MSG,msg = " + tmpMessage.what);
			handler.sendMessage(tmpMessage);
		}
	}

	@Override
	public void onWebserviceResult(String resultString) {
		String returnValue = resultString;
		Log.d(TAG, "onWebserviceResult: returnValue = " + returnValue);
	}
}
