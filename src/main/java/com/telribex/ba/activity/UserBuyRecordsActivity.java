/*
 * Shows the purchase records for the current user's group. onCreate finds the views, sets the
 * listeners and requests the records by group number and user number. The reply is parsed into
 * buyRecordList and shown through UserBuyListAdapter.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telribex.ba.R;
import com.telribex.ba.adapter.UserBuyListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserBuyInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;

/*
 * 用户购买记录查看
 */
public class UserBuyRecordsActivity extends Activity implements WebServiceCallback{
	static final String logTag = UserBuyRecordsActivity.class.getSimpleName();
	
	private ImageButton backButton = null;
	private ListView recordsListView;
	private List<UserBuyInfo> buyRecordList = null;
	
	/**
	 * Nothing in this class changes it from 0, so it appears only in the log.
	 */
	private int webserviceState = 0; 
	
	private void findViews(){
		backButton =(ImageButton)findViewById(R.id.back_button);
		recordsListView = (ListView)findViewById(R.id.buy_records_list);
	}
	
	private void bindListeners(){	
		backButton.setOnClickListener(new UserBuyRecordsBackListener(this));
		recordsListView.setOnItemClickListener(new UserBuyRecordItemClickListener(this));
	}
	
	/**
	 * A null list leaves the adapter as it was, so earlier rows, or none, stay on screen.
	 */
	private void showRecords(){
		//填充购买记录List相关内容
		if(buyRecordList != null){			
			UserBuyListAdapter userBuyListAdapter = new UserBuyListAdapter(this,buyRecordList);
			recordsListView.setAdapter(userBuyListAdapter);
		}
	}
	
	private void loadRecords(){
		UserInfo curUser = BaApplication.getCurUser();
		// With no current user, nothing is requested and the list stays empty.
		if(curUser != null){
			WebServiceClient.getInstance().getUserBuyListByGroupNo(this,curUser.mGroupNo,curUser.mNo);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_buy_records);
		
		findViews();
		bindListeners();
		loadRecords();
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
		// A "null" reply clears the list. showRecords then does nothing, so rows from an earlier
		// reply stay visible.
		if(result.equals("null")){
			buyRecordList = null;
		}else {
		    try{
		    	// If parsing fails, the previous list remains and is shown again.
		    	buyRecordList = ModelJsonParser.parseUserBuys(result);
		    }catch (JSONException e) {
			    e.printStackTrace();
			}
		}
		Log.d(logTag,"onWebserviceResult: mUserBuyInfoList = " + buyRecordList);
		showRecords();
	}
}
