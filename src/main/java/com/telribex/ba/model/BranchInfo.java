/*
 * Holds one branch record: its group, its own number and name, contact details, address, parent
 * number and a sales total, with identity decided by the branch number alone.
 */
package com.telribex.ba.model;

public class BranchInfo {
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
    public String mNo;
    
    /**
     * 网点名称
     */
    public String mName;
    
    /**
     * 联系人
     */
    public String mLinkMan;
    
    /**
     * 联系电话
     */
    public String mTel;
    
    /**
     * 联系传真
     */
    public String mFax;
    
    /**
     * 网点地址
     */
    public String mAddress;
    
    /**
     * 备注
     */
    public String mMemo;
    
    /**
     * 上一级编号
     */
    public String mUpKey;
    
    /**
     * 销售额合计
     */
    public float mSaleSum;

    @Override
    public boolean equals(Object o) {
        // Two branch records are equal when their mNo values match, with both null counting as a
        // match; every other field, mSaleSum included, is ignored.
        if (o instanceof BranchInfo) {
            BranchInfo tBranchInfo = (BranchInfo) o;
            return this.mNo == null ? tBranchInfo.mNo == null : this.mNo.equals(tBranchInfo.mNo);
        }
        
        // Here o is null or not a BranchInfo, so Object's identity check always yields false.
        return super.equals(o);
    }

    /**
     * Follows equals: records with the same mNo have the same hash.
     */
    @Override
    public int hashCode() {
        return mNo == null ? 0 : mNo.hashCode();
    }

    @Override
    public String toString() {
        return "BranchInfo [mGroupNo=" + mGroupNo + ", mGroupName="
                + mGroupName + ", mNo=" + mNo + ", mName=" + mName
                + ", mLinkMan=" + mLinkMan + ", mTel=" + mTel + ", mFax="
                + mFax + ", mAddress=" + mAddress + ", mMemo=" + mMemo
                + ", mUpKey=" + mUpKey + ", mSaleSum=" + mSaleSum + "]";
    }
}
