/*
 * Carries one branch's order figures: its number and name, an integer order count, and float sale
 * and mPerAmount values, with a toString that lists every field.
 */
package com.telribex.ba.model;

public class BranchOrderInfo {

    /**
     * 网点编号
     */
    public String mBranchNo;
    
    /**
     * 网点名称
     */
    public String mBranchName;
    
    /**
     * 订单数量
     */
    public int mOrderAmount;
    
    /**
     * 销售数量
     */
    public float mSaleAmount;
    
    public float mPerAmount;

    @Override
    public String toString() {
        return "BranchOrderInfo [mBranchNo=" + mBranchNo + ", mBranchName="
                + mBranchName + ", mOrderAmount=" + mOrderAmount
                + ", mSaleAmount=" + mSaleAmount + ", mPerAmount="
                + mPerAmount + "]";
    }
}
