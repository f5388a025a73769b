/*
 * Holds one user account: group, number, name, password, status, phone, memo, expiry date, and
 * arrays of the branch numbers and branch names the user may query; users are equal when their
 * numbers match.
 */
package com.telribex.ba.model;

import java.util.Arrays;

public class UserInfo {
    /**
     * 组编号
     */
    public String mGroupNo;
    
    /**
     * 组名称
     */
    public String mGroupName;
    
    /**
     * 用户编号
     */
    public String mNo;
    
    /**
     * 用户名称
     */
    public String mName;
    
    /**
     * 用户密码
     */
    public String mPassword;
    
    /**
     * 用户状态
     */
    public String mStatus;
    
    /**
     * 联系电话
     */
    public String mTel;
    
    /**
     * 备注
     */
    public String mMemo;
    
    /**
     * 过期日期
     */
    public String mOverdate;
    
    /**
     * 该用户可查询的网点编号
     */
    public String[] mBranchNo;
    
    /**
     * 该用户可查询的网点名称
     */
    public String[] mBranchName;

    @Override
    public boolean equals(Object o) {
        if (o instanceof UserInfo) {
            UserInfo tUserInfo = (UserInfo) o;
            // Equality compares mNo only, with null matching null, so two records with the same
            // user number are equal whatever their branch lists or status.
            return this.mNo == null ? tUserInfo.mNo == null : this.mNo.equals(tUserInfo.mNo);
        }
        
        // For null or any other type, Object's identity check runs and always returns false.
        return super.equals(o);
    }
    
    @Override
    public String toString() {
        // Arrays.toString prints each branch array element by element, or prints null when the
        // array is null.
        return "UserInfo [mGroupNo=" + mGroupNo + ", mGroupName=" + mGroupName
                + ", mNo=" + mNo + ", mName=" + mName + ", mPassword="
                + mPassword + ", mStatus=" + mStatus + ", mTel=" + mTel
                + ", mMemo=" + mMemo + ", mOverdate=" + mOverdate
                + ", mBranchNo=" + Arrays.toString(mBranchNo) + ", mBranchName="
                + Arrays.toString(mBranchName) + "]";
    }
}
