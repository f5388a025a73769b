/*
 * Pairs a branch's number and name with two float sales totals, one at the start and one at the
 * end of a span, so growth between them can be compared.
 */
package com.telribex.ba.model;

public class BranchSaleGrowthInfo {
    /**
     * 网点编号
     */
    public String mBranchNo;
    
    /**
     * 网点名称
     */
    public String mBranchName;
    
    /**
     * 起始销售合计
     */
    public float mSumStart;
    
    /**
     * 终止销售合计
     */
    public float mSumEnd;

    @Override
    public String toString() {
        return "BranchSaleGrowthInfo [mBranchNo=" + mBranchNo
                + ", mBranchName=" + mBranchName + ", mSumStart=" + mSumStart
                + ", mSumEnd=" + mSumEnd + "]";
    }
}
