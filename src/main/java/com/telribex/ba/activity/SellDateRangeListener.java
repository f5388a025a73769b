/*
 * Receives the range picked for the hot-product screen. It writes the days into the two Calendar
 * fields, formats them as startDate and endDate, shows the range in dateRangeView, and then
 * requests the sale sums again.
 */
package com.telribex.ba.activity;

import java.text.SimpleDateFormat;

import com.telribex.ba.callback.DateRangeListener;

/**
 * Stores the range chosen in the date dialog in the activity as yyyy-MM-dd and queries again.
 */
class SellDateRangeListener implements DateRangeListener {

    final private SellHotProductActivity activity;

    SellDateRangeListener(SellHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSet(int startYear, int startMonth, int startDay,
            int endYear, int endMonth, int endDay) {
        // Months are zero-based, the same as the Calendar.MONTH values the dialog was opened with.
        activity.startCalendar.set(startYear, startMonth, startDay);
        // Calendar.set(year, month, day) keeps the time-of-day fields, and a lenient Calendar
        // rolls an out-of-range day into the next month.
        activity.endCalendar.set(endYear, endMonth, endDay);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        activity.startDate = dateFormat.format(activity.startCalendar.getTime());
        activity.endDate = dateFormat.format(activity.endCalendar.getTime());
        // The label joins the two formatted dates with a double dash between them.
        activity.dateRangeView.setText(activity.startDate + "--" + activity.endDate);
        // requestSaleSum runs last, after the fields and the label hold the new range.
        activity.requestSaleSum();
    }
}
