/*
 * Records one application with its number, group name, contact details, date, status and memo, and
 * identifies it by the application number alone.
 */
package com.telribex.ba.model;

public class UserApplyInfo {
    /**
     * 申请编号
     */
    public String strApplyNo;
    
    /**
     * 组名称
     */
    public String strGroupName;
    
    /**
     * 联系人
     */
    public String strLinkMan;
    
    /**
     * 联系移动
     */
    public String strLinkMobile;
    
    /**
     * 联系电话
     */
    public String strLinkTel;
    
    /**
     * 申请日期
     */
    public String strApplyDate;
    
    /**
     * 申请状态
     */
    public String strApplyStatus;
    
    /**
     * 备注
     */
    public String strMemo;
    
    /**
     * 联系邮箱
     */
    public String strLinkEmail;

    @Override
    public boolean equals(Object o) {
        // Two applications are equal when strApplyNo matches, with null matching null; status,
        // date and the other fields play no part, so a copy with a changed status still equals the
        // older one.
        if (o instanceof UserApplyInfo) {
            UserApplyInfo tUserApplyInfo = (UserApplyInfo) o;
            return this.strApplyNo == null ? tUserApplyInfo.strApplyNo == null : this.strApplyNo.equals(tUserApplyInfo.strApplyNo);
        }
        
        // Reached for null or for any object that is not a UserApplyInfo, where Object's identity
        // check always gives false.
        return super.equals(o);
    }
    
    /**
     * Follows equals: records with the same strApplyNo have the same hash.
     */
    @Override
    public int hashCode() {
        return strApplyNo == null ? 0 : strApplyNo.hashCode();
    }

    @Override
    public String toString() {
        return "UserApplyInfo [strApplyNo=" + strApplyNo + ", strGroupName="
                + strGroupName + ", strLinkMan=" + strLinkMan
                + ", strLinkMobile=" + strLinkMobile + ", strLinkTel="
                + strLinkTel + ", strApplyDate=" + strApplyDate
                + ", strApplyStatus=" + strApplyStatus + ", strMemo=" + strMemo
                + "]";
    }
}
