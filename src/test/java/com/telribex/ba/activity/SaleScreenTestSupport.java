/*
 * Collects helpers for the sales screen tests. Predicates and sums over the service's sale rows
 * give the expected figures, and small readers pull text from rows and labels. checkSaleList waits
 * for a matching total before reading any row. checkPeriodChart clicks each period tab and
 * compares the chart with sums grouped by a label built from each sale date. Both wait for a
 * reply, so they are called on an activity that is already set up.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.callback.DateRangeDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/** The service's sale rows and checks shared by the tests of the sales screens. */
public abstract class SaleScreenTestSupport extends AppTestSupport {

	public static Predicate<Map<String, String>> within(Object start, Object end) {
		// Dates are compared as strings, which orders same-format ISO dates correctly; both ends
		// are inclusive, and toString lets start and end be LocalDate or String.
		return r -> r.get("Date").compareTo(start.toString()) >= 0 && r.get("Date").compareTo(end.toString()) <= 0;
	}

	/** The service's sale amount per key (the seed sells every item class in every branch each day). */
	public static Map<String, Double> sold(Predicate<Map<String, String>> which, Function<Map<String, String>, String> key) {
		// A TreeMap keeps keys sorted, which the chart check needs to match the x labels in order;
		// amounts under a repeated key are added.
		Map<String, Double> sums = new TreeMap<>();
		service.rows("sale").stream().filter(which)
				.forEach(r -> sums.merge(key.apply(r), Double.parseDouble(r.get("Amount")), Double::sum));
		return sums;
	}

	public static double total(Predicate<Map<String, String>> which) {
		return service.rows("sale").stream().filter(which).mapToDouble(r -> Double.parseDouble(r.get("Amount"))).sum();
	}

	public static String branchName(String no) {
		// get() throws when no branch has that number.
		return service.rows("branch").stream().filter(b -> b.get("No").equals(no)).findFirst().get().get("Name");
	}

	/** The number after the colon of a label such as "合计:12.50" (NaN before there is one). */
	public static double amount(TextView view) {
		String text = view.getText().toString();
		return text.contains(":") ? Double.parseDouble(text.substring(text.indexOf(':') + 1)) : Double.NaN;
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static void click(ListView list, int position) {
		// Passes the adapter's item id, so a listener that reads the id sees what a real tap would
		// give.
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}

	public static DateRangeDialog openDateDialog(View dateView) {
		dateView.performClick();
		// The cast fails if the latest dialog is of another type.
		return (DateRangeDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Waits for a sale list with the expected total, then checks each row's sum, that rows go from
	 * the largest sum down and that their ratios add up to 100%.
	 */
	public static void checkSaleList(ListView list, TextView total, Map<String, Double> expected) {
		double sum = expected.values().stream().mapToDouble(Double::doubleValue).sum();
		// Waiting on the total as well as the adapter skips a list left from an earlier reply; the
		// NaN from amount keeps the condition false until a total is shown.
		waitFor(() -> list.getAdapter() instanceof SaleSumListAdapter && Math.abs(amount(total) - sum) < 0.05);
		assertEquals(expected.size(), list.getAdapter().getCount());
		// Starting at MAX_VALUE lets the first row pass the descending check.
		double previous = Double.MAX_VALUE;
		double ratios = 0;
		for (int i = 0; i < expected.size(); i++) {
			View row = row(list, i);
			String name = text(row, R.id.itemClassText);
			double rowSum = Double.parseDouble(text(row, R.id.shopTotalSaleText));
			assertTrue(name, expected.containsKey(name) && rowSum <= previous);
			assertEquals(name, expected.get(name), rowSum, 0.011);
			previous = rowSum;
			ratios += Double.parseDouble(text(row, R.id.ratioTotalSaleText).replace("%", ""));
		}
		// The 0.3 tolerance allows for each row's percentage being rounded.
		assertEquals(100, ratios, 0.3);
	}

	/**
	 * Waits for the period chart's data, then clicks its quarter, month and year tabs and checks
	 * the chart's labels and values against the service's rows each time.
	 */
	public static void checkPeriodChart(Activity activity, int chartId, int yearTab, int quarterTab, int monthTab,
			Predicate<Map<String, String>> which) {
		waitFor(() -> activity.findViewById(chartId) != null && ((LineChart) activity.findViewById(chartId)).getData() != null);
		LineChart chart = activity.findViewById(chartId);
		// A LinkedHashMap keeps the clicks in the order quarter, month, year.
		Map<Integer, Function<String, String>> labels = new LinkedHashMap<>();
		// The year part is the last two digits and the quarter is (month + 2) / 3: month 05 gives
		// 7 / 3 = 2 and month 12 gives 4.
		labels.put(quarterTab, d -> d.substring(2, 4) + "Q" + (Integer.parseInt(d.substring(5, 7)) + 2) / 3);
		labels.put(monthTab, d -> d.substring(2, 4) + d.substring(5, 7));
		labels.put(yearTab, d -> d.substring(2, 4) + "年");
		labels.forEach((tab, label) -> {
			activity.findViewById(tab).performClick();
			Map<String, Double> series = sold(which, r -> label.apply(r.get("Date")));
			// The sorted series keys must equal the chart's x labels in order; yyMM and yyQn
			// labels sort by time.
			assertEquals(new ArrayList<>(series.keySet()), chart.getData().getXVals());
			List<Double> values = new ArrayList<>(series.values());
			for (int i = 0; i < values.size(); i++) {
				assertEquals(values.get(i), chart.getData().getDataSets().get(0).getYVals().get(i).getVal(), 0.5);
			}
		});
	}
}
