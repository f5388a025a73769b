/*
 * Records one purchase by a user: group and user numbers, months bought, amount paid, order
 * number, payment way, time and memo. It can also copy all of these from another record.
 */
package com.telribex.ba.model;

public class UserBuyInfo {
    /**
     * 组编号
     */
    public String mGroupNo;
    
    /**
     * 用户编号
     */
    public String mUserNo;
    
    /**
     * 购买月数
     */
    public int mMonths;
    
    /**
     * 支付费用
     */
    public float mPaySum;
    
    /**
     * 订单号
     */
    public String mOrderNo;
    
    /**
     * 支付方式
     */
    public String mPayWay;
    
    /**
     * 支付日期
     */
    public String mBuyTime;
    
    /**
     * 备注
     */
    public String mMemo;
    
    /**
     * Copies every field from aUserBuyInfo into this object, overwriting what was there; a null
     * argument leaves this object unchanged. The String fields end up referring to the same String
     * objects as the source.
     */
    public void setValue(UserBuyInfo aUserBuyInfo) {
        if (aUserBuyInfo != null) {
            this.mGroupNo = aUserBuyInfo.mGroupNo;
            this.mUserNo = aUserBuyInfo.mUserNo;
            this.mMonths = aUserBuyInfo.mMonths;
            this.mPaySum = aUserBuyInfo.mPaySum;
            this.mOrderNo = aUserBuyInfo.mOrderNo;
            this.mPayWay = aUserBuyInfo.mPayWay;
            this.mBuyTime = aUserBuyInfo.mBuyTime;
            this.mMemo = aUserBuyInfo.mMemo;
        }
    }

    @Override
    public String toString() {
        return "UserBuyInfo [mGroupNo=" + mGroupNo + ", mUserNo=" + mUserNo
                + ", mMonths=" + mMonths + ", mPaySum=" + mPaySum
                + ", mOrderNo=" + mOrderNo + ", mPayWay=" + mPayWay + "]";
    }
}
