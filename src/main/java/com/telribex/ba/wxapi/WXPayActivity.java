/*
 * Shows an order whose months and price come from the launching intent, and runs a two-step WeChat
 * payment when the pay row is tapped. payWeixin builds the order number and amount, stores a
 * UserBuyInfo in BaApplication, and asks the web service for a prepay order. The reply arrives in
 * onWebserviceResult, which parses it and passes it to sendPayRequest to launch the payment and
 * close this screen. The outcome is delivered to WXPayEntryActivity, not here.
 */
package com.telribex.ba.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserBuyInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.model.WXPPrepayOrderInfo;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.util.NetUtil;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.json.JSONException;

public class WXPayActivity extends Activity implements WebServiceCallback {

	private static final String TAG = WXPayActivity.class.getSimpleName();
	
	private IWXAPI wxApi;
	private RelativeLayout weixinPayLayout = null;
	private ImageButton backButton = null;
	private TextView orderDetailText = null;
	private TextView orderPriceText = null;
	private int	buyMonths = 0;
	private float totalSum;
	
	/**
	 * Reused for every request; sendPayRequest overwrites all its fields before each send.
	 */
	private PayReq payReq = new PayReq();
	
	private String deviceId = null;

	/**
	 * Produces fourteen digits, year through second with no separators, for use in the order
	 * number.
	 */
	public static String formatDate(Date aDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(aDate);
	}
	
	private void initViews() {
		orderDetailText = (TextView) findViewById(R.id.pay_weixin_order_content);
		orderPriceText = (TextView) findViewById(R.id.pay_weixin_order_price);
		
		String strDetailText = "订单详情：示例应用" + 
				buyMonths + "个月账户使用期";
		orderDetailText.setText(strDetailText);
		
		DecimalFormat df = new DecimalFormat("0.00");  
		String strPrice = "订单金额：" + df.format(totalSum) + "元";
		orderPriceText.setText(strPrice);
		
		backButton = (ImageButton) findViewById(R.id.pay_weixin_back);
		backButton.setOnClickListener(new PayActivityCloseListener(this));
		
		weixinPayLayout = (RelativeLayout) findViewById(R.id.pay_way_weixin);
		weixinPayLayout.setOnClickListener(new PayWeixinListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_activity);
		
		Bundle extras = getIntent().getExtras();
		// Bundle getters return 0 for a missing key, so a missing extra shows a zero-month order
		// at 0.00.
		buyMonths = extras.getInt("BuyMonth");
		totalSum = extras.getFloat("TotalSum");
		deviceId = NetUtil.getIpAddress2(this);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		
		initViews();
	}
	
	final void payWeixin() {
		UserInfo tmpUser = BaApplication.getCurUser();
		// Without a logged-in user, no order is created and no buy info is stored.
		if (tmpUser == null) {
			Log.e(TAG, "payWeixin: tmpUser = null");
			return;
		}
		
		String strBody = "示例应用" + buyMonths + "个月账号使用费";
		Date curDate = new Date(System.currentTimeMillis());
		// The order number is "U", the user number, "T", then the 14-digit timestamp, so it fits
		// in 32 characters only while the user number has at most 16 characters.
		String strOutTradeNo = "U" + tmpUser.mNo + 
				"T" + formatDate(curDate);
		// amount in fen
		long price = Math.round(totalSum * 100);
		
		if (strOutTradeNo.length() > 32) {
			Log.e(TAG, "strOutTradeNo.length() > 32");
		}
		
		// The amount was rounded rather than truncated to fen, so 19.9 yields 1990 even if the
		// float product falls just below it.
		Log.d(TAG, "payWeixin: " + "strBody = " + strBody +
				",strOutTradeNo = " + strOutTradeNo +
				",price = " + price);
		
		UserBuyInfo tmpUserBuyInfo = new UserBuyInfo();
		tmpUserBuyInfo.mGroupNo = tmpUser.mGroupNo;
		tmpUserBuyInfo.mUserNo = tmpUser.mNo;
		tmpUserBuyInfo.mMonths = buyMonths;
		tmpUserBuyInfo.mPaySum = totalSum;
		tmpUserBuyInfo.mOrderNo = strOutTradeNo;
		tmpUserBuyInfo.mPayWay = "weixin";
		
		// Stored globally because the result screen, a separate activity, reads it on success to
		// report the purchase and extend the expiry.
		BaApplication.setUserBuyInfo(tmpUserBuyInfo);
		
		String strPrice = "" + price;
		// This activity is the callback, so the reply comes back through onWebserviceResult.
		WebServiceClient.getInstance().getWxPrepayId(this, "YOUR_SERVICE_KEY", 
				"YOUR_WX_APP_ID", deviceId, strBody, strOutTradeNo, strPrice);
	}
	
	@Override
	public void onWebserviceResult(String resultString) {
		WXPPrepayOrderInfo tmpWxpPrepayOderInfo = null;
		
		// A null reply and a JSON parse error both leave the order null, so no payment is sent.
		if (resultString != null) {
			try {
				tmpWxpPrepayOderInfo = ModelJsonParser.parseWxpPrepayOrder(resultString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if (tmpWxpPrepayOderInfo == null) {
			Log.e(TAG, "get order failure");
		} else {
			sendPayRequest(tmpWxpPrepayOderInfo);
		}
	}
	
	private void sendPayRequest(WXPPrepayOrderInfo param) {
		if (param == null) {
			Log.e(TAG, "param is null");
			return;
		} 
		
		// Every field comes from the server's prepay reply except the app id.
		payReq.appId = "YOUR_WX_APP_ID";
		payReq.partnerId = param.mPartnerId;
		payReq.prepayId = param.mPrepayId;
		payReq.packageValue = param.mPackageValue;
		payReq.nonceStr = param.mNonceStr;
		payReq.timeStamp = param.mTimeStamp;
		payReq.sign = param.mSign;
		
		wxApi.registerApp("YOUR_WX_APP_ID");
		wxApi.sendReq(payReq);
		
		// This screen closes right after the hand-off, and the result appears in
		// WXPayEntryActivity.
		finish();
		return;
	}
}
