/*
 * Click handler for the result screen's back button that simply finishes the result activity.
 */
package com.telribex.ba.wxapi;

import android.view.View;

class PayEntryBackListener implements View.OnClickListener {

	final WXPayEntryActivity activity;
	
	PayEntryBackListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
