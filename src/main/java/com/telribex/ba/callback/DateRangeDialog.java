/*
 * Shows a dialog for choosing a date range, either with two date pickers or with preset buttons,
 * and reports the result as six ints to a DateRangeListener. Constructor values seed the six start
 * and end fields; onCreate inflates the layout, binds every button to one ClickHandler and
 * initialises both pickers from those fields. Picker changes arrive in onDateChanged and overwrite
 * the start or end fields, which confirm then passes on. Each preset sets beginDate and endDate
 * from DateUtils, and applyRange splits them into the same fields, notifies and dismisses. Months
 * follow Calendar numbering, where January is 0.
 */
package com.telribex.ba.callback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.telribex.ba.R;
import com.telribex.ba.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends Dialog implements DatePicker.OnDateChangedListener {


    private static final String TAG = DateRangeDialog.class.getSimpleName();
    private Button confirmButton;
    private Button cancelButton;
    private Button todayButton;
    private Button thisWeekButton;
    private Button thisMonthButton;
    private Button thisQuarterButton;
    private Button thisYearButton;
    private Button yesterdayButton;
    private Button lastWeekButton;
    private Button lastMonthButton;
    private Button lastQuarterButton;
    private Button lastYearButton;
    /**
     * Null until setOnDateRangeListener is called; confirm and applyRange skip the callback while
     * it is null but still dismiss the dialog.
     */
    private DateRangeListener listener;
    /**
     * The six start and end fields are the only state confirm reports: seeded by the constructor,
     * then overwritten by picker changes or by a preset.
     */
    private int startYear;
    private int startDay;
    private int startMonth;
    private DatePicker startPicker;
    private int endYear;
    private int endDay;
    private int endMonth;
    private Context context;
    private DatePicker endPicker;
    /**
     * One handler shared by all buttons; it receives this dialog in a field initializer, which
     * runs before the constructor body.
     */
    private View.OnClickListener clickListener = new ClickHandler(this);

    /**
     * Scratch values written by a select method right before applyRange reads them; both must be
     * set before applyRange runs.
     */
    private Date beginDate;
    private Date endDate;

    public DateRangeDialog(Context context,int startYear,int startMonth,int startDay,int endYear,int endMonth,int endDay) {
        super(context);
        this.context = context;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        initWindow();

    }

    private void initWindow() {
        // Cancelable lets the back key dismiss the dialog without any listener call.
        setCancelable(true);
        setTitle("请设置起始日期");
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; a new
     * button needs both an id lookup here and a case in ClickHandler to do anything.
     */
    private void bindViews(){

        confirmButton = (Button)findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(clickListener);

        cancelButton = (Button)findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(clickListener);

        todayButton = (Button)findViewById(R.id.btn_today);
        todayButton.setOnClickListener(clickListener);

        thisWeekButton = (Button)findViewById(R.id.btn_this_week);
        thisWeekButton.setOnClickListener(clickListener);

        thisMonthButton = (Button)findViewById(R.id.btn_this_month);
        thisMonthButton.setOnClickListener(clickListener);

        thisQuarterButton = (Button)findViewById(R.id.btn_this_quarter);
        thisQuarterButton.setOnClickListener(clickListener);


        thisYearButton = (Button)findViewById(R.id.btn_this_year);
        thisYearButton.setOnClickListener(clickListener);

        yesterdayButton = (Button)findViewById(R.id.btn_yesterday);
        yesterdayButton.setOnClickListener(clickListener);

        lastWeekButton = (Button)findViewById(R.id.btn_last_week);
        lastWeekButton.setOnClickListener(clickListener);

        lastMonthButton = (Button)findViewById(R.id.btn_last_month);
        lastMonthButton.setOnClickListener(clickListener);

        lastQuarterButton = (Button)findViewById(R.id.btn_last_quarter);
        lastQuarterButton.setOnClickListener(clickListener);

        lastYearButton = (Button)findViewById(R.id.btn_last_year);
        lastYearButton.setOnClickListener(clickListener);


        startPicker = (DatePicker)findViewById(R.id.startDatePicker);
        endPicker = (DatePicker)findViewById(R.id.endDatePicker);
    }

    /**
     * Seeds the pickers from the six fields and registers this dialog for their changes, which is
     * how onDateChanged keeps the fields in step with what the user scrolls to.
     */
    private void initPickers() {

        startPicker.init(startYear,startMonth,startDay,
                this);

        endPicker.init(endYear,endMonth,endDay,
                this);
    }

     /**
      * Passes whatever the fields hold now, the constructor values unless a picker was moved; the
      * dialog closes with or without a listener.
      */
     final void confirm() {

        if(listener!=null){
            listener.onDateRangeSet(startYear,startMonth,startDay,endYear,endMonth,endDay);
        }
        this.dismiss();

    }

    final void close() {
        this.dismiss();
    }

    /**
     * Splits beginDate and endDate into day, month and year with the default Calendar, so a preset
     * reports at once and closes the dialog without showing the values in the pickers.
     */
    private void applyRange() {
        //calculate startyear,startmonth,startday,endyear,endmonth,endday
        Calendar c = Calendar.getInstance();
        c.setTime(beginDate);
        startDay = c.get(Calendar.DAY_OF_MONTH);
        startMonth = c.get(Calendar.MONTH);
        startYear = c.get(Calendar.YEAR);
        // The same Calendar is reused, so the start fields have to be read before it is moved to
        // endDate.
        c.setTime(endDate);
        endDay = c.get(Calendar.DAY_OF_MONTH);
        endMonth = c.get(Calendar.MONTH);
        endYear = c.get(Calendar.YEAR);
        Log.d(TAG, "callEvent: beginDate = "+beginDate+",endDate = "+endDate);
        Log.d(TAG, "callEvent: start = "+startYear+","+startMonth+","+startDay);
        Log.d(TAG, "callEvent: end = "+endYear+","+endMonth+","+endDay);
        //trigger the caller to update the values.
        if(listener!=null){
            listener.onDateRangeSet(startYear,startMonth,startDay,endYear,endMonth,endDay);
        }
        this.dismiss();
    }

    /**
     * Begin and end are the same midnight, so the reported range is a single day.
     */
    final void selectToday() {
        beginDate = DateUtils.startOfToday();
        endDate = DateUtils.startOfToday();
        applyRange();
    }

    final void selectYesterday() {
        beginDate = DateUtils.yesterday();
        endDate = DateUtils.yesterday();
        applyRange();
    }

    final void selectThisWeek() {
        beginDate = DateUtils.thisWeekStart();
        endDate = DateUtils.thisWeekEnd();
        applyRange();
    }

    final void selectLastWeek() {
        beginDate = DateUtils.lastWeekStart();
        endDate = DateUtils.lastWeekEnd();
        applyRange();
    }

    final void selectThisMonth() {
        beginDate = DateUtils.thisMonthStart();
        endDate = DateUtils.thisMonthEnd();
        applyRange();
    }

    final void selectLastMonth() {
        beginDate = DateUtils.lastMonthStart();
        endDate = DateUtils.lastMonthEnd();
        applyRange();
    }

    final void selectThisQuarter() {
        beginDate = DateUtils.thisQuarterStart();
        endDate = DateUtils.thisQuarterEnd();
        applyRange();
    }

    final void selectLastQuarter() {
        beginDate = DateUtils.lastQuarterStart();
        endDate = DateUtils.lastQuarterEnd();
        applyRange();
    }

     final void selectThisYear() {
        beginDate = DateUtils.thisYearStart();
        endDate = DateUtils.thisYearEnd();
        applyRange();
    }

     final void selectLastYear() {
        beginDate = DateUtils.lastYearStart();
        endDate = DateUtils.lastYearEnd();
        applyRange();
    }

    /**
     * Replaces any earlier listener; set it before the user can confirm or pick a preset, or the
     * choice is reported to no one.
     */
    public void setOnDateRangeListener(DateRangeListener listener){
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_daterange);
        // Hides the window's title view so the text set in initWindow does not appear above the
        // layout.
        View view = this.findViewById(android.R.id.title);
        view.setVisibility(View.GONE);
        this.setContentView(R.layout.dialog_daterange);
        // bindViews needs the content view, and initPickers uses the pickers that bindViews
        // assigns, so this order is required.
        bindViews();
        initPickers();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Identity comparison tells which picker changed; a call from any other view leaves the
        // fields as they are.
        if(view == startPicker){
            this.startYear = year;
            this.startMonth = monthOfYear;
            this.startDay = dayOfMonth;
        }else if(view == endPicker){
            this.endYear = year;
            this.endMonth = monthOfYear;
            this.endDay = dayOfMonth;
        }
    }
}
