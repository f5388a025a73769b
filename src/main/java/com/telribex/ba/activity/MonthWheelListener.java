/*
 * Wheel picker callback for the user-buy screen: the chosen value becomes customMonths and the
 * label text, and then calTotalSum recomputes the total.
 */
package com.telribex.ba.activity;

import com.telribex.ba.view.WheelValueCallback;

class MonthWheelListener extends WheelValueCallback {

    final private UserBuyActivity activity;

    MonthWheelListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(int id, String value) {
        // The wheel's items are the month counts "1" to "36".
        activity.customMonths = Integer.parseInt(value);
        activity.defineMonthLabel.setText(value);
        activity.calTotalSum();
    }
}
