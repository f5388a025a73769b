/*
 * Opens the item class sales screen with the class and a seven-day range passed as extras. It
 * checks the title, the per-branch list and total, the this-year preset from the date dialog, the
 * period chart, and the layout after recreate. Expected values are computed from the service's
 * sale rows.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ItemClassSaleInfoActivityTest extends SaleScreenTestSupport {

	@Test
	public void showsBranchesForTheClassInTheRangeAndItsPeriodChart() {
		logIn("1001", "123456");
		LocalDate end = LocalDate.now();
		// minusDays(6) plus today gives seven days, for example the 4th to the 10th.
		LocalDate start = end.minusDays(6);
		Intent intent = new Intent().putExtra("ItemClass", "零食").putExtra("StartDate", start.toString())
				.putExtra("EndDate", end.toString());
		ActivityController<ItemClassSaleInfoActivity> controller =
				Robolectric.buildActivity(ItemClassSaleInfoActivity.class, intent).setup();
		ItemClassSaleInfoActivity activity = controller.get();
		assertEquals("零食", ((TextView) activity.findViewById(R.id.itemClassName)).getText().toString());

		ListView list = activity.findViewById(R.id.lst_branch_iteminfo_saleinfo);
		TextView total = activity.findViewById(R.id.txt_branch_item_class_total);
		TextView range = activity.findViewById(R.id.txt_branch_item_class_saleinfo_date);
		Predicate<Map<String, String>> snacks = r -> r.get("ItemClass").equals("零食");
		assertEquals(start + "--" + end, range.getText().toString());
		// The screen lists branch names, so each BranchNo from the service is mapped to its name.
		checkSaleList(list, total, sold(snacks.and(within(start, end)), r -> branchName(r.get("BranchNo"))));

		openDateDialog(range).findViewById(R.id.btn_this_year).performClick();
		LocalDate yearStart = end.withDayOfYear(1);
		// The preset covers the whole calendar year, 1 Jan to 31 Dec, including days after today.
		LocalDate yearEnd = yearStart.plusYears(1).minusDays(1);
		assertEquals(yearStart + "--" + yearEnd, range.getText().toString());
		checkSaleList(list, total,
				sold(snacks.and(within(yearStart, yearEnd)), r -> branchName(r.get("BranchNo"))));

		activity.findViewById(R.id.tab_period).performClick();
		checkPeriodChart(activity, R.id.period_sale_line_chart_id, R.id.year_btn_id, R.id.quarter_btn_id,
				R.id.month_btn_id, snacks);

		controller.recreate();
		// Checks that the rebuilt instance's content layout again has exactly two children.
		assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.content)).getChildCount());
	}
}
