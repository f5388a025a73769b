/*
 * Lists the current operator's branches with today's sale for each branch and the overall total.
 * initData builds the branch list from the user's branch number and name arrays. It then requests
 * the operator's sale sum, with today as both start and end date. The reply is parsed into
 * UserSaleInfo entries, matched to branches by number and added up. updateView then shows the
 * total with two decimals and fills the list. Clicking a branch opens BranchSaleInfoActivity with
 * that branch's number.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.adapter.BranchListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.BranchInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.model.UserSaleInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyBranchActivity extends Activity implements WebServiceCallback {

	static final String logTag = MyBranchActivity.class.getSimpleName();

	// View
	private TextView totalSaleText;
	private ListView branchListView;
	private ImageButton backButton = null;

	// user info
	List<BranchInfo> branchList = null;

	private int webServiceType = 0;
	
	private List<UserSaleInfo> userSaleList = null;   // sum of all branch
	/**
	 * Reset to zero both in initData and in accumulateSaleSum, so a repeated reply does not add
	 * twice.
	 */
	private float totalSale = 0;  // the total sale of one operator today

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_branch);
		
		Log.e(logTag, "onCreate : 1");
		initView();
		Log.e(logTag, "onCreate : 2");
		initListener();
		Log.e(logTag, "onCreate : 3");
		initData();  
		Log.e(logTag, "onCreate : 4");		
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
		branchListView = (ListView) findViewById(R.id.lv_myBranch);
		totalSaleText = (TextView) findViewById(R.id.tv_total_sale_amount);
	}

	private void initListener() {
		backButton.setOnClickListener(new BranchBackListener(this));
		branchListView.setOnItemClickListener(new BranchItemClickListener(this));
	}

	private void updateView() {	
		Log.d(logTag, "mBranchList.size() == " + branchList.size());		
		DecimalFormat df = new DecimalFormat("0.00");    
		// "0.00" always prints two decimals, for example 1234.5 becomes "1234.50".
		String saleAmount = df.format(this.totalSale);    
		String totalSale = getResources().getString(R.string.total_sale_amount) + ":" + saleAmount; 
		totalSaleText.setText(totalSale);

		// fill branch list
		if (branchList != null) {
			BranchListAdapter mAdapter = new BranchListAdapter(this, branchList);
			branchListView.setAdapter(mAdapter);
		} 
	}

	private void initData() {
		// The list is created before the user check, so it is empty rather than null when there is
		// no user, and no request is sent then.
		this.branchList = new ArrayList<BranchInfo>();   
		this.branchList.clear();
		
		// get operator's info
		UserInfo tmpUser = BaApplication.getCurUser();
		if ((tmpUser == null) || (tmpUser.mBranchNo == null)) {
			Log.d(logTag, "initData: tmpUser or tmpUser.mBranchNo is null");
			return;		
		}
		
		// build branch list
		int branchCnt =  tmpUser.mBranchNo.length;   
		// mBranchName is read at the same index as mBranchNo, so it must be at least as long.
		for (int i = 0; i < branchCnt; i++) {
			BranchInfo branchInfo = new BranchInfo();
			branchInfo.mNo = tmpUser.mBranchNo[i];
			branchInfo.mName = tmpUser.mBranchName[i];				
			branchList.add(branchInfo);
		}
		
		totalSale = 0;   // init total sale be zero 
		
		// 取营业额前, 对需要查询的日期类型, 和查询日期赋初值	
		String strEndDate = DateUtils.todayString();   
		
		// get the operator's sale sum of today
		String password = ConfigPrefs.getPassword(this);
		// Passing the same date twice asks for a single day, today.
		WebServiceClient.getInstance().getOperatorSaleSum(this,
				tmpUser.mNo, password, strEndDate, strEndDate);		
	}
	
	// set sale of operator 
	private void accumulateSaleSum() {
		// reset data
		this.totalSale = 0;    
		
		// calculate sale sum
		int saleCnt = userSaleList.size();     // branch sale list
		// Each sale entry is matched against every branch by number, and entries with no matching
		// branch are ignored. If two entries share a number, the later one sets the branch's
		// value, but both are added to the total.
		for (int i = 0; i < saleCnt; i++) {
			String branchNo = userSaleList.get(i).mBranchNo;
			int branchCnt = branchList.size();
			for (int j = 0; j <  branchCnt; j++) {
				if (branchList.get(j).mNo.equals(branchNo)) {
					branchList.get(j).mSaleSum = userSaleList.get(i).mSaleSum;
					totalSale += userSaleList.get(i).mSaleSum;      // the total sale of one operator 
				}				
			}
		}		
	}


	/**
	 * The key "BranchNo" carries the clicked branch's number to BranchSaleInfoActivity.
	 */
	final void openBranchSaleInfo(String branchNo) {
		// go to branch sale info activity
		Intent intent = new Intent();
		intent.setClass(this, BranchSaleInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("BranchNo", branchNo);   
		intent.putExtras(bundle);
		startActivity(intent);
	}



	///////////////////////////////////////// Webservice Callback ////////////////////////////////////
	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(logTag, "onWebserviceResult: mWebService = " + webServiceType  +
				",webserviceResult = " + webserviceResult);
		
		try {
			// On a JSON failure userSaleList keeps its previous value, null at first. The totals
			// are then not recomputed, but updateView still runs.
			this.userSaleList = ModelJsonParser.parseUserSales(webserviceResult);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (this.userSaleList != null) {
			accumulateSaleSum();
		}
		
		updateView();
	}
	
}
