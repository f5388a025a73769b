/*
 * Row tap handler for the user-buy price list: it records the tapped position and lets the
 * activity show or hide the custom-month controls.
 */
package com.telribex.ba.activity;

import android.view.View;
import android.widget.AdapterView;

class UserBuyItemClickListener implements AdapterView.OnItemClickListener {

    final private UserBuyActivity activity;

    UserBuyItemClickListener(UserBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedIndex is stored before the visibility call. With four prices, only position 3
        // passes true to setDefineMonthVisible.
        activity.selectedIndex = position;
        // The last row is the custom-month row; setDefineMonthVisible shows its controls only
        // when the price list supports custom months.
        activity.setDefineMonthVisible(position == activity.priceInfoList.size() - 1);
    }
}
