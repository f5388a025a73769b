/*
 * Turns a payment outcome code posted by the result activity into what the result screen shows.
 * Codes 1002 and 1003, and any unknown code, show a coloured message and hide the validity line.
 * Code 1001 also reports the purchase to the server, extends the current user's expiry by the
 * bought months and shows the new date. It writes directly into the activity's resultText and
 * validityText fields, so those views must exist before a message is handled.
 */
package com.telribex.ba.wxapi;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.telribex.ba.R;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.DateUtils;

import java.util.Date;

class PayResultHandler extends Handler {

	final WXPayEntryActivity activity;
	
	PayResultHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Log.d(WXPayEntryActivity.TAG, "handleMessage, msg = " + msg.what);
		
		Resources r = activity.getBaseContext().getResources();
		ColorStateList tmpCSL = null;
		
		switch(msg.what) {
		case 1002: // pay cancelled
			tmpCSL = r.getColorStateList(R.color.color_orange);
			activity.resultText.setTextColor(tmpCSL);
			activity.resultText.setText(R.string.weixin_pay_cancel_string);
			activity.validityText.setVisibility(View.INVISIBLE);
			break;
		case 1003: // pay failed
			tmpCSL = r.getColorStateList(R.color.color_red);
			activity.resultText.setTextColor(tmpCSL);
			activity.resultText.setText(R.string.weixin_pay_fail_string);
			activity.validityText.setVisibility(View.INVISIBLE);
			break;
		case 1001: // pay succeeded
			// The server report goes out first, and its reply reaches the activity's
			// onWebserviceResult, which only logs it.
			activity.updateServerData();
			tmpCSL = r.getColorStateList(R.color.color_green);
			activity.resultText.setTextColor(tmpCSL);
			activity.resultText.setText(R.string.weixin_pay_ok_string);
			int buyMonth = BaApplication.getUserBuyInfo().mMonths;
			
			UserInfo tmpUserInfo = BaApplication.getCurUser();
			Date curDate = DateUtils.parseDateTime(tmpUserInfo.mOverdate);
			// The months come from the buy info stored when the order was placed, and the new date
			// is written back into the shared current-user object so later reads see the extended
			// expiry.
			Date newDate = DateUtils.addMonths(curDate, buyMonth);
			
			Log.d(WXPayEntryActivity.TAG, "handleMessage: old overDate = " + tmpUserInfo.mOverdate);
			Log.d(WXPayEntryActivity.TAG, "handleMessage: buyMonth = " + buyMonth);
			Log.d(WXPayEntryActivity.TAG, "handleMessage: new overDate = " + 
					DateUtils.formatDateTime(newDate));
			
			tmpUserInfo.mOverdate = DateUtils.formatDateTime(newDate);
			
			String validity = DateUtils.formatDateTime(newDate);
			// Only the first ten characters of the formatted value are shown.
			validity = validity.substring(0, 10);
			
			validity = "你的有效期为：" + validity;
			activity.validityText.setText(validity);
			activity.validityText.setVisibility(View.VISIBLE);
			break;
		default:
			tmpCSL = r.getColorStateList(R.color.color_red);
			activity.resultText.setTextColor(tmpCSL);
			activity.resultText.setText(R.string.weixin_pay_fail_string);
			activity.validityText.setVisibility(View.INVISIBLE);
			break;
		}
		
		return;
	}
}
