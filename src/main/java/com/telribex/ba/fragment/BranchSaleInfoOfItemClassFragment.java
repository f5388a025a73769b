/*
 * Lists each branch's sales for one item class over a date range and shows the combined total.
 * When the view is created, it reads the user's group from the application, takes the item class
 * and dates from the host activity, and sends an asynchronous request. The reply arrives in
 * onWebserviceResult, which parses it into saleList. initSaleListView then sums the sales, sorts
 * them descending, computes each branch's percentage, copies branch names into the item-class
 * field and binds the adapter. saleList is the shared state these steps read and change, and it is
 * null whenever there is no data.
 */
package com.telribex.ba.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.activity.ItemClassSaleInfoActivity;
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.callback.DateRangeListener;
import com.telribex.ba.model.SaleSumInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class BranchSaleInfoOfItemClassFragment extends Fragment implements
		WebServiceCallback 
{

	static final String TAG = BranchSaleInfoOfItemClassFragment.class.getSimpleName();

    private ListView   listView   = null;  //列表视图
    private TextView   totalView  = null; //总销售额显示
    TextView dateView = null;  //时间选择弹出框
	String  startDate;
	String  endDate;
	private String itemClass;  //商品类别
	private List<SaleSumInfo> saleList = null; // 分店销售统计列表
	private String groupNo; //经营单位编号
	private String groupName; //经营单位名称
	private int webServiceType = 0;  //调用的webservice类型
	
	private float totalSale=0.0f; //统计出的销售总额
	
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	
	DateRangeListener requestListener = new BranchDateSetListener(this);
	/**
	 * 初始化UI组件
	 */
	private void initializeComponent() {

		// The cast requires the host to be ItemClassSaleInfoActivity. Any other host throws
		// ClassCastException here.
		ItemClassSaleInfoActivity activity = (ItemClassSaleInfoActivity)getActivity();
		this.itemClass = activity.getItemClass();
		this.startDate = activity.getStartDate();
		this.endDate=  activity.getEndDate();
		
		Log.d(TAG, "initializeComponent: mItemClass = " + this.itemClass + " mStartDate = " + this.startDate +",mEndDate"+this.endDate);
	    // The label is the start date, two hyphens, then the end date.
	    this.dateView.setText(this.startDate+"--"+this.endDate);
	}

	/**
	 * 注册组件对应得事件监听器
	 */
	private void registerListeners() {
		this.dateView.setOnClickListener(new BranchDatePickerClickListener(this));
	}
	
	/**
	 * 从服务器获取分店销售信息
	 */
	final void requestSaleInfo() {
		Log.d(TAG, "mStartDate = " + this.startDate + " mEndDate = " + this.endDate);
		UserInfo curUser = BaApplication.getCurUser();
		// With no current user nothing is sent, so the callback never fires and the total and list
		// are never filled in.
		if (null != curUser) {
			String strUserNo = curUser.mNo;
			// The password comes from stored preferences and the user number from the in-memory
			// user. groupNo must already be set by onCreateView.
			String strPassword = ConfigPrefs.getPassword(getActivity());
			// 调用服务器端接口
			WebServiceClient.getInstance().getBranchSaleSumByItemClass(this,
					strUserNo, strPassword, this.groupNo, this.itemClass, this.startDate,
					this.endDate);
		}
	}
	
	/**
	 * 显示总的销售信息和每个分店的销售信息
	 */
	private void initSaleListView() {
		Log.d(TAG, "initSaleListView: mBranchSaleList = " + this.saleList);
		
		   computeTotalSale();
		   // The total is formatted with two decimals, e.g. 1234.5 becomes "1234.50". The label is
		   // the strtotal string, a colon, then the amount.
		   String  strTotal= new DecimalFormat("0.00").format(this.totalSale);
		   String  strAllTotal =this.getResources().getString(R.string.strtotal)+":"+strTotal;
		   this.totalView.setText(strAllTotal);
		   
		   //先清空列表
		   List<String>  dataList=new ArrayList<String>();
		   dataList.clear();
		   // An empty adapter is bound first, so a null result clears rows left from an earlier
		   // response.
		   ArrayAdapter<String> listAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,dataList);		
		   this.listView.setAdapter(listAdapter); 
		   
		  if(null!=this.saleList){
			   // The order matters: sort, then ratios (which recompute the total), then the name
			   // copy. Only after that does the adapter receive the same list object.
			   this.sortSaleList(1);
				   computeRatio();
				   copyBranchNameToItemClass();
			  SaleSumListAdapter saleSumListAdapter = new SaleSumListAdapter(getActivity(), this.saleList);
			   
			   this.listView.setAdapter(saleSumListAdapter); 	  
		   }	
	}
	
	/**
	 * 统计总销售额
	 */
	private void computeTotalSale()
	{
		// Reset before summing so repeated calls do not add up. A null list gives 0.
		this.totalSale=0.0f;
		if(null!=this.saleList)
		{
		  for(int i=0;i<this.saleList.size();i++)
		  {
			  this.totalSale+=this.saleList.get(i).mSaleSum;
		  }		
		}
	}
	
	/**
	 * 计算每个分店的销售占比
	 */
	private void computeRatio()
	{
		 if(null == this.saleList)
		  {
		         Log.e(TAG, "computeRatio: mSaleList = null");
			  return ;
		  }
		  else
		  {
			  
			  computeTotalSale();
			  for(int i=0;i<this.saleList.size();i++)
			  {
				  // A zero total gives every row 0 instead of dividing by zero. Example: sums 30
				  // and 10 give a total of 40 and ratios of 75 and 25.
				  if(this.totalSale==0.0f)
				  {
					  saleList.get(i).mRatio=0.0f;
				  }
				  else
				  {
					  saleList.get(i).mRatio=saleList.get(i).mSaleSum*100.0f/this.totalSale;
				  }
				  
			  }
		  }
			
	}
	
	/**
	 * 将mBranchName的内容赋给mItemClass
	 */
	private void copyBranchNameToItemClass()
	{
		 if(null!=this.saleList)
		 {
			 for(int i=0;i<this.saleList.size();i++)
			 {
				 // This changes each element in place. Running it twice copies the same branch
				 // name again, so it is harmless.
				 saleList.get(i).mItemClass=saleList.get(i).mBranchName;
			 }
		 }
	}
	
	/**
	 * 根据sortType对销售统计列表进行排序
	 * @param sortType 1:按销售额降序，2:按销售额升序
	 */
	private void sortSaleList(int sortType) {
		if (null == this.saleList) {
			Log.e(TAG, "sortSaleSumList: mSaleList = null");
			return;
		} else {
			// 按销售额降序排列
			if (sortType == 1) {
				Collections.sort(this.saleList, new BranchSaleSumDescComparator(this));

			}
			// 按销售额升序排列
			if (sortType == 2) {

				Collections.sort(this.saleList, new BranchSaleSumAscComparator(this));
			}
		}
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_branch_item_class_saleinfo,container, false);
		this.listView = (ListView) view.findViewById(R.id.lst_branch_iteminfo_saleinfo);
		this.totalView = (TextView) view.findViewById(R.id.txt_branch_item_class_total);
        this.dateView = (TextView) view.findViewById(R.id.txt_branch_item_class_saleinfo_date);	
		// groupNo and groupName stay null when nobody is logged in, and requestSaleInfo then sends
		// nothing.
		UserInfo curUser = BaApplication.getCurUser();
		if (null != curUser) {
			this.groupNo=curUser.mGroupNo;
			this.groupName = curUser.mGroupName;		
		}
		
		Log.d(TAG, "onCreateView: mGroupNo = " + this.groupNo + " mGroupName = "+this.groupName);
		// Views must be looked up first, then dates read from the activity, then the listener
		// attached. Only then is the request sent, since it reads startDate, endDate, itemClass
		// and groupNo.
		this.initializeComponent();
		this.registerListeners();
		this.requestSaleInfo();
		return view;
	}
	

	/*
	 * 调用webService后返回的结果
	 */
	@Override
	public void onWebserviceResult(String returnValue) 
	{
		Log.d(TAG, "onWebserviceResult: mWebService = "+this.webServiceType+",returnValue = " + returnValue);
		// Server text "null" is the no-data case, and a parse failure is handled the same way. A
		// null returnValue never arrives, because WebServiceTask drops null results.
		if (returnValue.equals("null")) {
			this.saleList = null;
		} else {
			try {
				this.saleList = ModelJsonParser
						.parseSaleSums(returnValue);
			} catch (JSONException e) {
				this.saleList = null;
				e.printStackTrace();
			}
		}
		Log.d(TAG, "onWebserviceResult: mSaleList = " + this.saleList);
		
		// The reply comes back asynchronously. If the fragment has been detached in the meantime,
		// initSaleListView's getResources and getActivity calls would fail, so the UI update is
		// skipped.
		if (isAdded()) {
			initSaleListView();
		}
		
	}
}
