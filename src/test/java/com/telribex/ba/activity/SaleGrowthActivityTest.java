/*
 * Tests the two growth screens, which compare sale sums of a start and an end period for each
 * branch or item class. assertGrowth waits for a SaleSumListAdapter, then rebuilds each row's
 * start and end sums from the service's sale rows by date prefix and checks the shown difference
 * and percentage. Each screen test steps through its period kinds and a dialog-chosen last year,
 * then taps the first row. growthRatioRules feeds a fixed reply straight into the callback to
 * check the ratio rules and the order without the service.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.webservice.WebServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaleGrowthActivityTest extends AppTestSupport {

	/**
	 * ISO yyyy-MM-dd strings; substring(0, 7) gives the month and LAST_YEAR the year, all used as
	 * prefixes of sale dates.
	 */
	static final String TODAY = LocalDate.now().toString();
	static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
	static final String LAST_YEAR = String.valueOf(LocalDate.now().getYear() - 1);

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each shown row as "name sum ratio", in the shown order. */
	private static List<String[]> shown(ListView list) {
		List<String[]> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so every position can be
			// read whatever the ListView has laid out.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(new String[] {text(row, R.id.itemClassText), text(row, R.id.shopTotalSaleText),
					text(row, R.id.ratioTotalSaleText)});
		}
		return rows;
	}

	/** Waits for the reply; each row (keyed by name) against the service's sales of the two periods. */
	private static void assertGrowth(ListView list, Map<String, String> keys, String field, String start, String end) {
		waitFor(() -> list.getAdapter() instanceof SaleSumListAdapter);
		assertEquals(keys.size(), list.getAdapter().getCount());
		for (String[] row : shown(list)) {
			double s = 0, t = 0;
			for (Map<String, String> sale : service.rows("sale")) {
				// keys maps a shown name to the value held in field: a branch name to its number,
				// or an item class name to itself.
				if (sale.get(field).equals(keys.get(row[0]))) {
					// A sale whose date starts with the start prefix counts toward s and one
					// matching the end prefix toward t; with equal prefixes both take the same
					// rows.
					s += sale.get("Date").startsWith(start) ? Double.parseDouble(sale.get("Amount")) : 0;
					t += sale.get("Date").startsWith(end) ? Double.parseDouble(sale.get("Amount")) : 0;
				}
			}
			// The shown sum is the growth t - s, not the end sum; s 200 and t 250 show 50.00.
			assertEquals(row[0], t - s, Double.parseDouble(row[1]), 0.011);
			// The ratio is (t - s) * 100 / s, taken as 0 when s is 0; 200 to 250 gives 25.0%, and
			// 0.06 covers the one-decimal rounding.
			assertEquals(row[0], s == 0 ? 0 : (t - s) * 100 / s, Double.parseDouble(row[2].replace("%", "")), 0.06);
		}
	}

	/**
	 * Opens the range dialog from the given view and presses its last-year button; the tests then
	 * expect January to December of last year.
	 */
	private static void lastYearFromDialog(Activity a, int rangeView) {
		a.findViewById(rangeView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_last_year).performClick();
	}

	private static Intent tapFirstRow(Activity a, ListView list) {
		// Lays out the list's children so getChildAt(0) is not null.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(0), 0, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void branchGrowthSwitchesPeriodTakesDialogRangeAndOpensBranch() {
		logIn("1004", "888888");
		BranchSaleGrowthActivity a = Robolectric.buildActivity(BranchSaleGrowthActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listview);
		TextView type = a.findViewById(R.id.tv_dateperiod);
		TextView range = a.findViewById(R.id.tvDate);
		// Rows show branch names while sale rows hold BranchNo, so names are mapped to numbers.
		Map<String, String> branches = new java.util.HashMap<>();
		service.rows("branch").forEach(b -> branches.put(b.get("Name"), b.get("No")));

		assertEquals(a.getString(R.string.date_period_day), type.getText().toString());
		assertEquals(YESTERDAY + "--" + TODAY, range.getText().toString());
		assertGrowth(list, branches, "BranchNo", YESTERDAY, TODAY);

		// Each tap on the period label moves to the next kind: day, then month, then year.
		type.performClick();
		assertEquals(a.getString(R.string.date_period_month), type.getText().toString());
		assertEquals(YESTERDAY.substring(0, 7) + "--" + TODAY.substring(0, 7), range.getText().toString());
		assertGrowth(list, branches, "BranchNo", YESTERDAY.substring(0, 7), TODAY.substring(0, 7));

		lastYearFromDialog(a, R.id.tvDate);
		assertEquals(LAST_YEAR + "-01--" + LAST_YEAR + "-12", range.getText().toString());
		assertGrowth(list, branches, "BranchNo", LAST_YEAR + "-01", LAST_YEAR + "-12");

		// Switching to year keeps the year of the chosen range, so start and end are both last
		// year and every row's growth and ratio come out as 0.
		type.performClick();
		assertEquals(a.getString(R.string.date_period_year), type.getText().toString());
		assertEquals(LAST_YEAR + "--" + LAST_YEAR, range.getText().toString());
		assertGrowth(list, branches, "BranchNo", LAST_YEAR, LAST_YEAR);

		String first = shown(list).get(0)[0];
		Intent next = tapFirstRow(a, list);
		assertEquals(BranchSaleInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(branches.get(first), next.getStringExtra("BranchNo"));
	}

	@Test
	public void itemClassGrowthSwitchesPeriodTakesDialogRangeAndOpensItemClass() {
		logIn("1004", "888888");
		ItemClassSaleGrowthActivity a = Robolectric.buildActivity(ItemClassSaleGrowthActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listview_sale);
		TextView type = a.findViewById(R.id.dateType);
		Map<String, String> classes = new java.util.HashMap<>();
		// Sale rows hold the class name in ItemClass, so names key both sides.
		service.rows("itemclass").forEach(c -> classes.put(c.get("Name"), c.get("Name")));

		assertEquals(a.getString(R.string.date), type.getText().toString());
		assertGrowth(list, classes, "ItemClass", YESTERDAY, TODAY);

		type.performClick();
		assertEquals(a.getString(R.string.month), type.getText().toString());
		assertGrowth(list, classes, "ItemClass", YESTERDAY.substring(0, 7), TODAY.substring(0, 7));
		lastYearFromDialog(a, R.id.dateRange);
		// The range label is read through the decor view since no reference to it was kept.
		assertEquals(LAST_YEAR + "-01--" + LAST_YEAR + "-12", text(a.getWindow().getDecorView(), R.id.dateRange));
		assertGrowth(list, classes, "ItemClass", LAST_YEAR + "-01", LAST_YEAR + "-12");

		String first = shown(list).get(0)[0];
		Intent next = tapFirstRow(a, list);
		assertEquals(ItemClassSaleInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(first, next.getStringExtra("ItemClass"));
		// The detail screen gets full dates: the first day of the start month and the last day of
		// the end month.
		assertEquals(LAST_YEAR + "-01-01", next.getStringExtra("StartDate"));
		assertEquals(LAST_YEAR + "-12-31", next.getStringExtra("EndDate"));
	}

	/** Zero start, zero end, both zero and a normal change, shown sorted by ratio, on both screens. */
	@Test
	public void growthRatioRules() {
		// The single quotes are turned into double quotes before delivery.
		String reply = "[{'BranchNo':'P','BranchName':'止零','SumStart':200,'SumEnd':0},"
				+ "{'BranchNo':'Q','BranchName':'皆零','SumStart':0,'SumEnd':0},"
				+ "{'BranchNo':'R','BranchName':'常规','SumStart':200,'SumEnd':250},"
				+ "{'BranchNo':'S','BranchName':'起零','SumStart':0,'SumEnd':50}]";
		// Rows are sorted by ratio, largest first: a zero start with a nonzero end shows 100.0%,
		// both zero show 0.0% and a zero end shows -100.0%.
		List<String> expected = List.of("起零 50.00 100.0%", "常规 50.00 25.0%", "皆零 0.00 0.0%", "止零 -200.00 -100.0%");
		Activity[] screens = {Robolectric.buildActivity(BranchSaleGrowthActivity.class).setup().get(),
				Robolectric.buildActivity(ItemClassSaleGrowthActivity.class).setup().get()};
		int[] lists = {R.id.listview, R.id.listview_sale};
		for (int i = 0; i < screens.length; i++) {
			((WebServiceCallback) screens[i]).onWebserviceResult(reply.replace('\'', '"'));
			List<String> rows = new ArrayList<>();
			shown(screens[i].findViewById(lists[i])).forEach(r -> rows.add(String.join(" ", r)));
			assertEquals(expected, rows);
		}
	}
}
