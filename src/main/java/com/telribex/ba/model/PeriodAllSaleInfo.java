/*
 * Groups three lists of period sales entries, by month, by quarter and by year; toString prints
 * each list through its own toString, and a null list prints as null.
 */
package com.telribex.ba.model;

import java.util.List;

public class PeriodAllSaleInfo {
    /**
     * 按月统计
     */
    public List<PeriodSaleInfo> mMonthSaleInfo;
    
    /**
     * 按季度统计
     */
    public List<PeriodSaleInfo> mQuarterSaleInfo;
    
    /**
     * 按年统计
     */
    public List<PeriodSaleInfo> mYearSaleInfo;

    @Override
    public String toString() {
        return "PeriodAllSaleInfo [mMonthSaleInfo=" + mMonthSaleInfo
                + ", mQuarterSaleInfo=" + mQuarterSaleInfo + ", mYearSaleInfo="
                + mYearSaleInfo + "]";
    }
}
