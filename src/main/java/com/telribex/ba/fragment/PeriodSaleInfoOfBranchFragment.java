/*
 * Draws a line chart of one branch's sales totals by year, quarter or month. A single web service
 * query is sent when the view is created, using the user and the branch number from the host
 * BranchSaleInfoActivity. The parsed PeriodAllSaleInfo is cached in periodSaleInfo. Each tab click
 * sets periodType, highlights that tab, and redraws from the cache without a new query.
 * makeLineData picks the matching generator, which rebuilds the shared labels and entries lists,
 * then wraps them in a styled data set. styleChart puts the result on the chart.
 */
package com.telribex.ba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telribex.ba.R;
import com.telribex.ba.activity.BranchSaleInfoActivity;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.PeriodAllSaleInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;

import java.util.ArrayList;

import org.json.JSONException;

/*****************************************************************************************
 * 综合统计 - 时间段分析 - Fragment
 ******************************************************************************************/
public class PeriodSaleInfoOfBranchFragment extends Fragment implements View.OnClickListener, WebServiceCallback {

    private static final String TAG = PeriodSaleInfoOfBranchFragment.class.getSimpleName();

    private TextView yearTabView;
    private TextView quarterTabView;
    private TextView monthTabView;

    /**
     * selectPeriod accepts only 1 to 3, and makeLineData treats any value other than 1 or 2 as
     * monthly; the default 1 makes the first chart yearly.
     */
    private int periodType = 1;  // 1表示 年, 2表示 季, 3表示 月

