/*
 * A chart value formatter that returns an empty string for every point. As a result, no value text
 * is drawn beside any data point it formats.
 */
package com.telribex.ba.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class PeriodBranchValueFormatter implements ValueFormatter {

	PeriodBranchValueFormatter (final PeriodSaleInfoOfBranchFragment f) {
		this.periodBranchFragment = f;
	}

	final PeriodSaleInfoOfBranchFragment periodBranchFragment;

	@Override
	public String getFormattedValue (float value, Entry entry,
	    int dataSetIndex, ViewPortHandler viewPortHandler) {
		return "";
	}
}
