/*
 * Shows sales totals for the current user's group over a date range, which starts as today only.
 * The PageType extra chooses the page: type 1 gets the hot-product title and is sorted with
 * SaleRatioComparator, type 2 gets the out-of-stock title and is sorted with SaleAmountComparator.
 * onCreate reads the page type and the group, sets the dates, builds the views and sends
 * requestSaleSum. onWebserviceResult parses the reply into saleList, and showSaleList then
 * computes the total and the percentages, sorts, and sets the adapter. The dates, saleList and
 * itemClass are package-private, so the listener classes in this package can reach them.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.adapter.SaleSumSelectListener;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.callback.DateRangeListener;
import com.telribex.ba.model.SaleSumInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/*
 * 商品销售综合信息界面：畅销商品查询、缺货商品查询
 */
public class SellHotProductActivity extends Activity implements SaleSumSelectListener, WebServiceCallback{
	static final String logTag = SellHotProductActivity.class.getSimpleName();
	
	private ImageButton backButton = null;
	private ListView saleListView;
	List<SaleSumInfo> saleList = null;
	
	private int pageType = 1;
	private TextView totalSumView = null;
	TextView dateRangeView = null;
	private TextView titleView = null;
	
	private int webserviceState = 0; 
	
	private String groupNo, groupName;
	private float totalSum = 0;
	
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	String startDate,endDate;
	String itemClass;
	
