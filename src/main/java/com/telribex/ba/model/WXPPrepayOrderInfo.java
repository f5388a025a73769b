/*
 * Carries the fields of a prepay order as strings: app id, partner id, prepay id, nonce string,
 * timestamp, package value and mSign, all printed by toString.
 */
package com.telribex.ba.model;

public class WXPPrepayOrderInfo {
    public String mAppId;
    public String mPartnerId;
    public String mPrepayId;
    public String mNonceStr;
    public String mTimeStamp;
    public String mPackageValue;
    public String mSign;

    @Override
    public String toString() {
        return "WXPPrepayOrderInfo [mAppId=" + mAppId + ", mPartnerId="
                + mPartnerId + ", mPrepayId=" + mPrepayId + ", mNonceStr="
                + mNonceStr + ", mTimeStamp=" + mTimeStamp + ", mPackageValue="
                + mPackageValue + ", mSign=" + mSign + "]";
    }
}
