/*
 * Click handler on the user-buy screen that forwards every click to showMonthPicker.
 */
package com.telribex.ba.activity;

import android.view.View;

class UserBuyDefineMonthListener implements View.OnClickListener {

    final private UserBuyActivity activity;

    UserBuyDefineMonthListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMonthPicker();
    }
}
