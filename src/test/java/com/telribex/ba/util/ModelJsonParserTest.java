/*
 * Calls each WebServiceClient method against the test service, passes the raw reply to the
 * matching ModelJsonParser method, and compares every parsed field with values computed from the
 * service's own rows. ask() makes a callback-based call blocking by waiting until the reply is
 * set. row(), sales() and sum() filter and total those rows, so the expected sums, ratios and
 * averages are derived without the app's code. The last test serialises a UserApplyInfo with
 * toJson and reads it back with org.json.
 */
package com.telribex.ba.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telribex.ba.AppTestSupport;
import com.telribex.ba.model.UserApplyInfo;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ModelJsonParserTest extends AppTestSupport {

	private static final WebServiceClient client = WebServiceClient.getInstance();

	/** The service's reply to one call of the app's client. */
	private static String ask(Consumer<WebServiceCallback> call) {
		// The array has one element so the callback lambda can store the reply. The method returns
		// only after the reply is non-null.
		String[] reply = new String[1];
		call.accept(result -> reply[0] = result);
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	private static Map<String, String> row(String table, String key, String value) {
		// findFirst().get() throws NoSuchElementException when no row has that value, which fails
		// the test.
		return service.rows(table).stream().filter(r -> value.equals(r.get(key))).findFirst().get();
	}

	private static List<Map<String, String>> sales(String date, String branch) {
		// Dates and branch numbers are matched as exact strings.
		return service.rows("sale").stream()
				.filter(s -> s.get("Date").equals(date) && s.get("BranchNo").equals(branch)).toList();
	}

	private static double sum(List<Map<String, String>> sales, Predicate<Map<String, String>> which) {
		// Amounts are parsed from text and added as doubles, which is why the checks below allow a
		// 0.01 tolerance.
		return sales.stream().filter(which).mapToDouble(s -> Double.parseDouble(s.get("Amount"))).sum();
	}

	private static double sum(String date, String branch) {
		return sum(sales(date, branch), s -> true);
	}

	@Test
	public void everyModelIsReadFromTheServicesReplies() throws Exception {
		// ISO date strings sort in date order, so the string maximum is the latest sale day, and
		// before is the day prior to it.
		String day = service.rows("sale").stream().map(s -> s.get("Date")).max(String::compareTo).get();
		String before = LocalDate.parse(day).minusDays(1).toString();

		var user = ModelJsonParser.parseUserInfo(ask(cb -> client.getUserInfo(cb, "1004")));
		Map<String, String> u = row("user", "No", "1004");
		assertEquals(List.of("1004", "G01", "示例连锁", u.get("Name"), u.get("Password"), u.get("Status"),
				u.get("Tel"), u.get("Overdate")), List.of(user.mNo, user.mGroupNo, user.mGroupName, user.mName,
				user.mPassword, user.mStatus, user.mTel, user.mOverdate));
		// Branch numbers and names come back as parallel arrays in the same order.
		assertArrayEquals(new String[] {"B01", "B02"}, user.mBranchNo);
		assertArrayEquals(new String[] {"中关村店", "望京店"}, user.mBranchName);

		var version = ModelJsonParser.parsePictureVersion(ask(cb -> client.getVersionInfo(cb, "app_boot_picture")));
		// The version row's values, in the row's iteration order, must match the parsed fields,
		// with mMandatory turned into text.
		assertEquals(List.copyOf(service.rows("version").get(0).values()), List.of(version.mVersionType,
				version.mVersionCode, "" + version.mMandatory, version.mReleaseDate, version.mVersionInfo,
				version.mDownloadURL));

		var userSale = ModelJsonParser.parseUserSales(
				ask(cb -> client.getOperatorSaleSum(cb, "1004", "888888", day, day))).get(1);
		assertEquals("G01 B02", userSale.mGroupNo + " " + userSale.mBranchNo);
		assertEquals(sum(day, "B02"), userSale.mSaleSum, 0.01);

		var classSum = ModelJsonParser.parseSaleSums(
				ask(cb -> client.getBranchSaleSum(cb, "1001", "123456", "B01", day, day))).get(1);
		String itemClass = service.rows("itemclass").get(1).get("Name");
		assertEquals(List.of("G01", "示例连锁", "B01", "中关村店", itemClass), List.of(classSum.mGroupNo,
				classSum.mGroupName, classSum.mBranchNo, classSum.mBranchName, classSum.mItemClass));
		// The expected class sum covers B01's rows for that day with the second item class. mRatio
		// is its share of B01's total in percent, e.g. 30 of 120 gives 25.
		double expected = sum(sales(day, "B01"), s -> s.get("ItemClass").equals(itemClass));
		assertEquals(expected, classSum.mSaleSum, 0.01);
		assertEquals(expected * 100 / sum(day, "B01"), classSum.mRatio, 0.01);

		var orders = ModelJsonParser.parseBranchOrders(
				ask(cb -> client.getOrderAmountOfBranch(cb, "1001", "123456", "G01", day, day))).get(2);
		// The order count is the number of distinct OrderNo values among B03's rows. mPerAmount is
		// the sales total divided by that count, e.g. 300 over 4 orders gives 75.
		long count = sales(day, "B03").stream().map(s -> s.get("OrderNo")).distinct().count();
		assertEquals("B03 国贸店 " + count, orders.mBranchNo + " " + orders.mBranchName + " " + orders.mOrderAmount);
		assertEquals(sum(day, "B03"), orders.mSaleAmount, 0.01);
		assertEquals(sum(day, "B03") / count, orders.mPerAmount, 0.01);

		var growth = ModelJsonParser.parseBranchSaleGrowths(ask(cb -> client
				.getBranchSaleGrowthByGroupNo(cb, "1001", "123456", "G01", "day", before, day))).get(1);
		assertEquals("B02 望京店", growth.mBranchNo + " " + growth.mBranchName);
		assertEquals(sum(before, "B02"), growth.mSumStart, 0.01);
		assertEquals(sum(day, "B02"), growth.mSumEnd, 0.01);

		var periods = ModelJsonParser.parsePeriodAllSale(ask(cb -> client
				.getPeriodAllSaleSumByBranchNo(cb, "1001", "123456", "G01", "B01", day, day)));
		// The quarter is computed from the month as (month + 2) / 3, so month 8 gives 10 / 3 = 3.
		// The periods are then labelled yyyy-MM, yyyy-q and yyyy.
		int quarter = (Integer.parseInt(day.substring(5, 7)) + 2) / 3;
		assertEquals(List.of(day.substring(0, 7), day.substring(0, 5) + quarter, day.substring(0, 4)),
				List.of(periods.mMonthSaleInfo.get(0).mTime, periods.mQuarterSaleInfo.get(0).mTime,
						periods.mYearSaleInfo.get(0).mTime));
		// With a one-day range, the quarter total is just that day's sum, and the only year entry
		// must report a ratio of 100.
		assertEquals(sum(day, "B01"), periods.mQuarterSaleInfo.get(0).mSaleSum, 0.01);
		assertEquals(100, periods.mYearSaleInfo.get(0).mRatio, 0.01);

		var buy = ModelJsonParser.parseUserBuys(ask(cb -> client.getUserBuyListByGroupNo(cb, "G01", "1001"))).get(0);
		Map<String, String> b = service.rows("buy").get(0);
		// Numeric fields are compared as text. mPaySum prints as a double with .0, so a row value
		// of 300 must read back as 300.0; mMonths is compared without a suffix.
		assertEquals(List.of(b.get("GroupNo"), b.get("UserNo"), b.get("Months"), b.get("PaySum") + ".0",
				b.get("OrderNo"), b.get("PayWay"), b.get("BuyTime"), b.get("Memo")), List.of(buy.mGroupNo,
				buy.mUserNo, "" + buy.mMonths, "" + buy.mPaySum, buy.mOrderNo, buy.mPayWay, buy.mBuyTime, buy.mMemo));

		var price = ModelJsonParser.parseUserPrices(ask(cb -> client.getUserPriceList(cb, "G01"))).get(1);
		Map<String, String> p = service.rows("price").get(1);
		// mPrice likewise prints as a double, hence the .0 appended to the row's Price.
		assertEquals(p.get("Months") + " " + p.get("Price") + ".0 " + p.get("PriceDes"),
				price.mMonths + " " + price.mPrice + " " + price.mPriceDes);

		var order = ModelJsonParser.parseWxpPrepayOrder(ask(cb -> client.getWxPrepayId(cb,
				"YOUR_SERVICE_KEY", "wxapp", "10.0.0.1", "body", "U1T1", "100")));
		// The prepay id must be the newest row of the service's prepay table, and the package
		// value must be the fixed Sign=WXPay.
		List<Map<String, String>> prepays = service.rows("prepay");
		assertEquals(List.of("wxapp", service.rows("wxpay").get(0).get("PartnerId"),
				prepays.get(prepays.size() - 1).get("PrepayId"), "Sign=WXPay"),
				List.of(order.mAppId, order.mPartnerId, order.mPrepayId, order.mPackageValue));
		// Generated fields are checked by shape only: 32 lower-case hex digits for the nonce, 32
		// upper-case hex digits for the sign, and ten digits for the timestamp.
		assertTrue(order.mNonceStr.matches("[0-9a-f]{32}") && order.mSign.matches("[0-9A-F]{32}")
				&& order.mTimeStamp.matches("[0-9]{10}"));
	}

	@Test
	public void userApplyInfoToJsonReadsBack() throws Exception {
		UserApplyInfo apply = new UserApplyInfo();
		apply.strApplyNo = "A9";
		// The embedded quotes check that toJson escapes string values, since they must read back
		// unchanged.
		apply.strGroupName = "示例\"连锁\"";
		apply.strLinkMan = "张明";
		apply.strLinkMobile = "13800000009";
		apply.strLinkTel = "010-1234";
		apply.strApplyDate = "2015-01-02";
		apply.strApplyStatus = "0";
		apply.strLinkEmail = "a@b.example";
		JSONObject o = new JSONObject(ModelJsonParser.toJson(apply));
		assertEquals(List.of(apply.strApplyNo, apply.strGroupName, apply.strLinkMan, apply.strLinkMobile,
				apply.strLinkTel, apply.strApplyDate, apply.strApplyStatus, apply.strLinkEmail),
				List.of(o.getString("ApplyNo"), o.getString("GroupName"), o.getString("LinkMan"),
						o.getString("LinkMobile"), o.getString("LinkTel"), o.getString("ApplyDate"),
						o.getString("ApplyStatus"), o.getString("LinkEmail")));
		// Memo is never set. JSONObject.isNull is true both for a JSON null and for an absent key,
		// so this accepts either.
		assertTrue(o.isNull("Memo"));
	}
}
