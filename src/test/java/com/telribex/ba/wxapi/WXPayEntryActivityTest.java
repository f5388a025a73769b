package com.telribex.ba.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends AppTestSupport {

	/** Pays 3 months for 85 on the pay screen: the intent the WeChat stand-in sends to the entry screen. */
	private static Intent order() {
		return shadowOf(WXPayActivityTest.pay(3, 85f)).getNextStartedActivity();
	}

	private static WXPayEntryActivity answer(Intent wechat) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
		waitFor(() -> entry.resultText.getText().length() > 0);
		return entry;
	}

	private static Map<String, String> user1001() {
		return service.rows("user").stream().filter(u -> u.get("No").equals("1001")).findFirst().get();
	}

	@Test
	public void payAnswerIsShownAndOnlyAPaidOneIsStored() {
		logIn("1001", "123456");
		int bought = service.rows("buy").size();
		String overdate = user1001().get("Overdate");

		WXPayEntryActivity entry = answer(order());
		assertEquals(entry.getString(R.string.weixin_pay_cancel_string), entry.resultText.getText().toString());
		assertEquals(View.INVISIBLE, entry.validityText.getVisibility());

		Intent wechat = order();
		WXAPIFactory.setNextPayResult(-1);
		entry = answer(wechat);
		assertEquals(entry.getString(R.string.weixin_pay_fail_string), entry.resultText.getText().toString());
		assertEquals(View.INVISIBLE, entry.validityText.getVisibility());

		// the app's requests run one after another: this order's reply comes after any store asked before
		wechat = order();
		assertEquals(bought, service.rows("buy").size());
		assertEquals(overdate, user1001().get("Overdate"));
		WXAPIFactory.setNextPayResult(0);
		entry = answer(wechat);
		waitFor(() -> service.rows("buy").size() == bought + 1);
		assertEquals(entry.getString(R.string.weixin_pay_ok_string), entry.resultText.getText().toString());
		List<Map<String, String>> rows = service.rows("buy");
		Map<String, String> row = rows.get(rows.size() - 1);
		assertEquals("1001 3 85.00 weixin", row.get("UserNo") + " " + row.get("Months") + " "
				+ row.get("PaySum") + " " + row.get("PayWay"));
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		String moved = LocalDateTime.parse(overdate, f).plusMonths(3).format(f);
		assertEquals(moved, user1001().get("Overdate"));
		assertEquals(View.VISIBLE, entry.validityText.getVisibility());
		assertEquals("你的有效期为：" + moved.substring(0, 10), entry.validityText.getText().toString());
	}
}
