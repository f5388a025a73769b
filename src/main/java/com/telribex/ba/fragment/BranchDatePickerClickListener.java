/*
 * Opens a date range dialog on each tap, preset to the range held in the fragment's startCalendar
 * and endCalendar. The range the user picks is delivered to the fragment's requestListener. A new
 * dialog is built every time, so it always starts from the current calendars.
 */
package com.telribex.ba.fragment;

import android.view.View;

import java.util.Calendar;

import com.telribex.ba.callback.DateRangeDialog;

class BranchDatePickerClickListener implements View.OnClickListener {
	final BranchSaleInfoOfItemClassFragment branchFragment;

	BranchDatePickerClickListener (BranchSaleInfoOfItemClassFragment f) {
		this.branchFragment = f;
	}

	@Override
	public void onClick (View v) {
		DateRangeDialog datePickerDialog = new DateRangeDialog(
		    this.branchFragment.getActivity(),
		    this.branchFragment.startCalendar.get(Calendar.YEAR),
		    this.branchFragment.startCalendar.get(Calendar.MONTH),
		    this.branchFragment.startCalendar.get(Calendar.DAY_OF_MONTH),
		    this.branchFragment.endCalendar.get(Calendar.YEAR),
		    this.branchFragment.endCalendar.get(Calendar.MONTH),
		    this.branchFragment.endCalendar.get(Calendar.DAY_OF_MONTH));
		// The listener is attached before show(), so the dialog already has it when it appears.
		datePickerDialog
		    .setOnDateRangeListener(this.branchFragment.requestListener);
		datePickerDialog.show();
	}
}
