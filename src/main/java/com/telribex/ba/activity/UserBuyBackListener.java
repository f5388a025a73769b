/*
 * Click handler that closes the user-buy screen by finishing its activity.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserBuyBackListener implements View.OnClickListener {

    final private UserBuyActivity activity;

    UserBuyBackListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
