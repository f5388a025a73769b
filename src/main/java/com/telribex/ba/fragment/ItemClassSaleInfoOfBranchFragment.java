/*
 * Shows one branch's item-class sales for a date range as a sorted list with a grand total, using
 * the host BranchSaleInfoActivity for the branch number. onCreateView reads the logged-in user,
 * then sets the branch and a default range of today to today. It binds the date text's click
 * listener and sends the query through WebServiceClient, passing this fragment as the callback.
 * onWebserviceResult parses the reply into saleList, which is the state the rendering methods
 * share. initSaleListView then totals it, sorts it, fills in each row's share of the total, and
 * hands it to SaleSumListAdapter.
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
import com.telribex.ba.activity.BranchSaleInfoActivity;
import com.telribex.ba.adapter.SaleSumListAdapter;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.callback.DateRangeListener;
import com.telribex.ba.model.SaleSumInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.DateUtils;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/*****************************************************************************************
 * 综合分析 - 类别分析 中的 某一品牌品项 信息 - Fragment
 ******************************************************************************************/
public class ItemClassSaleInfoOfBranchFragment extends Fragment implements WebServiceCallback {
    static final String TAG = ItemClassSaleInfoOfBranchFragment.class.getSimpleName();
    private ListView listView;
    private TextView totalSaleView = null;  // 总销售额

    // 初始化数据
    private String groupNo;
    private String groupName;
    private String branchNo;        // 品牌编号

    /**
     * Stays null when there is no data; otherwise initSaleListView sorts it in place and writes
     * each element's mRatio, so the adapter sees those changes.
     */
    private List<SaleSumInfo> saleList = null;  // 品项  销售数据
    /**
     * Kept as a float and rebuilt from zero by computeTotal on every render.
     */
    private float totalSum = 0;

