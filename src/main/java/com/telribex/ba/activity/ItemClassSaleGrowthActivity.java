/*
 * Shows sale growth between two dates for the current user's group, as a list ranked by growth
 * ratio. onCreate seeds a day-level range from yesterday to the start of today and sends the first
 * request. Changing the date type or the range goes through setDate, which cuts the stored
 * yyyy-MM-dd dates down to the chosen level and requests again. Every request first empties the
 * list. The reply arrives in onWebserviceResult, where it is parsed, turned into SaleSumInfo rows
 * with a difference and a percentage ratio, sorted and shown.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ItemClassSaleGrowthActivity extends Activity implements OnClickListener, SaleSumSelectListener, WebServiceCallback {

	static final String logTag = ItemClassSaleGrowthActivity.class.getSimpleName();

	// View
	private TextView dateTypeView;
	private TextView dateRangeView;
	private ListView saleListView;
	private ImageButton backButton = null;

	// model
	private List<BranchSaleGrowthInfo> branchGrowthList = null; 
	List<SaleSumInfo> saleSumList = null;  
	/**
	 * onCreate overwrites this with "day" before anything reads it, so the screen always starts at
	 * day level.
	 */
	private String dateType = "year";  	
	private String groupNo;
	private String groupName; 

	/**
	 * Nothing in this class changes this value; it only appears in the log.
	 */
	private int webServiceType = 0;

	// date
	Calendar startCalendar = Calendar.getInstance();   
	Calendar endCalendar = Calendar.getInstance();   
	/**
	 * Always full yyyy-MM-dd text; setDate builds the query dates from its prefixes, so this
	 * format must be kept.
	 */
	String startDate;  
	String endDate;
	/**
	 * The dates actually sent and displayed, at the current level: "2013", "2013-03" or
	 * "2013-03-19".
	 */
	private String queryStartDate;  
	private String queryEndDate;  

	/**
	 * A single listener instance serves every range dialog opened from the date range view.
	 */
	private DateRangeListener dateSelectListener = new DateSelectListener(this);

	String itemClass;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_class_branch_growth);

		UserInfo tmpUser = BaApplication.getCurUser();
		if (tmpUser != null) {
			groupNo = tmpUser.mGroupNo;      // 公司号
			groupName = tmpUser.mGroupName;  // 公司名 
		} 
		Log.d(logTag, "mGroupNo = " + groupNo + " mGroupName = " + groupName);
		
		// 查询的默认时间类型为day
		dateType = "day";   
		// At day level the query dates equal the full dates, so both pairs start out the same.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		startDate = sdf.format(DateUtils.yesterday());
		endDate = sdf.format(DateUtils.startOfToday());
		queryStartDate = sdf.format(DateUtils.yesterday());
		queryEndDate = sdf.format(DateUtils.startOfToday());
		Log.d(logTag, "mStartDate = " + queryStartDate + " mEndDate = " + queryEndDate);

		// initView must run after the query dates are set, because it writes them into the range
		// view.
		initView();
		initListener();
		getDataFromServer();	
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	private void initView() {		
		backButton = (ImageButton) findViewById(R.id.imageBtn_back);
		saleListView = (ListView)findViewById(R.id.listview_sale);		
		dateTypeView = (TextView)findViewById(R.id.dateType);		
		dateRangeView = (TextView)findViewById(R.id.dateRange);		
		// The range is shown as start and end joined by "--", for example
		// "2013-03-18--2013-03-19".
		dateRangeView.setText(queryStartDate + "--" + queryEndDate);
		dateTypeView.setText(getResources().getString(R.string.date));
	}

	private void initListener() {		
		dateTypeView.setOnClickListener(this);	
		dateRangeView.setOnClickListener(this);		
		backButton.setOnClickListener(this);		
		saleListView.setOnItemClickListener(new SaleSumItemClickListener(this));		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dateType:      // 日期类型
			switchDateType();  
			break;	
		case R.id.dateRange:     // 日期区间  
			DateRangeDialog dateDlg = new DateRangeDialog(this, 
					startCalendar.get(Calendar.YEAR),
					startCalendar.get(Calendar.MONTH),
					startCalendar.get(Calendar.DAY_OF_MONTH),
					endCalendar.get(Calendar.YEAR),
					endCalendar.get(Calendar.MONTH),
					endCalendar.get(Calendar.DAY_OF_MONTH));
			dateDlg.setOnDateRangeListener(dateSelectListener);
			dateDlg.show();
			break;	
		case R.id.imageBtn_back:  // 返回
			finish();
			break;	
		}		
	}

	// 切换日期类型
	private void switchDateType() {
		// Each press moves the level one step in the order day, month, year, day. The setDate call
		// below then re-cuts the dates and sends a new request.
		if (dateType.equals("year")) {  // 如果是按年显示, 则切换至日期
			dateType = "day";
			dateTypeView.setText(getResources().getString(R.string.date));
		} else if (dateType.equals("month")) {    // 如果是按月显示, 则切换至年
			dateType = "year";
			dateTypeView.setText(getResources().getString(R.string.year));
		} else if (dateType.equals("day")) {   //  如果是按日显示, 则切换至月
			dateType = "month";
			dateTypeView.setText(getResources().getString(R.string.month));
		}
		setDate();
	}

	// 将销售汇总列表排序:  typeFlag=1: sort by ratio
	// 					typeFlag=2: sort by Amount
	private void sortSaleSumList(int typeFlag) {
		// Sorting happens in place, so the adapter built afterwards sees the sorted order; a
		// typeFlag other than 1 or 2 leaves the order unchanged.
		if (this.saleSumList == null) {
			Log.e(logTag, "sortSaleSumList: mSaleList = null");
			return;
		}
		if (typeFlag == 1) {    // total_ratio
			Collections.sort(this.saleSumList, new RatioComparator(this));
		}
		if (typeFlag == 2) {    // total_amount
			Collections.sort(this.saleSumList, new AmountComparator(this));
		}  
	}

	// intialize list of branch sale sum
	private void initSaleListView() {	
		Log.d(logTag, "initSaleListView: mBranchSaleList = " + this.saleSumList);
		// An empty adapter is installed first, so the list is cleared while a request is pending
		// or when there is no data. It is replaced only when saleSumList exists.
		List<String> tmpList = new ArrayList<String>();
		tmpList.clear();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this.getApplicationContext(), android.R.layout.simple_list_item_1, tmpList);	
		saleListView.setAdapter(adapter);

		// 按增长排序, 填充ListView
		if (this.saleSumList != null) {
			sortSaleSumList(1);       
			SaleSumListAdapter mAdapter = new SaleSumListAdapter(this, this.saleSumList);
			mAdapter.setSelectListener(this);
			saleListView.setAdapter(mAdapter);
		}
	}


	// 处理品类销售增长数据，生成SaleSum数据模型 
	private void buildSaleSumList() {
		// A null growth list, whether from a "null" reply or a parse failure, gives a null
		// saleSumList, and the screen then stays empty.
		if (this.branchGrowthList == null) {
			this.saleSumList = null;
		} else {
			this.saleSumList = new ArrayList<SaleSumInfo>();
			this.saleSumList.clear();
			for (int i = 0; i < this.branchGrowthList.size(); i++) {
				SaleSumInfo saleInfo = new SaleSumInfo();
				saleInfo.mBranchNo = this.branchGrowthList.get(i).mBranchNo;
				saleInfo.mBranchName = this.branchGrowthList.get(i).mBranchName;
				saleInfo.mItemClass = this.branchGrowthList.get(i).mBranchName;
				// The absolute change is end minus start, for example 150 - 100 = 50.
				saleInfo.mSaleSum = this.branchGrowthList.get(i).mSumEnd - this.branchGrowthList.get(i).mSumStart;
				
				float oldSum = this.branchGrowthList.get(i).mSumStart;
				float newSum = this.branchGrowthList.get(i).mSumEnd;
				// Zero bases are handled before dividing. From 0 to 0 gives 0, from 0 to anything
				// else gives 100, and any start down to 0 gives -100. Otherwise 100 to 150 gives
				// (150 - 100) * 100 / 100 = 50. The checks compare floats to exactly 0.
				if (oldSum == 0) {
					if (newSum == 0) {
						saleInfo.mRatio = 0;
					} else {
						saleInfo.mRatio = 100.0F;
					}
				} else {
					if (newSum == 0) {
						saleInfo.mRatio = -100.0F;
					} else {
						saleInfo.mRatio = (newSum - oldSum) * 100.0F / oldSum;
					}					
				}  				
				this.saleSumList.add(saleInfo);
			}
		}
	}

	// Get branch sale growth of item class of branch
	private void getDataFromServer() {
		Log.d(logTag, "getDataFromServer: strDateType=" + dateType 
				+ ",mStartDate=" + queryStartDate + ",mEndDate=" + queryEndDate);
		// Rows from the previous range are dropped before asking, so old data never stays under a
		// new range.
		this.saleSumList = null; 
		initSaleListView();	  // initalise ListView	
		UserInfo tmpUser = BaApplication.getCurUser();
		// With no current user no request is sent, and the list stays empty.
		if (tmpUser != null) {
			String password = ConfigPrefs.getPassword(this);
			WebServiceClient.getInstance().getItemClassSaleGrowthByGroupNo(this, tmpUser.mNo, password, groupNo, dateType,
					queryStartDate, queryEndDate);

		} 
	}

	// 根据日期类型、选定日期, 获取查询日期
	final void setDate() {
		// The prefix lengths 4, 7 and 10 cut yyyy-MM-dd to year, month or day. For example,
		// "2013-03-19" becomes "2013" or "2013-03". Both stored dates need at least ten
		// characters, or substring throws. Every call also sends a new request.
		Log.d(logTag, "setDate: mOriStartDate = " + startDate  //yyyy-MM-dd
				+ ",mOriEndDate = " + endDate);
		if (dateType.equals("year")) {  // 如果按年显示, 则查询日期为yyyy   ---- 2013
			queryStartDate = startDate.substring(0, 4);
			queryEndDate = endDate.substring(0, 4);						
		} else if (dateType.equals("month")) {       // 按月显示，则查询日期为yyyy-MM    ----- 2013-03
			queryStartDate = startDate.substring(0, 7);
			queryEndDate = endDate.substring(0, 7);
		} else {   // 按日显示，则查询日期为yyyy-MM-dd     -----  2013-03-19
			queryStartDate = startDate.substring(0, 10);
			queryEndDate = endDate.substring(0, 10);	
		}
		dateRangeView.setText(queryStartDate + "--" + queryEndDate);
		getDataFromServer();		
	}

	// selected one branch among item classs list 
	@Override
	public void onItemSelected(int menuItemIndex) {
		Log.d(logTag, "onListMenuClick: menuItemIndex = " + menuItemIndex);
		// Index 0 does nothing, index 1 opens the detail screen, and any other index is ignored.
		if (menuItemIndex == 0) {
			return;
		}
		if (menuItemIndex == 1) {
			openItemClassSaleInfo(itemClass);
		}
	}

	private void openItemClassSaleInfo(String itemClass) {
		// go to branch info of item class activity
		Intent intent = new Intent();
		// The full dates are passed on, not the cut query dates. The keys "ItemClass", "StartDate"
		// and "EndDate" are the ones ItemClassSaleInfoActivity reads in onCreate.
		intent.setClass(this, ItemClassSaleInfoActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("ItemClass", itemClass);    
		bundle.putString("StartDate", startDate);
		bundle.putString("EndDate", endDate);
		intent.putExtras(bundle);
		
		startActivity(intent);
	}


	///////////////////////////////////////// Webservice Callback ////////////////////////////////////
	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(logTag, "onWebserviceResult: mWebService = " + webServiceType  +
				",webserviceResult = " + webserviceResult);


		// The literal text "null" means no data; list state is cleared so the display empties.
		if (webserviceResult.equals("null")) {
			this.branchGrowthList = null;
			this.saleSumList = null;
		} else {
			try {
				// On a JSON failure the list is set to null, and the screen is shown empty, as if
				// there were no data.
				branchGrowthList = ModelJsonParser.parseBranchSaleGrowths(webserviceResult);
			} catch (JSONException e) {
				branchGrowthList = null;
				e.printStackTrace();
			}
		}

		buildSaleSumList();
		Log.d(logTag, "onWebserviceResult: mSaleList = " + saleSumList);
		initSaleListView();		
	}

}
