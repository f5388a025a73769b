/*
 * Lets the user buy months of service through WeChat Pay. onCreate builds the month options "1" to
 * "36", finds the views, requests the group's price list and hides the custom-month controls. When
 * the price list arrives, a last entry with zero months turns on custom months. Other classes in
 * this package set selectedIndex and customMonths, then call calTotalSum and openWeixinPay.
 * openWeixinPay checks WeChat, the network and the login in turn before starting WXPayActivity
 * with the month count and the amount.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.adapter.UserPriceListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.model.UserPriceInfo;
import com.telribex.ba.util.ErrorCodeToast;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.util.NetUtil;
import com.telribex.ba.view.WheelView;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;
import com.telribex.ba.wxapi.WXPayActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/*
 * 用户购买界面
 */
public class UserBuyActivity extends Activity implements WebServiceCallback{
	static final String logTag = UserBuyActivity.class.getSimpleName();

	private Button buyButton = null;
	private Button buyRecordsButton = null;
	private ImageButton backButton = null;
	
	ListView priceListView;
	/**
	 * loadPriceList replaces this with an empty list, and a parsed reply replaces it again. When
	 * custom months are supported, the last entry is the zero-month custom row.
	 */
	List<UserPriceInfo> priceInfoList = null;
	int customMonths = 0;
	private float totalSum = 0;
	/**
	 * Starts true, but each non-empty price reply sets it again from the list's last entry.
	 */
	private boolean supportDefineMonth = true; // 是否支持自定义的月数
	private TextView totalSumView;
	TextView defineMonthLabel;
	private TextView defineMonthUnitView;
	
	final void setDefineMonthVisible(boolean enableDefine) {
		Log.d(logTag, "setDefineMonth: enableDefine = " + enableDefine
				+ ",mSupportDefinMonth = " + supportDefineMonth);
		// Both flags must be true. A price list without the zero-month row hides these controls
		// whatever enableDefine says.
		if (supportDefineMonth && enableDefine) {
			// 自定义月数功能显示
			defineMonthLabel.setVisibility(View.VISIBLE);
			totalSumView.setVisibility(View.VISIBLE);
			defineMonthUnitView.setVisibility(View.VISIBLE);
		} else {
			// 自定义月数功能不显示
			defineMonthLabel.setVisibility(View.INVISIBLE);
			totalSumView.setVisibility(View.INVISIBLE);
			defineMonthUnitView.setVisibility(View.INVISIBLE);
		}
	}

	private void findViews(){
		defineMonthUnitView = (TextView)findViewById(R.id.buy_define_month_unit);
		totalSumView =(TextView)findViewById(R.id.total_amount_text);
		priceListView = (ListView)findViewById(R.id.buy_price_list);
		// The listeners are attached as each view is found. findViews has to run before
		// setDefineMonthVisible, which changes these views.
		priceListView.setOnItemClickListener(new UserBuyItemClickListener(this));
		backButton =(ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(new UserBuyBackListener(this));
		buyButton = (Button)findViewById(R.id.buy_weixin_pay_button);
		buyButton.setOnClickListener(new UserBuyButtonListener(this));
		
		buyRecordsButton = (Button)findViewById(R.id.buy_custom_month_button);
		buyRecordsButton.setOnClickListener(new UserBuyRecordsClickListener(this));
		defineMonthLabel = (TextView)findViewById(R.id.buy_define_month_label);
		defineMonthLabel.setOnClickListener(new UserBuyDefineMonthListener(this));
	}
	
	private void loadPriceList(){
		// Until the reply arrives, the list is empty.
		priceInfoList = new ArrayList<UserPriceInfo>(); 	  
		priceInfoList.clear();
		UserInfo curUser = BaApplication.getCurUser();
		if(curUser != null){
			WebServiceClient.getInstance().getUserPriceList(this,curUser.mGroupNo);
		}
	}
	
	final void calTotalSum(){
		float monthJunZhi = 0;
		// Scans down from the second-to-last entry, skipping the custom row, and takes the monthly
		// price of the first tier whose months do not exceed customMonths. With tiers of 3 months
		// for 90 and 12 months for 300 and a custom row, 7 months skips the 12-month tier and
		// matches the 3-month tier: 30 a month, 210 in total. Below every tier, the monthly price
		// stays 0 and so does the total.
		for(int i = priceInfoList.size() - 2; i >= 0 ; i--){
			if(customMonths >= priceInfoList.get(i).mMonths){
				monthJunZhi = priceInfoList.get(i).mPrice / priceInfoList.get(i).mMonths;
				break ; 
			}
		}
		
		//得到总金额，购买月数×(单价÷月数)
		totalSum = customMonths * monthJunZhi;
		
		Log.d(logTag,"calTotalSum: monthPrice = " + monthJunZhi + ",totalSum = " + totalSum);
		DecimalFormat df = new DecimalFormat("0.00");
		// The example above displays "总额：210.00，月均：30.00".
		String strTotal =  "总额：" + df.format(totalSum);
		String strMonthSum = df.format(monthJunZhi);
		String strTotal2 = strTotal + "，月均：" + strMonthSum;
		totalSumView.setText(strTotal2);
	}
	
	/*
	 * 打开微信支付
	 */
	final void openWeixinPay(){
		IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER");
		// The checks run in order, and the first one that fails shows its toast and stops.
		if(!wxapi.isWXAppInstalled()){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.weixin_not_installed);
		}else if(!wxapi.isWXAppSupportAPI()){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.weixin_api_not_support);
		}else if(NetUtil.getNetworkType(this) == 0){		
			ErrorCodeToast.showErrorToast(this, 1001, R.string.no_network);		
		}else if(!BaApplication.getLoginFlag()){
			ErrorCodeToast.showErrorToast(this, 1001, R.string.user_logout_no_buy);		
		}else{
			int buyMonths = 0;
			float payTotalSum = 0;
			if(supportDefineMonth){
				// With custom months, indices up to size-2 are fixed tiers. The last index is the
				// custom row, which takes customMonths and the totalSum from the last calTotalSum.
				// With three entries, index 2 is the custom row.
				if(selectedIndex <= priceInfoList.size() - 2){
				    buyMonths = priceInfoList.get(selectedIndex).mMonths;
				    payTotalSum = priceInfoList.get(selectedIndex).mPrice;
				}else{
					buyMonths = customMonths;
					payTotalSum = totalSum;
				}
			}else{
				// Without the custom row, every index is a fixed tier with its own months and
				// price.
				buyMonths = priceInfoList.get(selectedIndex).mMonths;
				payTotalSum = priceInfoList.get(selectedIndex).mPrice;
			}
			Log.i(logTag,"openWeixinPayActivity: buyMonths = " + buyMonths + ",totalSum = " + payTotalSum);
			// Zero months, for example the custom row with customMonths still 0, shows a toast and
			// opens no payment.
			if(buyMonths == 0){
				// 购买月数等于0，显示错误提示，需要修改购买月数输入框的值
				ErrorCodeToast.showErrorToast(this, 1002, R.string.buy_month_equal_zero);
			}else{
				Intent intent = new Intent();
				intent.setClass(this, WXPayActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putInt("BuyMonth", buyMonths);
				bundle.putFloat("TotalSum", payTotalSum);
				
				intent.putExtras(bundle);
				startActivity(intent); 
			}
		}
	}
	
