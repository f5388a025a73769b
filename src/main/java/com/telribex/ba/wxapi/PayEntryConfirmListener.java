/*
 * Click handler for the result screen's confirm button that, like the back button, just finishes
 * the activity.
 */
package com.telribex.ba.wxapi;

import android.view.View;

class PayEntryConfirmListener implements View.OnClickListener {

	final WXPayEntryActivity activity;
	
	PayEntryConfirmListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
