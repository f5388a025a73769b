/*
 * A float sales total keyed by group number and branch number; toString labels its output
 * UserSaleSumInfo.
 */
package com.telribex.ba.model;

public class UserSaleInfo {
    /**
     * 组编号
     */
    public String mGroupNo;

    /**
     * 网点编号
     */
    public String mBranchNo;
    
    /**
     * 销售合计
     */
    public float mSaleSum;

    @Override
    public String toString() {
        return "UserSaleSumInfo [mGroupNo=" + mGroupNo + ", mBranchNo="
                + mBranchNo + ", mSaleSum=" + mSaleSum + "]";
    }
}