    TextView dateRangeView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.itemclasssaleinfofragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.Branch_SaleSum_List);
        totalSaleView = (TextView) rootView.findViewById(R.id.Branch_SaleSum_total);
        dateRangeView = (TextView) rootView.findViewById(R.id.itemclass_date_range);

        // 用户信息，用户登录后设置
        UserInfo user = BaApplication.getCurUser();
        if (user != null) {
            groupNo = user.mGroupNo;
            groupName = user.mGroupName;
        }
        Log.d(TAG, "onCreateView: mGroupNo = " + groupNo + " mGroupName = " + groupName);

        // This order is needed because querySaleInfo sends branchNo and the start and end dates,
        // which initializeComponent sets first; reversing the two calls would query with null
        // values.
        initializeComponent();
        bindEvents();
        querySaleInfo(); // 查询销售数据

        return rootView;
    }

    // 初始化界面元素
    private void initializeComponent() {
        // 获得品牌编号
        branchNo = ((BranchSaleInfoActivity) getActivity()).getBranchNo();

        // 日期
        startDate = DateUtils.todayString();
        // The default range is a single day, and the date text shows it as "today--today".
        endDate = startDate;
        Log.d(TAG, "initializeComponent: mBranchNo = " + branchNo + " mStartDate = " + startDate + ",mEndDate" + endDate);

        dateRangeView.setText(startDate + "--" + endDate);
    }

    private void bindEvents() {
        dateRangeView.setOnClickListener(new ItemClassDatePickerClickListener(this));
    }

    /**
     * **************************获取销售总金额信息**************************************
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();

    /**
     * querySaleInfo reads these at call time, so a query covers whatever range they hold when it
     * runs; they are package-private rather than private.
     */
    String startDate;
    String endDate;

    DateRangeListener dateRangeListener = new ItemClassDateSetListener(this);

    /**
     * No request is sent without a logged-in user; the reply comes back through
     * onWebserviceResult, because this fragment is the callback.
     */
    final void querySaleInfo() {
        Log.d(TAG, "mStartDate = " + startDate + " mEndDate = " + endDate);

        UserInfo user = BaApplication.getCurUser();
        if (user != null) {
            String password = ConfigPrefs.getPassword(getActivity());
            // 通过Web Service 查询 品项 销售数据
            WebServiceClient.getInstance().getBranchSaleSum(this, user.mNo, password, branchNo, startDate, endDate);
        }
    }

    // 回调方法,从服务端返回的数据在这里处理
    @Override
    public void onWebserviceResult(String webserviceResult) {
        Log.d(TAG, "onWebserviceResult: mWebService = " + webServiceType + ",returnValue = " + webserviceResult);
        // The literal text "null" from the service is taken as no data and clears the list.
        if (webserviceResult.equals("null")) {
            saleList = null;
        } else {
            try {
                saleList = ModelJsonParser.parseSaleSums(webserviceResult);
            } catch (JSONException e) {
                // A reply that can't be read shows no rows, not the previous query's.
                saleList = null;
                e.printStackTrace();
            }
        }

        Log.d(TAG, "onWebserviceResult: mSaleList = " + saleList);
        // The parsed list is kept either way, but rendering is skipped once the fragment is
        // detached, since initSaleListView needs getResources and getActivity.
        if (isAdded()) {
            initSaleListView();  // 显示 品项 销售额,查询获取
        }
    }

    /*********************************** 初始化 销售统计 ************************************************/
    private int webServiceType = 0;

    /*********************************** 按 销售额 表单形式 显示 ************************************************/
    // 初始化排行榜列表视图
    private void initSaleListView() {
        Log.d(TAG, "initSaleListView: mBranchSaleList = " + saleList);

        // 显示总销售额
        computeTotal();  // 计算总销售额
        // Always two decimals, for example a total of 1234.5 is shown as "1234.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String totalString = df.format(totalSum);
        String totalLabel = getResources().getString(R.string.total);
        String totalText = totalLabel + ":" + totalString;
        totalSaleView.setText(totalText);

        // 初始化
        List<String> saleSum = new ArrayList<String>();
        saleSum.clear();

        // 组合 ListView
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, saleSum);

        // The empty adapter goes in first, so a null saleList leaves an empty list rather than the
        // previous query's rows.
        listView.setAdapter(arrayAdapter);

        if (saleList != null) {
            // Sorting happens before the ratios and the adapter, so rows appear in this order;
            // flag 1 picks the descending comparator.
            sortSaleList(1);

            computeRatio();  // 计算 品项占比

            // 自定义的SaleSumListAdapter
            SaleSumListAdapter saleSumListAdapter = new SaleSumListAdapter(getActivity(), saleList);

            listView.setAdapter(saleSumListAdapter);
        }
    }

    // 计算总销售额
    private void computeTotal() {
        // Reset so that repeated renders don't add onto the previous total.
        totalSum = 0;  // 总销售额

        if (saleList != null) {
            for (int i = 0; i < saleList.size(); i++) {
                totalSum = totalSum + saleList.get(i).mSaleSum;
            }
        }
    }

    // 计算各销售额占比
    private void computeRatio() {
        if (saleList == null) {
            Log.e(TAG, "computeRatio: mSaleList = null");
            return;
        }

        // 计算 品项占比
        computeTotal();  // 计算总销售额

        for (int i = 0; i < saleList.size(); i++) {
            // A zero total gives every row 0 instead of dividing by zero; with sums 300 and 100
            // the total is 400 and the ratios are 75 and 25.
            if (totalSum != 0) {
                saleList.get(i).mRatio = saleList.get(i).mSaleSum * 100 / totalSum;
            } else {
                saleList.get(i).mRatio = 0;
            }
        }
    }

    /**
     * Any flag other than 1 or 2 leaves the list in its current order.
     */
    private void sortSaleList(int flag) {
        if (saleList == null) {
            Log.e(TAG, "sortSaleSumList: mSaleList = null");
            return;
        }

        if (flag == 1) {  // 1为降序
            Collections.sort(saleList, new ItemClassSaleSumDescComparator(this));
        }

        if (flag == 2) {  // 2为升序
            Collections.sort(saleList, new ItemClassSaleSumAscComparator(this));
        }
    }

}