    /**
     * Null before the reply arrives, and after a reply that is "null" or can't be parsed.
     */
    private PeriodAllSaleInfo periodSaleInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.branch_period_sale_summary, container, false);

        yearTabView = (TextView) rootView.findViewById(R.id.book_query_tab);
        quarterTabView = (TextView) rootView.findViewById(R.id.member_query_tab);
        monthTabView = (TextView) rootView.findViewById(R.id.sales_query_tab);

        chart = (LineChart) rootView.findViewById(R.id.branch_period_sale_chart);

        initViews();
        bindClickListeners();

        // This is the only query; the tab views redraw from its cached result.
        queryPeriodSaleInfo();  // 查询 时间段 销售额

        return rootView;
    }

    // 绑定事件
    private void bindClickListeners() {
        yearTabView.setOnClickListener(this);
        quarterTabView.setOnClickListener(this);
        monthTabView.setOnClickListener(this);

    }

    // 查询 时间段 销售额
    private void queryPeriodSaleInfo() {
        UserInfo user = BaApplication.getCurUser();
        if (user != null) {
            // The host must be BranchSaleInfoActivity, or this cast throws.
            String branchNo = ((BranchSaleInfoActivity) getActivity()).getBranchNo();

            String password = ConfigPrefs.getPassword(getActivity());
            WebServiceClient.getInstance().getPeriodAllSaleSumByBranchNo(this, user.mNo, password,
                    user.mGroupNo, branchNo, null, null);
        }
    }

    private void drawChart() {
        // Returning here leaves the chart as it was, so a missing reply doesn't clear an existing
        // chart.
        if (periodSaleInfo == null) {
            Log.d(TAG, "drawChart: mPeriodAllSaleInfo = null");
            return;
        }

        LineData lineData = makeLineData();

        // 修改画面样式
        int chartColor = Color.WHITE;

        // lineData is null when the selected period's list is missing, and it is passed on as is.
        styleChart(chart, lineData, chartColor);
    }

    private LineData makeLineData() {
        boolean genDataResult = false;

        if (periodType == 1) {
            genDataResult = genDataOfYear();
        } else if (periodType == 2) {
            genDataResult = genDataOfQuarter();
        } else {
            genDataResult = genDataOfMonth();
        }

        // Fails only when the selected list is null; an empty list still builds a chart with no
        // points.
        if (!genDataResult) {
            Log.d(TAG, "makeLineData: genDataResult = false");
            return null;
        }

        // entries and labels are the ones the generator just rebuilt, so a generator must run
        // before this line.
        LineDataSet dataset = new LineDataSet(entries, "销售总额统计图");
        dataset.setLineWidth(2f);// 折线宽度
        dataset.setCircleSize(3f);// 设置拐点圆圈的大小
        dataset.setColor(Color.DKGRAY);// 折线颜色
        dataset.setCircleColor(Color.GREEN);// 拐点颜色

        dataset.setDrawHighlightIndicators(true);
        dataset.setHighLightColor(Color.CYAN);// 触击变为定位线的颜色
        dataset.setValueTextSize(10f);

        // 圆滑折线开启------------>start
        dataset.setDrawCubic(true);
        dataset.setCubicIntensity(0.01f);
        dataset.setDrawFilled(true);
        // An alpha of 128 out of 255 makes the fill under the line about half transparent.
        dataset.setFillAlpha(128);

        int backgroundColor = getResources().getColor(R.color.fill_color);
        dataset.setFillColor(backgroundColor);//折线下颜色
        dataset.setCircleColorHole(Color.YELLOW);//设置圆圈中的空心颜色

        // Value labels on the points are formatted by PeriodBranchValueFormatter, built around
        // this fragment.
        dataset.setValueFormatter(new PeriodBranchValueFormatter(this));
        //圆滑折线开启---------------->end

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataset);

        // Label i names the point with x-index i, so both lists must keep the same order and
        // length.
        LineData lineData = new LineData(labels, dataSets);

        return lineData;
    }

    /**
     * Shared between the generators and makeLineData, and replaced by new lists on each successful
     * generator call.
     */
    private ArrayList<String> labels = null;
    private ArrayList<Entry> entries = null;
    private boolean genDataOfYear() {
        if (periodSaleInfo == null || periodSaleInfo.mYearSaleInfo == null) {
            Log.d(TAG, "genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mYearSaleInfo = null");
            return false;
        }

        int size = periodSaleInfo.mYearSaleInfo.size();

        labels = new ArrayList<>();
        entries = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String year = periodSaleInfo.mYearSaleInfo.get(i).mTime;
            // Takes characters 2 and 3 as a two-digit year, so "2016" becomes "16年"; mTime shorter
            // than 4 characters makes substring throw.
            year = year.substring(2, 4);
            year = year + "年";
            labels.add(year);

            float amount = periodSaleInfo.mYearSaleInfo.get(i).mSaleSum;
            // The y value is the amount and the x-index is i, which lines the point up with
            // labels[i].
            Entry entry = new Entry(amount, i);
            entries.add(entry);
        }

        return true;
    }

    private boolean genDataOfQuarter() {
        if (periodSaleInfo == null || periodSaleInfo.mQuarterSaleInfo == null) {
            Log.d(TAG, "genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mQuarterSaleInfo = null");
            return false;
        }

        int size = periodSaleInfo.mQuarterSaleInfo.size();

        labels = new ArrayList<>();
        entries = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String year = periodSaleInfo.mQuarterSaleInfo.get(i).mTime;
            String temp = year;

            year = temp.substring(2, 4);
            // Index 5 gives the quarter digit, so a time such as "2016-3" is labelled "16Q3"; it
            // needs at least 6 characters.
            String quarter = temp.substring(5, 6);

            labels.add(year + "Q" + quarter);

            float amount = periodSaleInfo.mQuarterSaleInfo.get(i).mSaleSum;
            Entry entry = new Entry(amount, i);
            entries.add(entry);
        }

        return true;
    }

    private boolean genDataOfMonth() {
        if (periodSaleInfo == null || periodSaleInfo.mMonthSaleInfo == null) {
            Log.d(TAG, "genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mQuarterSaleInfo = null");
            return false;
        }

        int size = periodSaleInfo.mMonthSaleInfo.size();

        labels = new ArrayList<>();
        entries = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String year = periodSaleInfo.mMonthSaleInfo.get(i).mTime;
            String temp = year;

            year = temp.substring(2, 4);
            // Indexes 5 and 6 give the month, so "2016-07" is labelled "1607"; it needs at least 7
            // characters.
            String month = temp.substring(5, 7);

            labels.add(year + month);

            float amount = periodSaleInfo.mMonthSaleInfo.get(i).mSaleSum;
            Entry entry = new Entry(amount, i);
            entries.add(entry);
        }

        return true;
    }

    private void initViews() {
    }

    private void selectPeriod(int period) {
        // An out-of-range value keeps the current period and changes no tab color, but still
        // triggers a redraw.
        if (period >= 1 && period <= 3) {
            this.periodType = period;
        }

        if (period == 1) {
            yearTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_pressed));
            quarterTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));
            monthTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));

        } else if (period == 2) {
            yearTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));
            quarterTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_pressed));
            monthTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));

        } else if (period == 3) {
            yearTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));
            quarterTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_normal));
            monthTabView.setBackgroundColor(
                    getResources().getColor(R.color.ba_tab_background_pressed));

        }

        // Redraws from the cached reply; switching tabs never sends a new request.
        drawChart();
    }

    /***********************************折线图***********************************************************/
    private LineChart chart;

    private void styleChart(LineChart chart, LineData lineData, int chartColor) {
        // border
        chart.setDrawBorders(true);
        // description text
        chart.setDescription(" ");

        // This text is shown when the chart has no data, for example after a null lineData.
        chart.setNoDataTextDescription("无数据");//若没资料显示的文字

        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.CYAN);//背景颜色

        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        // 设置背景色
        chart.setBackgroundColor(chartColor);//背景颜色

        chart.setData(lineData);

        Legend l = chart.getLegend();
        // modify the legend ...
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(20f);
        l.setTextColor(Color.BLUE);
        // Animates the line along the x axis over 1000 ms after the new data is set.
        chart.animateX(1000);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.book_query_tab:
                selectPeriod(1);
                break;

            case R.id.member_query_tab:
                selectPeriod(2);
                break;

            case R.id.sales_query_tab:
                selectPeriod(3);
                break;
        }
    }

    @Override
    public void onWebserviceResult(String webserviceResult) {
        Log.d(TAG, "onWebserviceResult: webserviceResult = " + webserviceResult);

        // As in the other fragments, the text "null" means no data, and so does a reply that can't
        // be parsed.
        if (webserviceResult.equals("null")) {
            periodSaleInfo = null;
        } else {
            try {
                periodSaleInfo = ModelJsonParser.parsePeriodAllSale(webserviceResult);
            } catch (JSONException e) {
                periodSaleInfo = null;
                e.printStackTrace();
            }
        }

        Log.d(TAG, "onWebserviceResult: mPeriodAllSaleInfo = " + periodSaleInfo);

        // Drawing uses getResources, which needs an attached fragment, so a reply that arrives
        // after detaching is only cached.
        if (this.isAdded()) {
            drawChart();  // 重新制作 折线图
        } else {
            // Not added to the Activity
            Log.d(TAG, "onWebserviceResult: this.isAdded() is faluse");
        }
    }
}
