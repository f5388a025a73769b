/*
 * Shows each branch's order figures for the current user's group over a date range, with a total
 * order count and the average sale amount per order. onCreate sets the range from yesterday to the
 * start of today, finds the views, wires the listeners and calls getDataFromServer.
 * getDataFromServer blanks the list and asks WebServiceClient for the data. The reply arrives
 * later in onWebserviceResult, which parses it into branchOrderInfoList and then refreshes the
 * summary and the list. setDate trims the stored dates to the current dateType and queries again.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.adapter.BranchOrderListAdapter;
import com.telribex.ba.adapter.BranchOrderSelectListener;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.callback.DateRangeDialog;
import com.telribex.ba.callback.DateRangeListener;
import com.telribex.ba.model.BranchOrderInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class BranchOrderInfoActivity extends Activity implements
		View.OnClickListener, BranchOrderSelectListener, WebServiceCallback {
	static final String TAG = BranchOrderInfoActivity.class.getSimpleName();

	private ImageButton backButton = null;

	private TextView tvDateRange;

	private ListView listView;
	private TextView tvOrderCount;
	private TextView tvAvgRatio;

	List<BranchOrderInfo> branchOrderInfoList = null;

	private String groupNo;
	private String groupName;
	String branchNo;

	/**
	 * The initializer is overwritten with "day" in onCreate; setDate reads this value to choose
	 * how much of each stored date to keep.
	 */
	private String dateType = "year"; // "day" "month"

	/**
	 * Only written into log messages here.
	 */
	private int webService = 0; // define web services

	private DateRangeListener dateListener;

	/**
	 * Both calendars hold the time the activity was created, and onClick passes their fields to
	 * DateRangeDialog as the first selection.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	private String startDate;
	private String endDate;
	/**
	 * Full yyyy-MM-dd strings are kept so setDate can always cut a shorter year or month form from
	 * them without losing the day part.
	 */
	String oriStartDate;
	String oriEndDate;

	// / M: Constructor

	public BranchOrderInfoActivity() {
		// Made in the constructor, so one listener that holds this activity is shared by every
		// date dialog opened from onClick.
		dateListener = new OrderDateListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);

		UserInfo user = BaApplication.getCurUser();
		if (user != null) {
			groupNo = user.mGroupNo;
			groupName = user.mGroupName;
		}
		Log.d(TAG, "mGroupNo = " + groupNo + " mGroupName = " + groupName);

		dateType = "day";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Yesterday and the start of today both format as plain yyyy-MM-dd, so a new screen
		// queries a one-day span that ends today.
		oriStartDate = sdf.format(DateUtils.yesterday());
		oriEndDate = sdf.format(DateUtils.startOfToday());

		startDate = sdf.format(DateUtils.yesterday());
		endDate = sdf.format(DateUtils.startOfToday());

		Log.d(TAG, "mStartDate = " + startDate + " mEndDate = " + endDate);

		// AT: Init
		findViews();
		setListeners();
		// Runs after findViews and setListeners because it resets the list view's adapter, and its
		// reply writes to the summary text views.
		getDataFromServer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Starts BranchSaleInfoActivity with the branch number under the extra key "BranchNo", which
	 * that screen reads in its onCreate.
	 */
	final void openBranchSaleInfo(String branchNo) {
		Intent intent = new Intent();
		intent.setClass(this, BranchSaleInfoActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("BranchNo", branchNo);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	/**
	 * Builds the summary from branchOrderInfoList by adding each entry's mOrderAmount into the
	 * order count and its mSaleAmount into the amount total, then dividing amount by count.
	 * Example: entries with 3 and 5 orders and sales of 40 and 60 give 8 orders and 100 / 8 =
	 * 12.50. A null list or a zero count leaves the average at 0, which also avoids dividing by
	 * zero.
	 */
	private void updateSummary() {

		float allOrdersAmount;
		int orderCount;
		float ratio;

		allOrdersAmount = 0;
		orderCount = 0;
		ratio = 0;

		if (branchOrderInfoList != null) {
			for (int i = 0; i < branchOrderInfoList.size(); i++) {
				orderCount += branchOrderInfoList.get(i).mOrderAmount;
				allOrdersAmount += branchOrderInfoList.get(i).mSaleAmount;
			}
		}

		if (orderCount != 0) {
			ratio = allOrdersAmount / orderCount;
		}

		tvOrderCount.setText(String.valueOf(orderCount));

		// "0.00" always prints two decimals, so 12.5 shows as 12.50 and 0 as 0.00.
		DecimalFormat df = new DecimalFormat("0.00");
		String strfRatio = df.format(ratio);

		tvAvgRatio.setText(strfRatio);
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);

		listView = (ListView) findViewById(R.id.lv_branch_order);

		tvDateRange = (TextView) findViewById(R.id.tvDate);
		tvDateRange.setText(startDate + "--" + endDate);

		tvOrderCount = (TextView) findViewById(R.id.tv_ordercount);

		tvAvgRatio = (TextView) findViewById(R.id.tv_avgrate);
	}

	private void setListeners() {
		tvDateRange.setOnClickListener(this);

		backButton.setOnClickListener(this);

		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/**
	 * The blank adapter goes in first so that a null list shows nothing. When data exists, a
	 * BranchOrderListAdapter replaces it with this activity as its select listener, which routes
	 * row menu picks to onItemSelected.
	 */
	private void initSaleListView() {

		Log.d(TAG, "initSaleListView: mBranchOrderInfoList = "
				+ branchOrderInfoList);

		List<String> items = new ArrayList<String>();
		items.clear();
		// no info,just clear; otherwise,will display last query;
		ArrayAdapter<String> blankAdapter = new ArrayAdapter<String>(
				getApplicationContext(),
				android.R.layout.simple_list_item_1, items);
		listView.setAdapter(blankAdapter);

		if (branchOrderInfoList != null) {
			BranchOrderListAdapter adapter = new BranchOrderListAdapter(this,
					branchOrderInfoList);
			adapter.setSelectListener(this);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Clears the old data and display before sending, so no stale rows stay visible while the
	 * request is pending. With no current user nothing is requested and the list stays empty. The
	 * request carries the user number, the password stored in ConfigPrefs, the group number and
	 * both date strings.
	 */
	private void getDataFromServer() {

		Log.d(TAG, "getDataFromServer: strDateType=" + dateType + ",mStartDate="
				+ startDate + ",mEndDate=" + endDate);

		branchOrderInfoList = null;
		initSaleListView();

		UserInfo user = BaApplication.getCurUser();
		if (user != null) {
			String pwd = ConfigPrefs.getPassword(this);

			WebServiceClient.getInstance().getOrderAmountOfBranch(this,
					user.mNo, pwd, groupNo, startDate, endDate);
			return;
		}
	}

	/**
	 * Cuts the stored full dates to the current dateType: year keeps the first 4 characters
	 * (yyyy), month the first 7 (yyyy-MM), and any other value all 10. The shown range is then
	 * updated and the data fetched again for it.
	 */
	final void setDate() {
		Log.d(TAG, "setDate: mOriStartDate = " + oriStartDate + ",mOriEndDate = "
				+ oriEndDate);

		if (dateType.equals("year")) {
			startDate = oriStartDate.substring(0, 4);
			endDate = oriEndDate.substring(0, 4);
		} else if (dateType.equals("month")) {
			startDate = oriStartDate.substring(0, 7);
			endDate = oriEndDate.substring(0, 7);
		} else {
			startDate = oriStartDate.substring(0, 10);
			endDate = oriEndDate.substring(0, 10);
		}
		tvDateRange.setText(startDate + "--" + endDate);

		getDataFromServer();
	}

	@Override
	public void onItemSelected(int menuItemIndex) {
		Log.d(TAG, "onListMenuClick: menuItemIndex = " + menuItemIndex);
		// Index 0 is ignored; index 1 opens the branch detail screen for the branchNo field as it
		// stands when the pick arrives.
		switch (menuItemIndex) {
		case 0:
			// no action now
			break;
		case 1:
			openBranchSaleInfo(branchNo);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvDate:
			// Calendar.MONTH is zero-based, so the dialog receives months 0 to 11.
			DateRangeDialog dateDialog = new DateRangeDialog(this,
					startCalendar.get(Calendar.YEAR),
					startCalendar.get(Calendar.MONTH),
					startCalendar.get(Calendar.DATE),
					endCalendar.get(Calendar.YEAR),
					endCalendar.get(Calendar.MONTH),
					endCalendar.get(Calendar.DATE));
			dateDialog.setOnDateRangeListener(dateListener);
			dateDialog.show();
			break;

		case R.id.tv_period:
			// Opens the same dialog with the same listener as the date text.
			DateRangeDialog periodDialog = new DateRangeDialog(this,
					startCalendar.get(Calendar.YEAR),
					startCalendar.get(Calendar.MONTH),
					startCalendar.get(Calendar.DATE),
					endCalendar.get(Calendar.YEAR),
					endCalendar.get(Calendar.MONTH),
					endCalendar.get(Calendar.DATE));
			periodDialog.setOnDateRangeListener(dateListener);
			periodDialog.show();
			break;

		case R.id.btn_back:
			finish();
			break;

		}
	}

	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(TAG, "onWebserviceResult: mWebService = " + webService
				+ ",webserviceResult = " + webserviceResult);

		// The literal text "null" marks an empty reply and clears the list. A JSONException is
		// only printed, and branchOrderInfoList keeps whatever value it held before.
		if (webserviceResult.equals("null")) {
			branchOrderInfoList = null;
		} else {
			try {
				branchOrderInfoList = ModelJsonParser
						.parseBranchOrders(webserviceResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "onWebserviceResult: mBranchOrderInfoList = "
				+ branchOrderInfoList);
		// The summary runs before the list is rebuilt, and both read the same branchOrderInfoList.
		updateSummary();
		initSaleListView();
	}
}
