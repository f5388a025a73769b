/*
 * Opens the sale-sum screen as page type 1 and page type 2. For each it checks the title and that
 * the date range defaults to today. It checks that the list holds today's sums per item class in
 * descending order. Tapping the third row must start the item class detail screen with that class
 * and today as both range ends.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SellHotProductActivityTest extends SaleScreenTestSupport {

	@Test
	public void hotAndOnSalePagesShowTodaysItemClassesSortedAndOpenOne() {
		logIn("1001", "123456");
		LocalDate today = LocalDate.now();
		// Indexed by pageType - 1, so page 1 expects the hot product title and page 2 the other.
		int[] titles = {R.string.hot_product, R.string.out_of_stock_product};
		for (int pageType = 1; pageType <= 2; pageType++) {
			Intent intent = new Intent().putExtra("PageType", pageType);
			SellHotProductActivity activity = Robolectric.buildActivity(SellHotProductActivity.class, intent).setup().get();
			assertEquals(activity.getString(titles[pageType - 1]),
					((TextView) activity.findViewById(R.id.sale_sum_title_text)).getText().toString());
			TextView range = activity.findViewById(R.id.sale_sum_date_select_button);
			assertEquals(today + "--" + today, range.getText().toString());
			ListView list = activity.findViewById(R.id.sale_sum_list);
			checkSaleList(list, activity.findViewById(R.id.total_amount_text),
					sold(within(today, today), r -> r.get("ItemClass")));

			// This needs at least three item classes sold today.
			click(list, 2);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(ItemClassSaleInfoActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(text(row(list, 2), R.id.itemClassText), next.getStringExtra("ItemClass"));
			assertEquals(today.toString(), next.getStringExtra("StartDate"));
			assertEquals(today.toString(), next.getStringExtra("EndDate"));
		}
	}
}
