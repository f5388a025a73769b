/*
 * Row tap handler for the purchase records list that only writes the tapped position to the log
 * under the activity's logTag.
 */
package com.telribex.ba.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class UserBuyRecordItemClickListener implements AdapterView.OnItemClickListener {

    final private UserBuyRecordsActivity activity;

    UserBuyRecordItemClickListener(UserBuyRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A record row has no action; the click is only logged.
        Log.d(UserBuyRecordsActivity.logTag, "click position = " + position);
    }
}
