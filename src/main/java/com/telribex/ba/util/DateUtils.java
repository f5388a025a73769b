/*
 * Computes calendar boundaries relative to the current time in the default time zone, plus a few
 * format and parse helpers. Most range methods start from a midnight: today, this week's Monday,
 * the first of this month, the first month of the quarter, or January 1. Each end date comes from
 * moving forward one period and stepping back 24 hours, which lands on the last day of the period
 * at midnight. Methods for the previous period shift these results back by one period.
 */
package com.telribex.ba.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 格式化时间,传入Date则返回yyyy-MM-dd HH:mm:ss格式
     */
    public static String formatDateTime(Date value){
        // A new formatter is built on each call and formats in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(value);
    }

    /**
     * Today at 00:00:00.000 local time, which yesterday builds on.
     */
    public static Date startOfToday(){
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY,0);
        today.set(Calendar.SECOND,0);
        today.set(Calendar.MINUTE,0);
        today.set(Calendar.MILLISECOND,0);
        return toDate(today);
    }

    /**
     * 解析日期,传入格式为yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateTime(String value){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays null when parsing fails; the failure is only logged, so callers must check the
        // result for null.
        Date result = null;
        try {
            result = format.parse(value);
        } catch (Exception e) {
            Log.e(TAG,"stringToDate failure,e = "+e.toString());
        }
        return result;
    }

    public static Date toDate(Calendar calendar) {
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Calendar.add clamps the day to the target month, so the 31st plus one month in a 30-day
     * month gives the 30th; a negative value moves back.
     */
    public static Date addMonths(Date date, int value) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //add months to calendar
        c.add(Calendar.MONTH, value);
        return toDate(c);
    }

    /**
     * 去掉时间部分,只保留第一个空格之前的内容
     */
    public static String trimTime(String value) {
        String result = value;
        // Null is returned as null and a string without a space comes back unchanged; "ab cd"
        // gives "ab".
        if(value == null){
            return result;
        }
        int index = value.indexOf(" ");
        if(index >= 0){
            result = value.substring(0,index);
        }
        return result;
    }

    public static Date yesterday() {
        Calendar yesterday = Calendar.getInstance();
        long yesterdayStart = startOfToday().getTime() - 1000*60*60*24;
        yesterday.setTimeInMillis(yesterdayStart);
        return toDate(yesterday);
    }

    /**
     * 获取本周起始日期
     */
    public static Date thisWeekStart() {
        Calendar thisWeek = Calendar.getInstance();
        // Monday is made the first day of the week so that setting DAY_OF_WEEK below picks the
        // Monday of a Monday-to-Sunday week.
        thisWeek.setFirstDayOfWeek(Calendar.MONDAY);
        thisWeek.set(thisWeek.get(Calendar.YEAR),thisWeek.get(Calendar.MONTH),thisWeek.get(Calendar.DAY_OF_MONTH),0,0,0);
        thisWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return toDate(thisWeek);
    }

    /**
     * 取本周结束日期
     */
    public static Date thisWeekEnd(){
        Calendar thisWeek = Calendar.getInstance();
        thisWeek.setTime(thisWeekStart());
        //add 6 days
        thisWeek.add(Calendar.DAY_OF_WEEK,6);
        return toDate(thisWeek);
    }

    /**
     * 取上周起始日期
     */
    public static Date lastWeekStart(){
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTime(thisWeekStart());
        // Seven 24-hour days before this week's Monday.
        long lastWeekStartTime = thisWeekStart().getTime() - 1000*60*60*24*7;
        lastWeek.setTimeInMillis(lastWeekStartTime);
        return toDate(lastWeek);
    }

    /**
     * 取上周结束日期
     */
    public static Date lastWeekEnd(){
        Calendar lastWeekEnd = Calendar.getInstance();
        lastWeekEnd.setTime(lastWeekStart());
        lastWeekEnd.add(Calendar.DAY_OF_WEEK,6);
        return toDate(lastWeekEnd);
    }

    /**
     * 获取当前月第一天
     */
    public static Date thisMonthStart() {
        Calendar thisMonth = Calendar.getInstance();
        thisMonth.set(thisMonth.get(Calendar.YEAR),thisMonth.get(Calendar.MONTH),thisMonth.get(Calendar.DAY_OF_MONTH),0,0,0);
        // For the Gregorian calendar the minimum of DATE is 1, so this moves to the first of the
        // month, keeping the midnight set above.
        int minDay = thisMonth.getActualMinimum(Calendar.DATE);
        thisMonth.set(Calendar.DAY_OF_MONTH,minDay);
        return toDate(thisMonth);
    }

    /**
     * 获取本月结束日期
     */
    public static Date thisMonthEnd(){
        Calendar thisMonth = Calendar.getInstance();
        thisMonth.setTime(thisMonthStart());
        thisMonth.add(Calendar.MONTH,1);
        // Start of next month minus 24 hours gives the last day of this month at midnight; for a
        // 30-day month that is day 30.
        long max = thisMonth.getTimeInMillis() - 1000*60*60*24;
        thisMonth.setTimeInMillis(max);
        return toDate(thisMonth);
    }

    /**
     * 取上月起始日期
     */
    public static Date lastMonthStart(){
        Calendar c = Calendar.getInstance();
        c.setTime(thisMonthStart());
        c.add(Calendar.MONTH,-1);
        return toDate(c);
    }

    /**
     * 取上月结束日期
     */
    public static Date lastMonthEnd(){
        Calendar c = Calendar.getInstance();
        c.setTime(thisMonthEnd());
        c.add(Calendar.MONTH,-1);
        // Moving the end back a month clamps the day, so the maximum is set again: the end of a
        // 28-day month moved back one month lands on the 28th of a 31-day month and is pushed to
        // the 31st.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return toDate(c);
    }

    /**
     * 取本季度起始日期
     */
    public static Date thisQuarterStart() {

        Calendar quarterDate = Calendar.getInstance();
        quarterDate.set(quarterDate.get(Calendar.YEAR),quarterDate.get(Calendar.MONTH),quarterDate.get(Calendar.DAY_OF_MONTH),0,0,0);
        // Shifted to 1..12. For example, May (Calendar 4) gives 5, which picks April as
        // the quarter start, at midnight as set above.
        int currentMonth = quarterDate.get(Calendar.MONTH) + 1;
        // Stays null only if the block below throws.
        Date result = null;
        try {
            if (currentMonth >= 1 && currentMonth <= 3) {
                quarterDate.set(Calendar.MONTH, Calendar.JANUARY);
            } else if (currentMonth >= 4 && currentMonth <= 6) {
                quarterDate.set(Calendar.MONTH, Calendar.APRIL);
            } else if (currentMonth >= 7 && currentMonth <= 9) {
                quarterDate.set(
                        Calendar.MONTH, Calendar.JULY);
            } else if (currentMonth >= 10 && currentMonth <= 12) {
                quarterDate.set(Calendar.MONTH, Calendar.OCTOBER);
            }
            // Day 1 is set after the month, so the result is the first day of the quarter's first
            // month whatever today's day is.
            quarterDate.set(Calendar.DATE, 1);
            result = toDate(quarterDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 取本季度结束日期
     */
    public static Date thisQuarterEnd(){
        Calendar thisQuarter = Calendar.getInstance();
        thisQuarter.setTime(thisQuarterStart());
        // The quarter's first day plus three months, minus a day: a quarter starting in April ends
        // on the 30th of June.
        thisQuarter.add(Calendar.MONTH,3);
        long max = thisQuarter.getTimeInMillis() - 1000*60*60*24;
        thisQuarter.setTimeInMillis(max);
        return toDate(thisQuarter);
    }

    /**
     * 取上季度起始日期
     */
    public static Date lastQuarterStart(){
        Calendar c = Calendar.getInstance();
        c.setTime(thisQuarterStart());
        // Three months back from the quarter's first day gives the previous quarter's first day,
        // and from January this rolls into October of the year before.
        c.add(Calendar.MONTH,-3);
        return toDate(c);
    }

    /**
     * 取上季度结束日期
     */
    public static Date lastQuarterEnd(){
        Calendar lastQuarterEnd = Calendar.getInstance();
        lastQuarterEnd.setTime(thisQuarterEnd());
        lastQuarterEnd.add(Calendar.MONTH,-3);
        // Going back three months from a 30th can land in a 31-day month, so the day is reset to
        // that month's maximum: the 30th of June becomes the 30th of March, then the 31st.
        lastQuarterEnd.set(Calendar.DAY_OF_MONTH, lastQuarterEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        return toDate(lastQuarterEnd);
    }

    /**
     * 取本年度起始日期
     */
    public static Date thisYearStart() {
        Calendar thisYearStart = Calendar.getInstance();
        thisYearStart.set(thisYearStart.get(Calendar.YEAR),Calendar.JANUARY,1,0,0,0);
        return toDate(thisYearStart);
    }

    /**
     * 取本年度结束日期
     */
    public static Date thisYearEnd(){
        Calendar thisYearEnd = Calendar.getInstance();
        thisYearEnd.setTime(thisYearStart());
        thisYearEnd.add(Calendar.YEAR,1);
        // January 1 of next year minus 24 hours is December 31 of this year.
        long max = thisYearEnd.getTimeInMillis() - 1000*60*60*24;
        thisYearEnd.setTimeInMillis(max);
        return toDate(thisYearEnd);
    }

    /**
     * 取上年度起始日期
     */
    public static Date lastYearStart(){
        Calendar c = Calendar.getInstance();
        c.setTime(thisYearStart());
        c.add(Calendar.YEAR,-1);
        return toDate(c);
    }

    /**
     * 取上年度结束日期
     */
    public static Date lastYearEnd(){
        Calendar c = Calendar.getInstance();
        c.setTime(lastYearStart());
        // Starts from last year's January 1 and goes forward one year minus a day, giving December
        // 31 of the previous year.
        c.add(Calendar.YEAR,1);
        long max = c.getTimeInMillis() - 1000*60*60*24;
        c.setTimeInMillis(max);
        return toDate(c);
    }

    /**
     * 取今天的系统日期,格式是yyyy-MM-dd
     */
    public static String todayString() {

        //获取当前系统时间
        long currentTime = System.currentTimeMillis();
        //转化为 Date对象
        Date currentDate = new Date(currentTime);
        //创建一个日期格式化对象
       SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the default time zone, so the string is the local calendar date.
        String strToday = df.format(currentDate);
        Log.d(TAG, "strToday = " + strToday);
        return strToday;
    }
}