	///////////////////////////////////////////////////////////
	// 实现自定义购买月数的对话框
	///////////////////////////////////////////////////////////	
	private String[] monthOptions = null;
	View pickerView = null;
	/**
	 * An index into priceInfoList, set by other classes in this package; it starts at 0.
	 */
	int selectedIndex = 0;
	
	final void showMonthPicker() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View pickerView = inflater.inflate(R.layout.month_picker_select_dialog, null);
		
		WheelView wva = (WheelView) pickerView.findViewById(R.id.wheelview);
		
		wva.setOffset(2);
		wva.setItems(Arrays.asList(monthOptions));
		wva.setSeletion(3); // 初始化值为4
		// The wheel offers the 36 strings from monthOptions, and MonthWheelListener gets this
		// activity to act on the choice.
		wva.setOnWheelViewListener(new MonthWheelListener(this));
 
		@SuppressWarnings("deprecation")
		AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.MonthPickerDialog).setTitle("").setView(pickerView)
				.show();
		
		// The window is changed after show(). The dialog is stretched to the screen width at 80%
		// opacity and then placed at the bottom.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		params.alpha = 0.8f;
		
		dialog.getWindow().setAttributes(params);
 
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}
	/////////////////////////////////////////////////////////
	// 实现购买查询的点击响应
	/////////////////////////////////////////////////////////
	final void openBuyRecords(){
		Intent intent = new Intent();
		intent.setClass(this, UserBuyRecordsActivity.class);
		startActivity(intent); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_buy); 
		
		// 创建自定义购买的购买月数数组数据
		monthOptions = new String[36];
		// Fills the strings "1" to "36" for the month wheel.
		for(int i = 0 ; i < monthOptions.length;i++){
			monthOptions[i] = "" + (i+1);
		}
		
		findViews();
		loadPriceList();
		// Hides the custom-month controls until a price list shows they are supported. This needs
		// the views that findViews has looked up.
		setDefineMonthVisible(false);
	}

	@Override
	public void onWebserviceResult(String result) {
		Log.d(logTag,"onWebserviceResult: returnValue = " + result);
		// A "null" reply leaves the empty list from loadPriceList in place, and no adapter is set.
		if(result.equals("null")){
			Log.e(logTag,"onWebserviceResult: get user price list from server failure");
		}else{
			try{
				// If parsing fails, the list keeps its previous value, so the check below may
				// still see the old list.
				priceInfoList = ModelJsonParser.parseUserPrices(result);
			}catch(JSONException e){
				e.printStackTrace();	
			}
			if(priceInfoList != null && !priceInfoList.isEmpty()){
				// Only a zero in the last entry's months enables custom months; any other value
				// disables them.
				if(priceInfoList.get(priceInfoList.size() -1).mMonths == 0){
					supportDefineMonth = true;
				}else{
					supportDefineMonth = false;
				}
				priceListView.setAdapter(new UserPriceListAdapter(this, priceInfoList));
				priceListView.requestFocus();
				// 延迟500毫秒后执行
				Handler han = new Handler();
				Runnable run = new PriceListFocusRunnable(this);
				// new Handler() uses the looper of the thread running this callback. The focus
				// runnable runs there 500 ms later.
				han.postDelayed(run, 500);
			}
		}
	}
}
