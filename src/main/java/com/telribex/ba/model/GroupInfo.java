/*
 * Holds one group's number, name, contact person, phone, fax and memo, and treats two groups as
 * equal when their group numbers match.
 */
package com.telribex.ba.model;

public class GroupInfo {
    /**
     * 组编号
     */
    public String mGroupNo;
    
    /**
     * 组名称
     */
    public String mGroupName;
    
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
     * 备注
     */
    public String mMemo;

    /**
     * Leaves every field null so callers can fill the public fields one by one.
     */
    public GroupInfo() {
        
    }
    
    public GroupInfo(String mGroupNo, String mGroupName, String mLinkMan,
            String mTel, String mFax, String mMemo) {
        this.mGroupNo = mGroupNo;
        this.mGroupName = mGroupName;
        this.mLinkMan = mLinkMan;
        this.mTel = mTel;
        this.mFax = mFax;
        this.mMemo = mMemo;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof GroupInfo) {
            GroupInfo tGroupInfo = (GroupInfo) o;
            // Equality rests on mGroupNo alone, with null matching null; two records with the same
            // number but different names or contacts still compare equal.
            return this.mGroupNo == null ? tGroupInfo.mGroupNo == null : this.mGroupNo.equals(tGroupInfo.mGroupNo);
        }
        
        // Here o is null or not a GroupInfo, so Object's identity check always yields false.
        return super.equals(o);
    }

    /**
     * Follows equals: records with the same mGroupNo have the same hash.
     */
    @Override
    public int hashCode() {
        return mGroupNo == null ? 0 : mGroupNo.hashCode();
    }

    @Override
    public String toString() {
        return "GroupInfo [mGroupNo=" + mGroupNo + ", mGroupName="
                + mGroupName + ", mLinkMan=" + mLinkMan + ", mTel=" + mTel
                + ", mFax=" + mFax + ", mMemo=" + mMemo + "]";
    }
    
}
