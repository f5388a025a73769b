/*
 * One sales data point: a time label kept as text, the sales total for that time and a float
 * ratio.
 */
package com.telribex.ba.model;

public class PeriodSaleInfo {
    /**
     * 时间点
     */
    public String mTime;
    
    /**
     * 销售额合计
     */
    public float mSaleSum;
    
    /**
     * 销售率
     */
    public float mRatio;

    @Override
    public String toString() {
        return "PeriodSaleInfo [mTime=" + mTime + ", mSaleSum=" + mSaleSum
                + ", mRatio=" + mRatio + "]";
    }
}
