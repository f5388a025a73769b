/*
 * Click handler that closes the order screen it was created for by finishing that activity.
 */
package com.telribex.ba.wxapi;

import android.view.View;

class PayActivityCloseListener implements View.OnClickListener {

	final WXPayActivity activity;

	PayActivityCloseListener(WXPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
