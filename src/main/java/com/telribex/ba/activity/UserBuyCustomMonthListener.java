package com.telribex.ba.activity;

import android.view.View;

class UserBuyCustomMonthListener implements View.OnClickListener {

    final private UserBuyActivity activity;

    UserBuyCustomMonthListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBuyRecords();
    }
}