	/**
	 * Does nothing unless the user is logged in. Otherwise it opens the item-class detail with the
	 * class and the current date range under the keys ItemClass, StartDate and EndDate.
	 */
	private void openItemClassSaleInfo(String itemClass){
		if(BaApplication.getLoginFlag()){
			Log.d(logTag,"openItemClassSaleSumPeriodActivity: itemClass = " + itemClass +
					",mStartDate = " + startDate + ",mEndDate = " + endDate);
			Intent intent = new Intent();
			intent.setClass(this, ItemClassSaleInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ItemClass", itemClass);
			bundle.putString("StartDate", startDate);
			bundle.putString("EndDate", endDate);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	
	private void findViews(){
		backButton = (ImageButton)findViewById(R.id.back_button);
		saleListView =(ListView)findViewById(R.id.sale_sum_list);
		totalSumView = (TextView)findViewById(R.id.total_amount_text);
		dateRangeView = (TextView)findViewById(R.id.sale_sum_date_select_button);
		titleView = (TextView)findViewById(R.id.sale_sum_title_text);
		
		// Any pageType other than 1, including 0, gets the out-of-stock title.
		if(pageType == 1){
			titleView.setText(R.string.hot_product);
		}else{
			titleView.setText(R.string.out_of_stock_product);
		}
		
		// This needs startDate and endDate already set, which is why onCreate assigns them before
		// calling findViews. On first open both are today's string, so the label reads "D--D" for
		// that day D.
		dateRangeView.setText(startDate + "--" + endDate);

	}
	
	/**
	 * Sorts saleList in place. A sortType of 1 or 2 picks a comparator; any other value leaves the
	 * order unchanged.
	 */
	private void sortSaleList(int sortType){
		if(saleList == null){
			Log.e(logTag,"sortSaleSumList: mSaleList = null");
			return;
		}
		if(sortType == 1){
			Collections.sort(saleList,new SaleRatioComparator(this));
		}
		if(sortType == 2){
			Collections.sort(saleList,new SaleAmountComparator(this));
		}
	}
	
	private void bindListeners(){
	    backButton.setOnClickListener(new SellBackClickListener(this));
		dateRangeView.setOnClickListener(new SellDateClickListener(this));
		saleListView.setOnItemClickListener(new SellItemClickListener(this));
	}
	
	private void showSaleList(){
		Log.d(logTag,"initSaleListView: mBranchSaleList = " + saleList);
		// The total is the sum of mSaleSum over the list, formatted to two decimals. For example,
		// sums of 12.5 and 7.5 show as "20.00", and a null list shows "0.00".
		computeTotalSum();
		
		DecimalFormat df = new DecimalFormat("0.00");
		String strTotalSum = df.format(totalSum);
		
		String strTotal = getResources().getString(R.string.sell_total_sum) + ":" + strTotalSum;
		totalSumView.setText(strTotal);
			
		// 先清空原有的ListView项目
		List<String> list = new ArrayList<String>();
		list.clear();
		// An empty adapter replaces the old one first, so that a null saleList shows no rows
		// instead of the previous reply's rows.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1,list);
		saleListView.setAdapter(adapter);
		
		if(saleList != null){
			// The ratios are filled in before sorting, so a comparator that reads mRatio sees the
			// values for this reply.
			computeRatio();
			if(pageType == 1){
			    sortSaleList(1);
			}else if(pageType == 2){
				sortSaleList(2);
			}
		    SaleSumListAdapter saleSumListAdapter = new SaleSumListAdapter(this,saleList);
		    saleSumListAdapter.setSelectListener(this);
		    saleListView.setAdapter(saleSumListAdapter);	
		}
	}
	
	/**
	 * Resets the total to zero and then adds every mSaleSum. An empty or null list leaves the
	 * total at 0.
	 */
	private void computeTotalSum(){
		totalSum = 0 ;
		if(saleList != null){
			for(int i = 0 ; i < saleList.size() ; i++){
				totalSum += saleList.get(i).mSaleSum;
			}			 
		}
	}
	
	private void computeRatio(){
		if(saleList == null){
			Log.e(logTag,"computeRatio: mSaleList = null");
		}else{
			computeTotalSum();
			for(int i = 0 ; i < saleList.size() ; i++){
				// A zero total sets every ratio to 0 instead of dividing. Otherwise each ratio is
				// a percentage of the total: sums of 30 and 10 give a total of 40 and ratios of 75
				// and 25.
				if(0 == totalSum){
					saleList.get(i).mRatio = 0 ;
				}else{
					saleList.get(i).mRatio = saleList.get(i).mSaleSum * 100 / totalSum;
				}
			}
		}
	}
	
	/**
	 * Sends the user number, the stored password, the group and the date range. With no current
	 * user nothing is sent, so no callback arrives and the list stays empty.
	 */
	final void requestSaleSum(){
		Log.d(logTag,"mStartDate = " + startDate + " mEndDate = " + endDate);
		UserInfo curUser = BaApplication.getCurUser();
		if(curUser != null){
			String password = ConfigPrefs.getPassword(this);
			WebServiceClient.getInstance().getGroupSaleSum(this,curUser.mNo,password,groupNo,startDate,endDate);
		}
	}
	
	///////////////////////////////////////////////////
	// 实现商品项目的点击功能
	///////////////////////////////////////////////////

	@Override
	public void onItemSelected(int menuItemIndex) {
		Log.d(logTag,"onListMenuClick: menuItemIndex = " + menuItemIndex);
		// Only index 1 opens the detail screen, and it uses whatever value itemClass currently
		// holds.
		if(menuItemIndex == 1){
			openItemClassSaleInfo(itemClass);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_hot_product);
		
		Bundle bundle = getIntent().getExtras();
		// If the extra has no PageType, getInt returns 0, which gives the out-of-stock title and
		// no sorting.
		pageType =bundle.getInt("PageType");
		
		UserInfo curUser = BaApplication.getCurUser();
		if(curUser != null){
			groupNo = curUser.mGroupNo;
			groupName = curUser.mGroupName;
		}
		Log.d(logTag,"mGroupNo = " + groupNo + " mGroupName = " +  groupName);
		
		//设置默认的起始和终止日期
		startDate = DateUtils.todayString();
		// Start and end are the same day, so the first query covers today alone.
		endDate = startDate;
		findViews();
		bindListeners();
		// 通过网络请求分店销售综合信息
		requestSaleSum();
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

	@Override
	public void onWebserviceResult(String result) {
		Log.d(logTag,"onWebserviceResult: mWebService = " + webserviceState +
				    ",webserviceResult = " + result);
		// The literal text "null" from the service means no data, and so does a reply that can't
		// be parsed. The view is redrawn either way.
		if(result.equals("null")){
			saleList = null;
		}else {
		    try{
			    saleList = ModelJsonParser.parseSaleSums(result);
		    }catch (JSONException e) {
			    saleList = null;
			    e.printStackTrace();
			}
		}
		Log.d(logTag,"onWebserviceResult: mSaleList = " + saleList);
		showSaleList();
	}

	/**
	 * This field initializer runs during construction, before onCreate, and passes this activity
	 * to the date-range listener.
	 */
	DateRangeListener sumListener = new SellDateRangeListener(this);
}
