/*
 * Click handler that opens a DateRangeDialog for the hot-product screen. The dialog is seeded from
 * the activity's current start and end Calendar values, so it starts on the range last chosen.
 */
package com.telribex.ba.activity;

import android.view.View;

import java.util.Calendar;

import com.telribex.ba.callback.DateRangeDialog;

class SellDateClickListener implements View.OnClickListener {

    final private SellHotProductActivity activity;

    SellDateClickListener(SellHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is seeded from the two Calendar fields; sumListener takes the chosen range.
        DateRangeDialog dialog = new DateRangeDialog(activity,
                activity.startCalendar.get(Calendar.YEAR),
                activity.startCalendar.get(Calendar.MONTH),
                activity.startCalendar.get(Calendar.DAY_OF_MONTH),
                activity.endCalendar.get(Calendar.YEAR),
                activity.endCalendar.get(Calendar.MONTH),
                activity.endCalendar.get(Calendar.DAY_OF_MONTH));
        // The listener is attached before show, so the first range the user confirms already
        // reaches sumListener.
        dialog.setOnDateRangeListener(activity.sumListener);
        dialog.show();
    }
}
