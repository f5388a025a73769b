/*
 * Handles a picked date range for the branch fragment. It writes the range into startCalendar and
 * endCalendar, then formats both as yyyy-MM-dd into startDate and endDate. It shows them in
 * dateView and finally calls requestSaleInfo so sales for the new range are fetched.
 */
package com.telribex.ba.fragment;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.telribex.ba.callback.DateRangeListener;

class BranchDateSetListener implements DateRangeListener {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchDateSetListener (BranchSaleInfoOfItemClassFragment f) {
		this.branchFragment = f;
	}

	@Override
	public void onDateRangeSet (int start_year, int start_monthOfYear,
	    int start_dayOfMonth, int end_year, int end_monthOfYear,
	    int end_dayOfMonth) {
		Log.d(BranchSaleInfoOfItemClassFragment.TAG,
		    "onDateSet: start_year = " + start_year + ",start_monthOfYear"
		        + start_monthOfYear + ",start_dayOfMonth = " + start_dayOfMonth);
		Log.d(BranchSaleInfoOfItemClassFragment.TAG, "onDateSet: end_year = "
		    + end_year + ",end_monthOfYear" + end_monthOfYear
		    + ",end_dayOfMonth = " + end_dayOfMonth);
		// 所选中的起始日期
		branchFragment.startCalendar.set(Calendar.YEAR, start_year);
		// The month is stored as Calendar.MONTH, which counts from 0, so 0 means January.
		branchFragment.startCalendar.set(Calendar.MONTH, start_monthOfYear);
		branchFragment.startCalendar.set(Calendar.DAY_OF_MONTH, start_dayOfMonth);
		// 所选中的结束日期
		branchFragment.endCalendar.set(Calendar.YEAR, end_year);
		branchFragment.endCalendar.set(Calendar.MONTH, end_monthOfYear);
		branchFragment.endCalendar.set(Calendar.DAY_OF_MONTH, end_dayOfMonth);

		// Formatting runs after all six fields are set, so both strings reflect the new range;
		// e.g. zero-based month 2, day 7 formats as "03-07".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		branchFragment.startDate = dateFormat.format(branchFragment.startCalendar
		    .getTime());
		branchFragment.endDate = dateFormat.format(branchFragment.endCalendar
		    .getTime());
		// Shown as "start--end"; the view is updated before requestSaleInfo is called.
		branchFragment.dateView.setText(branchFragment.startDate + "--"
		    + branchFragment.endDate);
		// send date request
		branchFragment.requestSaleInfo();
	}
}
