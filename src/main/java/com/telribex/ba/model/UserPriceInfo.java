/*
 * One price option: a period length in months, its float price and a text description, all held in
 * public fields.
 */
package com.telribex.ba.model;

public class UserPriceInfo {

    /**
     * 价格周期(月数)
     */
    public int mMonths;
    
    /**
     * 价格
     */
    public float mPrice;
    
    /**
     * 价格描述
     */
    public String mPriceDes;

    @Override
    public String toString() {
        return "UserPriceInfo [mMonths=" + mMonths + ", mPrice=" + mPrice
                + ", mPriceDes=" + mPriceDes + "]";
    }
    
}
