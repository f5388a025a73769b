/*
 * Lists sales growth between two periods for each branch of the current user's group, sorted by
 * growth ratio. onCreate sets a one-day range ending today and calls getDataFromServer, which
 * blanks the list and requests growth data for the group, dateType and dates. The reply reaches
 * onWebserviceResult, which parses it into branchSaleList. buildSaleSumList then turns each entry
 * into a SaleSumInfo with its change and percent ratio, and initSaleListView redraws the list.
 * Tapping the period label cycles dateType and, through setDate, trims the dates and fetches
 * again; a menu pick on a row can open BranchSaleInfoActivity.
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
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.adapter.SaleSumSelectListener;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.callback.DateRangeDialog;
import com.telribex.ba.callback.DateRangeListener;
import com.telribex.ba.model.BranchSaleGrowthInfo;
import com.telribex.ba.model.SaleSumInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class BranchSaleGrowthActivity extends Activity implements
		View.OnClickListener, SaleSumSelectListener, WebServiceCallback {

	static final String TAG = BranchSaleGrowthActivity.class.getSimpleName();

	private ImageButton backButton = null;

	private TextView tvDateType;
	private TextView tvDateRange;

	private ListView listView;

	/**
	 * Holds the parsed server reply; saleSumList is derived from it and is what the list shows.
	 */
	private List<BranchSaleGrowthInfo> branchSaleList = null;
	List<SaleSumInfo> saleSumList = null;

	private String groupNo;
	private String groupName;
	String branchNo;

	/**
	 * Overwritten with "day" in onCreate; switchDateType cycles it, and its value is sent with
	 * each query.
	 */
	private String dateType = "year"; // "day" "month"

	/**
	 * Only written into log messages here.
	 */
	private int webService = 0; // define web services

	private DateRangeListener dateListener;

	/**
	 * Both calendars hold the activity's creation time and seed the date dialog in onClick.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	private String startDate;
	private String endDate;
	/**
	 * Full yyyy-MM-dd strings are kept so every dateType change can cut a new prefix from them.
	 */
	String oriStartDate;
	String oriEndDate;

	// / M: Constructor

	public BranchSaleGrowthActivity() {
		// Created in the constructor, so the single listener that holds this activity is reused by
		// every date dialog.
		dateListener = new GrowthDateListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_classsale);

		UserInfo user = BaApplication.getCurUser();
		if (user != null) {
			groupNo = user.mGroupNo;
			groupName = user.mGroupName;
		}
		Log.d(TAG, "mGroupNo = " + groupNo + " mGroupName = " + groupName);

		dateType = "day";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		oriStartDate = sdf.format(DateUtils.yesterday());
		oriEndDate = sdf.format(DateUtils.startOfToday());

		startDate = sdf.format(DateUtils.yesterday());
		endDate = sdf.format(DateUtils.startOfToday());

		Log.d(TAG, "mStartDate = " + startDate + " mEndDate = " + endDate);

		// AT: Init
		findViews();
		setListeners();
		// Must follow findViews because it resets the list adapter, and must follow the date setup
		// because both dates are sent with the request.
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
	 * Starts BranchSaleInfoActivity with the branch number under the extra key "BranchNo".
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
	 * Cycles day to month to year and back to day, updating the label text, then calls setDate so
	 * the dates are cut to the new span and the data is fetched again. An unknown value matches no
	 * branch, so dateType and the label stay unchanged, but setDate still runs.
	 */
	private void switchDateType() {
		// set query date based on type
		if (dateType.equals("year")) {
			dateType = "day";
			tvDateType.setText(getResources().getString(
					R.string.date_period_day));
		} else if (dateType.equals("month")) {
			dateType = "year";
			tvDateType.setText(getResources().getString(
					R.string.date_period_year));
		} else if (dateType.equals("day")) {
			dateType = "month";
			tvDateType.setText(getResources().getString(R.string.date_period_month));
		}

		setDate();
	}

	/**
	 * Sorts saleSumList in place: type 1 by ratio, type 2 by amount, and any other type leaves the
	 * order as it is. A null list is logged and skipped.
	 */
	private void sortSaleSumList(int type) {
		if (saleSumList == null) {
			Log.e(TAG, "sortSaleSumList: mSaleList = null");
			return;
		}

		if (type == 1) {
			Collections.sort(saleSumList, new SortByRatioComparator(this));
		}
		if (type == 2) {
			Collections.sort(saleSumList, new SortByAmountComparator(this));
		}
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);

		listView = (ListView) findViewById(R.id.listview);
		tvDateType = (TextView) findViewById(R.id.tv_dateperiod);

		tvDateRange = (TextView) findViewById(R.id.tvDate);
		tvDateRange.setText(startDate + "--" + endDate);

		tvDateType.setText(getResources().getString(R.string.date_period_day));
	}

	private void setListeners() {
		tvDateType.setOnClickListener(this);
		tvDateRange.setOnClickListener(this);

		backButton.setOnClickListener(this);

		listView.setOnItemClickListener(new GrowthItemClickListener(this));
	}

	/**
	 * The blank adapter clears the previous result first, so a null list shows nothing. When data
	 * exists, it is sorted by ratio and then a SaleSumListAdapter is attached with this activity
	 * as select listener, so row menu picks reach onItemSelected.
	 */
	private void initSaleListView() {

		Log.d(TAG, "initSaleListView: mBranchSaleList = " + saleSumList);

		List<String> items = new ArrayList<String>();
		items.clear();
		// no info,just clear; otherwise,will display last query;
		ArrayAdapter<String> blankAdapter = new ArrayAdapter<String>(
				getApplicationContext(),
				android.R.layout.simple_list_item_1, items);
		listView.setAdapter(blankAdapter);

		if (saleSumList != null) {
			// AT: build list
			sortSaleSumList(1);

			// AT: display list
			SaleSumListAdapter adapter = new SaleSumListAdapter(this,
					saleSumList);
			adapter.setSelectListener(this);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Turns each growth entry into a SaleSumInfo, keeping the same order. A null branchSaleList
	 * makes saleSumList null, so the list stays blank.
	 */
	private void buildSaleSumList() {

		if (branchSaleList == null) {
			saleSumList = null;
		} else {
			saleSumList = new ArrayList<SaleSumInfo>();
			saleSumList.clear();

			for (int i = 0; i < branchSaleList.size(); i++) {
				SaleSumInfo saleSum = new SaleSumInfo();

				saleSum.mBranchNo = branchSaleList.get(i).mBranchNo;
				saleSum.mBranchName = branchSaleList.get(i).mBranchName;
				// The branch name also goes into the item class field.
				saleSum.mItemClass = branchSaleList.get(i).mBranchName;
				// The change in sales is the end sum minus the start sum; for a start of 200 and
				// an end of 250 it is 50.
				saleSum.mSaleSum = branchSaleList.get(i).mSumEnd
						- branchSaleList.get(i).mSumStart;

				float startSum, endSum;
				startSum = branchSaleList.get(i).mSumStart;
				endSum = branchSaleList.get(i).mSumEnd;
				// Percent growth with the zero cases fixed: 0 to 0 gives 0, 0 to anything else
				// gives 100, anything to 0 gives -100, and otherwise (end - start) * 100 / start.
				// So 200 to 250 gives 25 and 250 to 200 gives -20. The zero-start cases avoid
				// dividing by zero.
				if (startSum == 0) {
					if (endSum == 0)
						saleSum.mRatio = 0;
					else
						saleSum.mRatio = 100;
				} else {
					if (endSum == 0)
						saleSum.mRatio = -100;
					else
						saleSum.mRatio = (endSum - startSum) * 100 / startSum;
				}

				saleSumList.add(saleSum);
			}
		}
	}

	/**
	 * Clears saleSumList and the display before sending, so stale rows do not remain while
	 * waiting. With no current user nothing is requested. The request carries the user number, the
	 * stored password, the group number, dateType and both date strings.
	 */
	private void getDataFromServer() {

		Log.d(TAG, "getDataFromServer: strDateType=" + dateType + ",mStartDate="
				+ startDate + ",mEndDate=" + endDate);

		saleSumList = null;
		initSaleListView();

		UserInfo user = BaApplication.getCurUser();
		if (user != null) {
			String pwd = ConfigPrefs.getPassword(this);

			WebServiceClient.getInstance().getBranchSaleGrowthByGroupNo(this, user.mNo,
					pwd, groupNo, dateType, startDate,
					endDate);
			return;
		}
	}

	/**
	 * Keeps the first 4 characters (yyyy) for year, 7 (yyyy-MM) for month and all 10 otherwise,
	 * then shows the new range and queries again.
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
		// Index 0 has no action; index 1 opens the detail screen for the branchNo field as it is
		// at that moment.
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
			// Calendar.MONTH is zero-based, so the dialog gets months 0 to 11.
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

		case R.id.tv_dateperiod:
			switchDateType();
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

		// The literal text "null" marks an empty reply and clears both lists.
		if (webserviceResult.equals("null")) {
			branchSaleList = null;
			saleSumList = null;
		} else {
			// If parsing fails, nothing is shown rather than the previous response.
			try {
				branchSaleList = ModelJsonParser
						.parseBranchSaleGrowths(webserviceResult);
			} catch (JSONException e) {
				branchSaleList = null;
				e.printStackTrace();
			}
		}
		// Must run before initSaleListView, which displays saleSumList and not the parsed list.
		buildSaleSumList();
		Log.d(TAG, "onWebserviceResult: mSaleList = " + saleSumList);
		initSaleListView();
	}
}
