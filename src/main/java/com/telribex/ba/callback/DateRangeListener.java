/*
 * Callback that receives a chosen range as year, month and day for each end.
 */
package com.telribex.ba.callback;

public interface DateRangeListener {
    void onDateRangeSet(int startYear,int startMonth,int startDay,int endYear,int endMonth,int endDay);
}
