/*
 * Handles a picked range for the item class fragment. It stores the range in startCalendar and
 * endCalendar and formats both as yyyy-MM-dd into startDate and endDate. It shows "start--end" in
 * dateRangeView, then calls querySaleInfo to fetch sales for that range.
 */
package com.telribex.ba.fragment;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.telribex.ba.callback.DateRangeListener;

class ItemClassDateSetListener implements DateRangeListener {
	final ItemClassSaleInfoOfBranchFragment itemClassFragment;

	ItemClassDateSetListener (ItemClassSaleInfoOfBranchFragment f) {
		this.itemClassFragment = f;
	}

	@Override
	public void onDateRangeSet (int start_year, int start_monthOfYear,
	    int start_dayOfMonth, int end_year, int end_monthOfYear,
	    int end_dayOfMonth) {
		Log.d(ItemClassSaleInfoOfBranchFragment.TAG,
		    "onDateSet: start_year = " + start_year + ",start_monthOfYear"
		        + start_monthOfYear + ",start_dayOfMonth = " + start_dayOfMonth);
		Log.d(ItemClassSaleInfoOfBranchFragment.TAG, "onDateSet: end_year = "
		    + end_year + ",end_monthOfYear" + end_monthOfYear
		    + ",end_dayOfMonth = " + end_dayOfMonth);

		// Month values are taken as zero-based Calendar.MONTH, so 0 is January.
		itemClassFragment.startCalendar.set(Calendar.YEAR, start_year);
		itemClassFragment.startCalendar.set(Calendar.MONTH, start_monthOfYear);
		itemClassFragment.startCalendar
		    .set(Calendar.DAY_OF_MONTH, start_dayOfMonth);
		itemClassFragment.endCalendar.set(Calendar.YEAR, end_year);
		itemClassFragment.endCalendar.set(Calendar.MONTH, end_monthOfYear);
		itemClassFragment.endCalendar.set(Calendar.DAY_OF_MONTH, end_dayOfMonth);

		// Formatting follows all six set calls, so both strings reflect the new range; e.g.
		// zero-based month 2, day 7 formats as "03-07".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		itemClassFragment.startDate = dateFormat.format(itemClassFragment.startCalendar.getTime());
		itemClassFragment.endDate = dateFormat.format(itemClassFragment.endCalendar.getTime());
		// The display is updated before querySaleInfo is called.
		itemClassFragment.dateRangeView.setText(itemClassFragment.startDate + "--"
		    + itemClassFragment.endDate);
		// send date request
		itemClassFragment.querySaleInfo();
	}
}
