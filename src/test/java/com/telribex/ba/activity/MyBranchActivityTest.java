/*
 * Checks the my-branch screen for a user who sees two branches. After logging in, it waits for the
 * list adapter and compares each row's branch name and today's sum with the service's sale rows.
 * It checks the footer total against the sum of both branches. A tap on the second row must start
 * BranchSaleInfoActivity carrying that row's branch number.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyBranchActivityTest extends SaleScreenTestSupport {

	@Test
	public void showsTodaysSumsOfTheUsersTwoBranchesAndOpensOne() {
		logIn("1004", "888888");
		MyBranchActivity activity = Robolectric.buildActivity(MyBranchActivity.class, new Intent()).setup().get();
		ListView list = activity.findViewById(R.id.lv_myBranch);
		// The list fills only once the reply arrives, so the adapter is awaited before rows are
		// counted.
		waitFor(() -> list.getAdapter() != null);

		LocalDate today = LocalDate.now();
		// Leaving out B03 leaves B01 and B02, the two rows the list must hold; keying by branch
		// number lets rows be checked in any order.
		Map<String, Double> sums = sold(within(today, today).and(r -> !r.get("BranchNo").equals("B03")),
				r -> r.get("BranchNo"));
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = row(list, i);
			String no = text(row, R.id.branchNoText);
			assertEquals(branchName(no), text(row, R.id.branchNameText));
			// The 0.011 tolerance allows for amounts shown rounded to two decimals.
			assertEquals(no, sums.get(no), amount(row.findViewById(R.id.shopTotalSaleText)), 0.011);
		}
		assertEquals(sums.get("B01") + sums.get("B02"), amount(activity.findViewById(R.id.tv_total_sale_amount)), 0.011);

		click(list, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BranchSaleInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(text(row(list, 1), R.id.branchNoText), next.getStringExtra("BranchNo"));
	}
}
