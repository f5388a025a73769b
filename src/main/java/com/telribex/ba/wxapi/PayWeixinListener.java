/*
 * Click handler for the pay option row that hands off to the payment activity's payWeixin to start
 * the order.
 */
package com.telribex.ba.wxapi;

import android.view.View;

class PayWeixinListener implements View.OnClickListener {

	final WXPayActivity activity;
	
	PayWeixinListener(WXPayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.payWeixin();
	}

}
