/*
 * Click handler on the user-buy screen that forwards every click to openBuyRecords.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserBuyRecordsClickListener implements View.OnClickListener {

    final private UserBuyActivity activity;

    UserBuyRecordsClickListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBuyRecords();
    }
}
