/*
 * Opens BranchSaleInfoActivity for branch B02 after a login. It checks the title, then the item
 * class list and total for today, then for last month chosen through the date dialog, then the
 * period chart tab. The SaleScreenTestSupport helpers recompute the expected sums from the
 * service's sale rows. A recreate then checks that the center layout still has exactly two
 * children.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.callback.DateRangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BranchSaleInfoActivityTest extends SaleScreenTestSupport {

	@Test
	public void showsItemClassesOfTheBranchForTheChosenRangeAndItsPeriodChart() {
		logIn("1004", "888888");
		Intent intent = new Intent().putExtra("BranchNo", "B02");
		ActivityController<BranchSaleInfoActivity> controller =
				Robolectric.buildActivity(BranchSaleInfoActivity.class, intent).setup();
		BranchSaleInfoActivity activity = controller.get();
		assertEquals(branchName("B02"), ((TextView) activity.findViewById(R.id.title)).getText().toString());

		ListView list = activity.findViewById(R.id.Branch_SaleSum_List);
		TextView total = activity.findViewById(R.id.Branch_SaleSum_total);
		TextView range = activity.findViewById(R.id.itemclass_date_range);
		Predicate<Map<String, String>> branch = r -> r.get("BranchNo").equals("B02");
		LocalDate today = LocalDate.now();
		assertEquals(today + "--" + today, range.getText().toString());
		// Expected rows are B02's sales within today, grouped by ItemClass.
		checkSaleList(list, total, sold(branch.and(within(today, today)), r -> r.get("ItemClass")));

		DateRangeDialog dialog = openDateDialog(range);
		dialog.findViewById(R.id.btn_last_month).performClick();
		// Choosing a preset closes the dialog.
		assertFalse(dialog.isShowing());
		LocalDate start = today.minusMonths(1).withDayOfMonth(1);
		// The last day of the previous month is the day before this month's first. For example, on
		// 15 March the range is 1 Feb to 28 or 29 Feb, with no table of month lengths needed.
		LocalDate end = today.withDayOfMonth(1).minusDays(1);
		assertEquals(start + "--" + end, range.getText().toString());
		checkSaleList(list, total, sold(branch.and(within(start, end)), r -> r.get("ItemClass")));

		activity.findViewById(R.id.tab_period).performClick();
		checkPeriodChart(activity, R.id.branch_period_sale_chart, R.id.book_query_tab, R.id.member_query_tab,
				R.id.sales_query_tab, branch);

		// After recreate the controller holds a new instance, which is why get() is called again.
		controller.recreate();
		assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.centerLayout)).getChildCount());
	}
}
