/*
 * Logs in as 1001 and checks that the purchase records list shows that user's rows from the
 * service's buy table in the same order. Each row must match on time, months, pay sum at two
 * decimals and pay way.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserBuyRecordsActivityTest extends AppTestSupport {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheUsersPurchases() {
		logIn("1001", "123456");
		UserBuyRecordsActivity records = Robolectric.buildActivity(UserBuyRecordsActivity.class).setup().get();
		ListView list = records.findViewById(R.id.buy_records_list);
		waitFor(() -> list.getAdapter() != null);
		// Filtering keeps the service's order, which the list rows must follow one to one.
		List<Map<String, String>> bought = service.rows("buy").stream()
				.filter(b -> b.get("UserNo").equals("1001")).toList();
		assertEquals(bought.size(), list.getAdapter().getCount());
		// Lays out the rows so getChildAt(i) returns them.
		shadowOf(list).populateItems();
		for (int i = 0; i < bought.size(); i++) {
			Map<String, String> b = bought.get(i);
			View row = list.getChildAt(i);
			assertEquals(b.get("BuyTime"), text(row, R.id.buyTimeText));
			assertEquals(b.get("Months"), text(row, R.id.monthsText));
			// A PaySum of 30 must show as 30.00; the root locale keeps a dot as the separator.
			assertEquals(String.format(Locale.ROOT, "%.2f", Double.parseDouble(b.get("PaySum"))),
					text(row, R.id.paySumText));
			assertEquals(b.get("PayWay"), text(row, R.id.payWayText));
		}
	}
}
