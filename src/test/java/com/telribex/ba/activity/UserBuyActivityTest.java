/*
 * Walks the purchase screen. The price list must show every service price row, and a fixed tier
 * passes its months and price to the payment activity. The last, custom row opens a wheel dialog
 * whose picked month count is priced at the six-month tier's monthly rate. The wheel is scrolled
 * and released, then the main looper is advanced so what it posted on release runs before the
 * label is read. Finally the records button and an empty reply are checked.
 */
package com.telribex.ba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.telribex.ba.view.WheelView;
import com.telribex.ba.wxapi.WXPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserBuyActivityTest extends AppTestSupport {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void priceListPaysATierOrWheelPickedMonthsAndOpensRecords() {
		logIn("1001", "123456");
		UserBuyActivity buy = Robolectric.buildActivity(UserBuyActivity.class).setup().get();
		ListView list = buy.findViewById(R.id.buy_price_list);
		waitFor(() -> list.getAdapter() != null);
		List<Map<String, String>> prices = service.rows("price");
		assertEquals(prices.size(), list.getAdapter().getCount());
		// Lays out the rows so getChildAt returns them.
		shadowOf(list).populateItems();

		// a fixed tier pays its listed months and price
		int tier = prices.size() - 2;
		Map<String, String> row = prices.get(tier);
		// Prices show two decimals in the root locale, so 60 shows as 60.00.
		assertEquals(String.format(Locale.ROOT, "%.2f", Float.parseFloat(row.get("Price"))),
				text(list.getChildAt(tier), R.id.priceText));
		list.performItemClick(list.getChildAt(tier), tier, tier);
		TextView label = buy.findViewById(R.id.buy_define_month_label);
		// A fixed tier keeps the custom month label hidden.
		assertEquals(View.INVISIBLE, label.getVisibility());
		buy.findViewById(R.id.buy_weixin_pay_button).performClick();
		Intent pay = shadowOf(buy).getNextStartedActivity();
		assertEquals(WXPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(Integer.parseInt(row.get("Months")), pay.getIntExtra("BuyMonth", 0));
		assertEquals(Float.parseFloat(row.get("Price")), pay.getFloatExtra("TotalSum", 0), 0.001);

		// the custom row shows the month controls; the wheel picks 8 months, priced by the 6-month tier
		int custom = prices.size() - 1;
		list.performItemClick(list.getChildAt(custom), custom, custom);
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals(View.VISIBLE, buy.findViewById(R.id.total_amount_text).getVisibility());
		label.performClick();
		WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
		waitFor(() -> wheel.getHeight() > 0);
		// Height of one wheel item; the wheel's first child is a group whose children are the
		// items.
		int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
		// Scrolling down by 7 items from the top lands on the eighth, read as 8 months.
		wheel.scrollTo(0, 7 * itemHeight);
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("8", label.getText().toString());
		Map<String, String> six = prices.stream().filter(p -> p.get("Months").equals("6")).findFirst().get();
		// Monthly rate of the six-month tier; a price of 60 gives 10 a month and 80.00 for 8
		// months.
		float monthly = Float.parseFloat(six.get("Price")) / 6;
		assertEquals(String.format(Locale.ROOT, "总额：%.2f，月均：%.2f", 8 * monthly, monthly),
				((TextView) buy.findViewById(R.id.total_amount_text)).getText().toString());
		buy.findViewById(R.id.buy_weixin_pay_button).performClick();
		pay = shadowOf(buy).getNextStartedActivity();
		assertEquals(8, pay.getIntExtra("BuyMonth", 0));
		assertEquals(8 * monthly, pay.getFloatExtra("TotalSum", 0), 0.001);

		// This button leads to the purchase records screen.
		buy.findViewById(R.id.buy_custom_month_button).performClick();
		assertEquals(UserBuyRecordsActivity.class.getName(),
				shadowOf(buy).getNextStartedActivity().getComponent().getClassName());

		// an empty price list is taken without a crash
		buy.onWebserviceResult("[]");
	}
}
