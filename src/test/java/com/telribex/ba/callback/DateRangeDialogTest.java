/*
 * Tests DateRangeDialog both as SellHotProductActivity uses it and on its own. The first test
 * opens the dialog from the range button and applies a preset, then the two pickers, then a
 * cancel. After each step it checks the button's start--end text, and checks that the shown total
 * matches the sale rows summed over that range. The second test builds a bare dialog, records
 * every range passed to its listener, and compares each preset with the range java.time gives for
 * today. It runs under the Asia/Shanghai default zone and under each first-day-of-week locale
 * extension, so the week presets must always run Monday to Sunday whatever the locale's week
 * start.
 */
package com.telribex.ba.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.activity.SaleScreenTestSupport;
import com.telribex.ba.activity.SellHotProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateRangeDialogTest extends SaleScreenTestSupport {

	@Test
	public void presetAndPickersReportTheRangeToTheScreenAndCancelDoesNot() {
		logIn("1001", "123456");
		// PageType 2 is the extra the home menu's third entry sends.
		SellHotProductActivity activity = Robolectric.buildActivity(SellHotProductActivity.class,
				new Intent().putExtra("PageType", 2)).setup().get();
		TextView range = activity.findViewById(R.id.sale_sum_date_select_button);
		TextView total = activity.findViewById(R.id.total_amount_text);
		LocalDate today = LocalDate.now();

		DateRangeDialog dialog = openDateDialog(range);
		dialog.findViewById(R.id.btn_this_month).performClick();
		assertFalse(dialog.isShowing());
		LocalDate monthStart = today.withDayOfMonth(1);
		// The month's last day is taken as the first of next month minus one day, so months of 28,
		// 29, 30 and 31 days all end on the right day.
		LocalDate monthEnd = monthStart.plusMonths(1).minusDays(1);
		assertEquals(monthStart + "--" + monthEnd, range.getText().toString());
		double monthSum = total(within(monthStart, monthEnd));
		// Totals load asynchronously, so the test waits until the shown amount is within 0.05 of
		// the sum of the rows.
		waitFor(() -> Math.abs(amount(total) - monthSum) < 0.05);

		dialog = openDateDialog(range);
		DatePicker startPicker = dialog.findViewById(R.id.startDatePicker);
		// The reopened dialog starts from the current range, and this month's range starts on day
		// 1.
		assertEquals(1, startPicker.getDayOfMonth());
		LocalDate start = today.minusDays(40);
		LocalDate end = today.minusDays(10);
		// DatePicker months are zero-based, hence getMonthValue() - 1. The listener in the second
		// test adds the one back.
		startPicker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
		((DatePicker) dialog.findViewById(R.id.endDatePicker))
				.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
		dialog.findViewById(R.id.confirmButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(start + "--" + end, range.getText().toString());
		double pickedSum = total(within(start, end));
		waitFor(() -> Math.abs(amount(total) - pickedSum) < 0.05);

		// A picker is changed and then the dialog is cancelled. Idling the looper lets any reload
		// the cancel wrongly started run first; the range text and the total must both stay as
		// they were.
		dialog = openDateDialog(range);
		((DatePicker) dialog.findViewById(R.id.startDatePicker)).updateDate(2000, 0, 1);
		dialog.findViewById(R.id.cancelButton).performClick();
		assertFalse(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(start + "--" + end, range.getText().toString());
		assertEquals(pickedSum, amount(total), 0.05);
	}

	/**
	 * Each preset against java.time for today in China's time zone; the week (Monday to Sunday)
	 * also under every first day of week a locale may have.
	 */
	@Test
	public void presetsGiveTheirRangeOfToday() {
		List<List<LocalDate>> reported = new ArrayList<>();
		// The initial picker dates are arbitrary, since the presets work from today rather than
		// from them.
		DateRangeDialog dialog = new DateRangeDialog(Robolectric.buildActivity(Activity.class).setup().get(),
				2000, 0, 1, 2000, 0, 1);
		// Each report is converted back to 1-based LocalDates and appended. Each preset click must
		// add exactly one report, which is removed in order below.
		dialog.setOnDateRangeListener((sy, sm, sd, ey, em, ed) ->
				reported.add(List.of(LocalDate.of(sy, sm + 1, sd), LocalDate.of(ey, em + 1, ed))));
		Locale locale = Locale.getDefault();
		TimeZone zone = TimeZone.getDefault();
		// Both defaults are saved first and restored in the finally block, so later tests see the
		// original locale and zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			for (String firstDay : new String[] {"", "sun", "mon", "tue", "wed", "thu", "fri", "sat"}) {
				// The empty entry keeps the original locale and checks every preset. The others
				// add a fw extension, e.g. zh-CN-u-fw-sun, which makes Sunday the first day, and
				// check only the two week presets.
				Locale.setDefault(firstDay.isEmpty() ? locale : Locale.forLanguageTag("zh-CN-u-fw-" + firstDay));
				LocalDate today = LocalDate.now();
				// This gives the Monday on or before today, so a Sunday today belongs to the week
				// that began six days earlier.
				LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
				LocalDate month = today.withDayOfMonth(1);
				// This is the first month of the quarter: for month 8, (8 - 1) / 3 * 3 + 1 = 7,
				// which is July.
				LocalDate quarter = month.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
				LocalDate year = today.withDayOfYear(1);
				Map<Integer, List<LocalDate>> expected = new LinkedHashMap<>();
				expected.put(R.id.btn_this_week, List.of(monday, monday.plusDays(6)));
				expected.put(R.id.btn_last_week, List.of(monday.minusDays(7), monday.minusDays(1)));
				if (firstDay.isEmpty()) {
					expected.put(R.id.btn_today, List.of(today, today));
					expected.put(R.id.btn_yesterday, List.of(today.minusDays(1), today.minusDays(1)));
					expected.put(R.id.btn_this_month, List.of(month, month.plusMonths(1).minusDays(1)));
					expected.put(R.id.btn_last_month, List.of(month.minusMonths(1), month.minusDays(1)));
					expected.put(R.id.btn_this_quarter, List.of(quarter, quarter.plusMonths(3).minusDays(1)));
					expected.put(R.id.btn_last_quarter, List.of(quarter.minusMonths(3), quarter.minusDays(1)));
					expected.put(R.id.btn_this_year, List.of(year, year.plusYears(1).minusDays(1)));
					expected.put(R.id.btn_last_year, List.of(year.minusYears(1), year.minusDays(1)));
				}
				for (Map.Entry<Integer, List<LocalDate>> preset : expected.entrySet()) {
					dialog.show();
					dialog.findViewById(preset.getKey()).performClick();
					// The assertion message combines the locale variant and the button's resource
					// name, so a failure shows which preset broke.
					String name = firstDay + " " + dialog.getContext().getResources().getResourceEntryName(preset.getKey());
					assertEquals(name, preset.getValue(), reported.remove(0));
					// Every preset click must close the dialog, which is why show() reopens it on
					// each pass.
					assertFalse(name, dialog.isShowing());
				}
			}
		} finally {
			Locale.setDefault(locale);
			TimeZone.setDefault(zone);
		}
	}
}
