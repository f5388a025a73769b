/*
 * Holds one sales total broken down by group, branch and item class, with a float ratio beside it;
 * every field is public and set directly, and toString prints all seven fields in declaration
 * order.
 */
package com.telribex.ba.model;

public class SaleSumInfo {
    /**
     * 组编号
     */
    public String mGroupNo;
    
    /**
     * 组名称
     */
    public String mGroupName;
    
    /**
     * 网点编号
     */
    public String mBranchNo;
    
    /**
     * 网点名称
     */
    public String mBranchName;
    
    /**
     * 品目分类
     */
    public String mItemClass;
    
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
        return "SaleSumInfo [mGroupNo=" + mGroupNo + ", mGroupName="
                + mGroupName + ", mBranchNo=" + mBranchNo + ", mBranchName="
                + mBranchName + ", mItemClass=" + mItemClass + ", mSaleSum="
                + mSaleSum + ", mRatio=" + mRatio + "]";
    }
}
