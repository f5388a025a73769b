/*
 * Shows one item class's sale totals as a line chart by year, quarter or month. onCreateView binds
 * the three period buttons and the chart, then loadSaleInfo requests all period totals. The reply
 * arrives in onWebserviceResult, which parses it into saleInfo and draws it. A button tap goes
 * through onClick to setPeriodType, which highlights that button and redraws from the saleInfo
 * already loaded, with no new request. drawChart uses one fill method to build xLabels and entries
 * for periodType, styles a LineDataSet and passes it to setupChart.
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
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telribex.ba.R;
import com.telribex.ba.activity.ItemClassSaleInfoActivity;
import com.telribex.ba.app.BaApplication;
import com.telribex.ba.model.PeriodAllSaleInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ConfigPrefs;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.webservice.WebServiceCallback;
import com.telribex.ba.webservice.WebServiceClient;

import java.util.ArrayList;

import org.json.JSONException;

public class PeriodSaleInfoOfItemClassFragment extends Fragment implements View.OnClickListener, WebServiceCallback {

	private static final String TAG = PeriodSaleInfoOfItemClassFragment.class
			.getSimpleName();
		
	/**
	 * 1 is year, 2 quarter and 3 month; it starts at year, so the first chart shows yearly totals.
	 */
	private int periodType = 1;
	private TextView yearButton;
	private TextView quarterButton;
	private TextView monthButton;
	private LineChart lineChart;
	/**
	 * Set only by onWebserviceResult; it stays null until a reply arrives, or when the reply is
	 * "null" or fails to parse.
	 */
	private PeriodAllSaleInfo saleInfo = null;
	/**
	 * Rebuilt together by each fill method and share indexes: the entry at index i has x index i
	 * and label xLabels[i].
	 */
	private ArrayList<String> xLabels = null;
	private ArrayList<Entry> entries = null;

	/**
	 * bind click listeners
	 */
	private void bindClickListeners() {
		// All three buttons share this fragment as listener; onClick tells them apart by view id.
		yearButton.setOnClickListener(this);
		quarterButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_period_sale_info_of_item_class, container,
				false);
		// These fields are set before bindClickListeners and loadSaleInfo run, because both use
		// them.
		yearButton = (TextView) v.findViewById(R.id.year_btn_id);
		quarterButton = (TextView) v.findViewById(R.id.quarter_btn_id);
		monthButton = (TextView) v.findViewById(R.id.month_btn_id);
		lineChart = (LineChart) v.findViewById(R.id.period_sale_line_chart_id);
		initViews();
		bindClickListeners();
	    // A request is sent each time the view is created, for example after returning from the
	    // back stack.
	    loadSaleInfo();
		return v;
	}
	
	private void initViews () {
		
	}
	
	/**
	 * load sale info according to passed item class
	 */
	private void loadSaleInfo () {
		// With no current user no request is made and the chart stays empty.
		UserInfo curUser = BaApplication.getCurUser();
		if (null != curUser) {
			// The host activity must be an ItemClassSaleInfoActivity, or this cast throws
			// ClassCastException.
			String itemClass = ((ItemClassSaleInfoActivity)getActivity()).getItemClass();
			String password = ConfigPrefs.getPassword(getActivity());
			// This fragment is passed as the WebServiceCallback, so the reply comes back through
			// onWebserviceResult.
			WebServiceClient.getInstance().getPeriodAllSaleSumByItemClass
			(this, curUser.mNo, password, curUser.mGroupNo,
					itemClass, null, null);
		}
	}
	
	/**
	 * set period type
	 * @param type : year(1),quarter(2),month(3)
	 */
	private void setPeriodType (int type) {
		// An out-of-range type leaves periodType and the button colours unchanged, but the chart
		// is still redrawn.
		if (type >= 1 && type <= 3) {
			periodType = type;
		}
		// Exactly one button gets the highlight colour; e.g. type 2 highlights quarter and resets
		// year and month.
		if (1 == type) {
			yearButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_hl_bg));
			quarterButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
			monthButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
		} else if (2 == type) {
			yearButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
			quarterButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_hl_bg));
			monthButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
		} else if (3 == type) {
			yearButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
			quarterButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_bg));
			monthButton.setBackgroundColor(getResources().getColor(
					R.color.home_btn_hl_bg));
		}
		// draw chart again
		drawChart();
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
		case R.id.year_btn_id:
			setPeriodType(1);
			break;

		case R.id.quarter_btn_id:
			setPeriodType(2);
			break;

		case R.id.month_btn_id:
			setPeriodType(3);
			break;

		default:
			break;
		}
	}

	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(TAG, "onWebserviceResult: webserviceResult = " + webserviceResult);
		// The literal text "null" means no data and is checked before any parsing.
		if (webserviceResult.equals("null")) {
			saleInfo = null;
		} else {
			try {
				saleInfo = ModelJsonParser.parsePeriodAllSale(webserviceResult);
			} catch (JSONException e) {
				saleInfo = null;
				e.printStackTrace();
			}
		}
		Log.d(TAG, "onWebserviceResult: mPeriodAllSaleInfo = " + saleInfo);
		// drawChart calls getResources, which needs the fragment attached; a reply arriving after
		// detach only updates saleInfo.
		if (isAdded()) {
			drawChart();
		}
	}
	
	private void drawChart () {
		// With no data the chart is left as it was, neither cleared nor redrawn.
		if (null == saleInfo) {
			Log.d(TAG, "drawChart: mPeriodAllSaleInfo = null");
		} else {
			LineData data = makeLineData();
			setupChart(lineChart, data, Color.WHITE);
		}
	}

	private LineData makeLineData () {
		// x-index,yVal
		boolean genDataResult;
		LineData data = null;
		// Any periodType other than 1 or 2 falls through to month data.
		if (/*1=== year,2===quarter,3===month  */1 == periodType) {
			genDataResult = fillYearData();
		} else if (2 == periodType) {
			genDataResult = fillQuarterData();
		} else {
			genDataResult = fillMonthData();
		}
		// saleInfo is non-null here, so false means only that the chosen period list is null; data
		// then stays null and is still passed to setupChart.
		if (!genDataResult) {
			Log.d(TAG, "makeLineData: genDataResult = false");
		} else {
			// create a dataset and give it a type
			LineDataSet dataSet = new LineDataSet(entries, "销售总额统计图");
			dataSet.setLineWidth(2f);
			dataSet.setCircleSize(3f);
			dataSet.setColor(Color.DKGRAY);
			dataSet.setCircleColor(Color.GREEN);
			dataSet.setDrawHighlightIndicators(true);
			dataSet.setHighLightColor(Color.CYAN);
			dataSet.setValueTextSize(10f);
			dataSet.setDrawCubic(true); // 折线是否平滑显示
			dataSet.setCubicIntensity(0.01f); // 折线平滑度
			
			dataSet.setDrawFilled(true);
			// 128 of 255 draws the area under the line at about half opacity.
			dataSet.setFillAlpha(128);
			dataSet.setFillColor(getResources().getColor(R.color.branch_sale_growth_fill_color));
			dataSet.setCircleColorHole(Color.YELLOW);

			// 设置显示数据库转换
			dataSet.setValueFormatter(new PeriodItemClassValueFormatter(this));
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			dataSets.add(dataSet); // add the datasets
			data = new LineData(xLabels, dataSets);
		}
		return data;
	}

	/**
	 * generate x label and y val (year)
	 */
	private boolean fillYearData () {
		boolean result = false;
		if (null == saleInfo || null == saleInfo.mYearSaleInfo) {
			Log.d(TAG,
					"genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mYearSaleInfo = null");
		} else {
			int length = saleInfo.mYearSaleInfo.size();
			xLabels = new ArrayList<String>();
			entries = new ArrayList<Entry>();
			for (int i = 0; i < length; i++) {
				// mTime needs at least four characters; characters 2 and 3 become the label, e.g.
				// "1234" gives "34年".
				String year = saleInfo.mYearSaleInfo.get(i).mTime;
				year = year.substring(2, 4) + "年";
				xLabels.add(year);
				float val = saleInfo.mYearSaleInfo.get(i).mSaleSum;
				// Entry takes the value, then the x index, so point i sits under xLabels[i].
				Entry entry = new Entry(val, i);
				entries.add(entry);
			}
			// An empty list still returns true and yields a chart with no points.
			result = true;
		}
		return result;
	}

	/**
	 * generate x label and y val (quarter)
	 */
	private boolean fillQuarterData () {
		boolean result = false;
		if (null == saleInfo || null == saleInfo.mQuarterSaleInfo) {
			Log.d(TAG,
					"genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mQuarterSaleInfo = null");
		} else {
			int length = saleInfo.mQuarterSaleInfo.size();
			xLabels = new ArrayList<String>();
			entries = new ArrayList<Entry>();
			for (int i = 0; i < length; i++) {
				// mTime needs at least six characters, with the quarter digit at index 5; e.g.
				// "1234-2" gives "34Q2".
				String year = saleInfo.mQuarterSaleInfo.get(i).mTime;
				// format: year-quarter
				String month = year.substring(2, 4) + "Q"
						+ year.substring(5, 6);
				xLabels.add(month);
				float val = saleInfo.mQuarterSaleInfo.get(i).mSaleSum;
				Entry entry = new Entry(val, i);
				entries.add(entry);
			}
			result = true;
		}
		return result;
	}

	/**
	 * generate x label and y val (month)
	 */
	private boolean fillMonthData () {
		boolean result = false;
		if (null == saleInfo || null == saleInfo.mMonthSaleInfo) {
			Log.d(TAG,
					"genDataOfYear: mPeriodAllSaleInfo = null || mPeriodAllSaleInfo.mQuarterSaleInfo = null");
		} else {
			int length = saleInfo.mMonthSaleInfo.size();
			xLabels = new ArrayList<String>();
			entries = new ArrayList<Entry>();
			for (int i = 0; i < length; i++) {
				// mTime needs at least seven characters; the label is two year digits plus two
				// month digits with no separator, e.g. "1234-05" gives "3405".
				String year = saleInfo.mMonthSaleInfo.get(i).mTime;
				// format: year-month
				String month = year.substring(2, 4) + year.substring(5, 7);
				xLabels.add(month);
				float val = saleInfo.mMonthSaleInfo.get(i).mSaleSum;
				Entry entry = new Entry(val, i);
				entries.add(entry);
			}
			result = true;
		}
		return result;
	}

	/**
	 * set chart
	 */
	private void setupChart (LineChart chart, LineData data, int color) {

		// no description text
		chart.setDrawBorders(true);
		chart.setDescription(" ");
		chart.setNoDataTextDescription("无数据");

		// enable / disable grid background
		chart.setDrawGridBackground(false);
		chart.setGridBackgroundColor(Color.CYAN);

		// enable touch gestures
		chart.setTouchEnabled(true);

		// enable scaling and dragging
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);

		// if disabled, scaling can be done on x- and y-axis separately
		chart.setPinchZoom(false);

		// set an alternative background color
		chart.setBackgroundColor(color);
		chart.setData(data);
		Legend l = chart.getLegend();

		// modify the legend ...
		l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		l.setForm(LegendForm.CIRCLE);
		l.setFormSize(20f);
		l.setTextColor(Color.BLUE);

		// Replays a one-second draw-in along the x axis on every redraw, including each period
		// switch.
		chart.animateX(1000);
	}
	
}
