/*
 * Process-wide login state kept in static fields: activities write it through the setters and read
 * it from any screen. onCreate keeps the instance for getApplication and calls initData, which
 * clears the login, expiry, user and password-prompt state and reads the current network type.
 */
package com.telribex.ba.app;

import android.app.Application;
import android.util.Log;

import com.telribex.ba.model.UserBuyInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.util.ModelJsonParser;
import com.telribex.ba.util.NetUtil;

import org.json.JSONException;

public class BaApplication extends Application {

    private final static  String TAG = BaApplication.class.getSimpleName();
    private static BaApplication application;
    private static UserInfo mUserInfo;
    private static boolean mLoginSuccess;
    private static boolean mUserOverDate;
    private static boolean mPasswordChecked;  //当前用户弹窗检测过是否需要修改密码
    /**
     * Written by initData from NetUtil; getNetworkStatus treats 0 as no connection and any other
     * value as connected.
     */
    public static  int  mNetWorkState;
    private static UserBuyInfo mUserBuyInfo;

    public static BaApplication getApplication() {
        return application;
    }

    public static UserInfo getCurUser() {
        return mUserInfo;
    }

    //是否登陆成功
    public static boolean getLoginFlag() {
        return mLoginSuccess;
    }

    //是否有网络连接
    public static boolean getNetworkStatus() {
        return  (mNetWorkState != 0);
    }

    public static boolean getPasswordChecked() {
        return mPasswordChecked;
    }

    /**
     * Always returns true; no field backs it.
     */
    public static boolean getScreenPictureFlag() {
        boolean boolValue = true;

        return boolValue;
    }

    public static UserBuyInfo getUserBuyInfo() {
        return mUserBuyInfo;
    }

    public static boolean getUserOverDate() {
        return mUserOverDate;
    }

    /**
     * MainActivity passes the user-info reply text here after a successful login; parsing is done
     * by ModelJsonParser.
     */
    public static void setCurUser(String jsonData) {
        try {
            mUserInfo = ModelJsonParser.parseUserInfo(jsonData);
        } catch (JSONException e) {
            // Data that can't be read leaves no current user, not the previous one.
            mUserInfo = null;
            e.printStackTrace();
        }
        Log.d(TAG, "setCurUser: cur user = " + mUserInfo);
    }

    public static void setLoginFlag(boolean boolValue) {
        mLoginSuccess = boolValue;
    }

    public static void setPasswordChecked(boolean boolValue) {
        mPasswordChecked = boolValue;
    }

    /**
     * The holder is created on the first call and then reused, so getUserBuyInfo returns null
     * until this has run once and the same object after that.
     */
    public static void setUserBuyInfo(UserBuyInfo info) {
        if(mUserBuyInfo == null) {
            mUserBuyInfo = new UserBuyInfo();
        }
        mUserBuyInfo.setValue(info);
    }

    public static void setUserOverDate(boolean boolValue) {
        mUserOverDate = boolValue;
    }

    public void initData() {
        mLoginSuccess = false;
        mUserOverDate = false;
        mUserInfo = null;
        mPasswordChecked = false;
        mNetWorkState = NetUtil.getNetworkType(getBaseContext());
        Log.d(TAG, "initData: mNetWorkState = " + mNetWorkState);
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: enter");
        super.onCreate();
        // Set before initData so the instance is available as soon as state is reset.
        application = this;

        initData();

        Log.d(TAG, "onCreate: finish");
    }
}
