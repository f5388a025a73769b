/*
 * Click handler on the user-buy screen that forwards every click to openWeixinPay.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserBuyButtonListener implements View.OnClickListener {

    final private UserBuyActivity activity;

    UserBuyButtonListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWeixinPay();
    }
}
