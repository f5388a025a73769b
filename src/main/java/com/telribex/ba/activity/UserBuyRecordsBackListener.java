/*
 * Click handler that closes the purchase records screen by finishing its activity.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserBuyRecordsBackListener implements View.OnClickListener {

    final private UserBuyRecordsActivity activity;

    UserBuyRecordsBackListener(UserBuyRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
