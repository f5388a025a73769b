package com.telribex.ba.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WXPayActivityTest extends AppTestSupport {

	/** Opens the pay screen with UserBuyActivity's extras and taps the WeChat row until the order is sent. */
	static WXPayActivity pay(int months, float sum) {
		Intent intent = new Intent().putExtra("BuyMonth", months).putExtra("TotalSum", sum);
		WXPayActivity pay = Robolectric.buildActivity(WXPayActivity.class, intent).setup().get();
		pay.findViewById(R.id.pay_way_weixin).performClick();
		waitFor(pay::isFinishing);
		return pay;
	}

	@Test
	public void payRowAsksForAPrepayOrderAndSendsItToWeChat() {
		logIn("1001", "123456");
		WXPayActivity pay = pay(3, 85f);
		assertEquals("订单详情：示例应用3个月账户使用期",
				((TextView) pay.findViewById(R.id.pay_weixin_order_content)).getText().toString());
		assertEquals("订单金额：85.00元", ((TextView) pay.findViewById(R.id.pay_weixin_order_price)).getText().toString());

		Intent wechat = shadowOf(pay).getNextStartedActivity();
		List<Map<String, String>> prepays = service.rows("prepay");
		Map<String, String> order = prepays.get(prepays.size() - 1);
		assertEquals("8500", order.get("TotalFee"));
		assertTrue(order.get("OutTradeNo").startsWith("U1001T"));
		assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
		assertEquals(order.get("PrepayId"), wechat.getStringExtra("_wxapi_payreq_prepayid"));
		assertEquals("Sign=WXPay", wechat.getStringExtra("_wxapi_payreq_packagevalue"));

		// 2.10 as a float is a little under it: the fee is still 210 fen
		pay(1, 2.1f);
		prepays = service.rows("prepay");
		assertEquals("210", prepays.get(prepays.size() - 1).get("TotalFee"));
	}
}
