/*
 * Checks the branch order screen against the service's own sale rows. assertOrders recomputes each
 * branch's distinct order count and amount per order over an inclusive date range, then compares
 * the list rows and the summary. The main test covers the default range, the last-month preset and
 * a row tap that opens BranchSaleInfoActivity. orderSummaryRules feeds JSON straight into
 * onWebserviceResult to pin down the summary arithmetic.
 */
package com.telribex.ba.activity;

import static com.telribex.ba.activity.SaleGrowthActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.adapter.BranchOrderListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BranchOrderInfoActivityTest extends AppTestSupport {

	/** Each branch row and the summary against the service's sales between the two days. */
	private static void assertOrders(BranchOrderInfoActivity a, String start, String end) {
		ListView list = a.findViewById(R.id.lv_branch_order);
		// The adapter is set only when a reply arrives, so its type shows that the list has been
		// filled.
		waitFor(() -> list.getAdapter() instanceof BranchOrderListAdapter);
		View screen = a.getWindow().getDecorView();
		assertEquals(start + "--" + end, text(screen, R.id.tvDate));
		// There is one list row per branch row in the service.
		assertEquals(service.rows("branch").size(), list.getAdapter().getCount());
		int allOrders = 0;
		double allAmount = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows show branch names, so the branch number is looked up by name; an unknown name
			// makes get() throw.
			String no = service.rows("branch").stream().filter(b -> b.get("Name").equals(text(row, R.id.branchNameText)))
					.findFirst().get().get("No");
			// A set, because one order spans several sale rows and must be counted once.
			Set<String> orders = new HashSet<>();
			double amount = 0;
			for (Map<String, String> s : service.rows("sale")) {
				String day = s.get("Date");
				// The range ends come from LocalDate text (yyyy-MM-dd), so string comparison
				// orders days correctly, and both ends are inclusive.
				if (s.get("BranchNo").equals(no) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
					orders.add(s.get("OrderNo"));
					amount += Double.parseDouble(s.get("Amount"));
				}
			}
			assertEquals(String.valueOf(orders.size()), text(row, R.id.orderAmountText));
			// The 0.006 tolerance allows for the screen rounding to two decimals.
			assertEquals(amount / orders.size(), Double.parseDouble(text(row, R.id.perAmountText)), 0.006);
			allOrders += orders.size();
			allAmount += amount;
		}
		assertEquals(String.valueOf(allOrders), text(screen, R.id.tv_ordercount));
		// The summary average is total amount over total orders, not the mean of the branch
		// averages.
		assertEquals(allAmount / allOrders, Double.parseDouble(text(screen, R.id.tv_avgrate)), 0.006);
	}

	@Test
	public void ordersPerBranchWithSummaryDateRangeAndBranchTap() {
		logIn("1004", "888888");
		BranchOrderInfoActivity a = Robolectric.buildActivity(BranchOrderInfoActivity.class).setup().get();
		// The screen opens on the range yesterday to today.
		assertOrders(a, SaleGrowthActivityTest.YESTERDAY, SaleGrowthActivityTest.TODAY);

		a.findViewById(R.id.tvDate).performClick();
		// The last-month preset sets the range from the first to the last day of the previous
		// calendar month.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_last_month).performClick();
		YearMonth last = YearMonth.now().minusMonths(1);
		assertOrders(a, last.atDay(1).toString(), last.atEndOfMonth().toString());

		ListView list = a.findViewById(R.id.lv_branch_order);
		// populateItems lays out the rows, so getChildAt(1) returns a view that can be clicked.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BranchSaleInfoActivity.class.getName(), next.getComponent().getClassName());
		// The tapped row's branch number is passed in the BranchNo extra.
		assertEquals(a.branchOrderInfoList.get(1).mBranchNo, next.getStringExtra("BranchNo"));
	}

	/** Summary: count and amount per order over all rows; zero orders and no data show 0 and 0.00. */
	@Test
	public void orderSummaryRules() {
		BranchOrderInfoActivity a = Robolectric.buildActivity(BranchOrderInfoActivity.class).setup().get();
		TextView count = a.findViewById(R.id.tv_ordercount);
		TextView average = a.findViewById(R.id.tv_avgrate);
		String row = "{\"BranchNo\":\"%s\",\"BranchName\":\"%s\",\"OrderAmount\":%d,\"SaleAmount\":%d,\"PerAmount\":%d}";

		// 3 orders for 30 plus 5 orders for 70 give a count of 8 and 100 / 8 = 12.50. Averaging
		// the per-row values 10 and 14 would give 12.
		a.onWebserviceResult("[" + String.format(row, "X1", "甲", 3, 30, 10) + ","
				+ String.format(row, "X2", "乙", 5, 70, 14) + "]");
		assertEquals("8", count.getText().toString());
		assertEquals("12.50", average.getText().toString());

		// Zero orders show 0.00 instead of dividing by zero.
		a.onWebserviceResult("[" + String.format(row, "X3", "丙", 0, 0, 0) + "]");
		assertEquals("0", count.getText().toString());
		assertEquals("0.00", average.getText().toString());

		a.onWebserviceResult("[" + String.format(row, "X1", "甲", 3, 30, 10) + "]");
		// A "null" reply clears the list and the summary left by the previous reply.
		a.onWebserviceResult("null");
		assertEquals("0", count.getText().toString());
		assertEquals("0.00", average.getText().toString());
		assertEquals(0, ((ListView) a.findViewById(R.id.lv_branch_order)).getAdapter().getCount());
	}
}
