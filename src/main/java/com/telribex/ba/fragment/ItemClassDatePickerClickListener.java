/*
 * Each tap builds a new dialog, so it opens at whatever startCalendar and endCalendar hold at that
 * moment. The dialog stays tied to the fragment's activity.
 */
package com.telribex.ba.fragment;

import android.view.View;

import java.util.Calendar;

import com.telribex.ba.callback.DateRangeDialog;

/**
 * Opens the range dialog preset to the fragment's current start and end calendars and routes the
 * chosen range to dateRangeListener.
 */
class ItemClassDatePickerClickListener implements View.OnClickListener {
	final ItemClassSaleInfoOfBranchFragment itemClassFragment;

	ItemClassDatePickerClickListener (ItemClassSaleInfoOfBranchFragment f) {
		this.itemClassFragment = f;
	}

	@Override
	public void onClick (View v) {
		// Arguments go start year, month, day, then end year, month, day; months are zero-based
		// Calendar.MONTH values, passed unchanged.
		DateRangeDialog datePickerDialog = new DateRangeDialog(
		    itemClassFragment.getActivity(),
		    itemClassFragment.startCalendar.get(Calendar.YEAR),
		    itemClassFragment.startCalendar.get(Calendar.MONTH),
		    itemClassFragment.startCalendar.get(Calendar.DAY_OF_MONTH),
		    itemClassFragment.endCalendar.get(Calendar.YEAR), itemClassFragment.endCalendar
		        .get(Calendar.MONTH), itemClassFragment.endCalendar
		        .get(Calendar.DAY_OF_MONTH));
		// The listener is attached before show(), so the dialog already has it when it appears.
		datePickerDialog
		    .setOnDateRangeListener(itemClassFragment.dateRangeListener);
		datePickerDialog.show();
	}
}
