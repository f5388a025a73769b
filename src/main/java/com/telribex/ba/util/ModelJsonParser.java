/*
 * Static parsers that each build one model object or list from a JSON text, plus toJson, which
 * turns a UserApplyInfo into JSON. Every get call throws JSONException when a key is missing, so
 * one bad field fails the whole parse and no partial list is returned. Numbers are read as double
 * and narrowed to float, or read as int. parsePeriodAllSale shares parsePeriodSales for its three
 * nested arrays, and parseUserInfo uses toStrings for its two arrays.
 */
package com.telribex.ba.util;

import com.telribex.ba.model.BranchOrderInfo;
import com.telribex.ba.model.BranchSaleGrowthInfo;
import com.telribex.ba.model.PeriodAllSaleInfo;
import com.telribex.ba.model.PeriodSaleInfo;
import com.telribex.ba.model.PictureVersionInfo;
import com.telribex.ba.model.SaleSumInfo;
import com.telribex.ba.model.UserApplyInfo;
import com.telribex.ba.model.UserBuyInfo;
import com.telribex.ba.model.UserInfo;
import com.telribex.ba.model.UserPriceInfo;
import com.telribex.ba.model.UserSaleInfo;
import com.telribex.ba.model.WXPPrepayOrderInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the web service's JSON replies into model objects and back. Each key is the model field's
 * name without its m/str prefix; a list is a JSON array.
 */
public class ModelJsonParser {

    /**
     * Null input gives null, but an empty string still throws from new JSONObject.
     */
    public static UserInfo parseUserInfo(String json) throws JSONException {
        if (json == null) {
            return null;    // logout clears the current user
        }
        // The text must be a JSON object, not an array; otherwise JSONException is thrown.
        JSONObject o = new JSONObject(json);
        UserInfo info = new UserInfo();
        // getString also returns a number or boolean as its text, so a numeric No becomes a String
        // here.
        info.mGroupNo = o.getString("GroupNo");
        info.mGroupName = o.getString("GroupName");
        info.mNo = o.getString("No");
        info.mName = o.getString("Name");
        info.mPassword = o.getString("Password");
        info.mStatus = o.getString("Status");
        info.mTel = o.getString("Tel");
        info.mMemo = o.getString("Memo");
        info.mOverdate = o.getString("Overdate");
        // BranchNo and BranchName must both be arrays; an empty array gives a zero-length
        // String[].
        info.mBranchNo = toStrings(o.getJSONArray("BranchNo"));
        info.mBranchName = toStrings(o.getJSONArray("BranchName"));
        return info;
    }

    public static PictureVersionInfo parsePictureVersion(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PictureVersionInfo info = new PictureVersionInfo();
        info.mVersionType = o.getString("VersionType");
        info.mVersionCode = o.getString("VersionCode");
        // getInt also accepts a double or a numeric string; 1.9 becomes 1.
        info.mMandatory = o.getInt("Mandatory");
        info.mReleaseDate = o.getString("ReleaseDate");
        info.mVersionInfo = o.getString("VersionInfo");
        info.mDownloadURL = o.getString("DownloadURL");
        return info;
    }

    public static List<SaleSumInfo> parseSaleSums(String json) throws JSONException {
        // "[]" gives an empty list; an element that is not an object throws.
        JSONArray a = new JSONArray(json);
        List<SaleSumInfo> list = new ArrayList<SaleSumInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            SaleSumInfo info = new SaleSumInfo();
            info.mGroupNo = o.getString("GroupNo");
            info.mGroupName = o.getString("GroupName");
            info.mBranchNo = o.getString("BranchNo");
            info.mBranchName = o.getString("BranchName");
            info.mItemClass = o.getString("ItemClass");
            // The float cast keeps about seven significant digits: 12345678.9 becomes 12345679.0.
            info.mSaleSum = (float) o.getDouble("SaleSum");
            info.mRatio = (float) o.getDouble("Ratio");
            list.add(info);
        }
        return list;
    }

    public static List<UserSaleInfo> parseUserSales(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<UserSaleInfo> list = new ArrayList<UserSaleInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            UserSaleInfo info = new UserSaleInfo();
            info.mGroupNo = o.getString("GroupNo");
            info.mBranchNo = o.getString("BranchNo");
            info.mSaleSum = (float) o.getDouble("SaleSum");
            list.add(info);
        }
        return list;
    }

    public static List<BranchOrderInfo> parseBranchOrders(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<BranchOrderInfo> list = new ArrayList<BranchOrderInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            BranchOrderInfo info = new BranchOrderInfo();
            info.mBranchNo = o.getString("BranchNo");
            info.mBranchName = o.getString("BranchName");
            // OrderAmount is read as an int, so a fractional value is truncated.
            info.mOrderAmount = o.getInt("OrderAmount");
            info.mSaleAmount = (float) o.getDouble("SaleAmount");
            info.mPerAmount = (float) o.getDouble("PerAmount");
            list.add(info);
        }
        return list;
    }

    public static List<BranchSaleGrowthInfo> parseBranchSaleGrowths(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<BranchSaleGrowthInfo> list = new ArrayList<BranchSaleGrowthInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            BranchSaleGrowthInfo info = new BranchSaleGrowthInfo();
            info.mBranchNo = o.getString("BranchNo");
            info.mBranchName = o.getString("BranchName");
            // SumStart and SumEnd are stored as sent; no growth value is computed here.
            info.mSumStart = (float) o.getDouble("SumStart");
            info.mSumEnd = (float) o.getDouble("SumEnd");
            list.add(info);
        }
        return list;
    }

    /**
     * The text is an object holding three arrays, not an array itself.
     */
    public static PeriodAllSaleInfo parsePeriodAllSale(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PeriodAllSaleInfo info = new PeriodAllSaleInfo();
        // A missing or non-array MonthSaleInfo, QuarterSaleInfo or YearSaleInfo fails the whole
        // result.
        info.mMonthSaleInfo = parsePeriodSales(o.getJSONArray("MonthSaleInfo"));
        info.mQuarterSaleInfo = parsePeriodSales(o.getJSONArray("QuarterSaleInfo"));
        info.mYearSaleInfo = parsePeriodSales(o.getJSONArray("YearSaleInfo"));
        return info;
    }

    public static List<UserBuyInfo> parseUserBuys(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<UserBuyInfo> list = new ArrayList<UserBuyInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            UserBuyInfo info = new UserBuyInfo();
            info.mGroupNo = o.getString("GroupNo");
            info.mUserNo = o.getString("UserNo");
            // Months is truncated to an int; PaySum is narrowed to a float.
            info.mMonths = o.getInt("Months");
            info.mPaySum = (float) o.getDouble("PaySum");
            info.mOrderNo = o.getString("OrderNo");
            info.mPayWay = o.getString("PayWay");
            info.mBuyTime = o.getString("BuyTime");
            info.mMemo = o.getString("Memo");
            list.add(info);
        }
        return list;
    }

    public static List<UserPriceInfo> parseUserPrices(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<UserPriceInfo> list = new ArrayList<UserPriceInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            UserPriceInfo info = new UserPriceInfo();
            info.mMonths = o.getInt("Months");
            info.mPrice = (float) o.getDouble("Price");
            info.mPriceDes = o.getString("PriceDes");
            list.add(info);
        }
        return list;
    }

    /**
     * Every field, even TimeStamp, is kept as a string, so its text reaches the model unchanged.
     */
    public static WXPPrepayOrderInfo parseWxpPrepayOrder(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        WXPPrepayOrderInfo info = new WXPPrepayOrderInfo();
        info.mAppId = o.getString("AppId");
        info.mPartnerId = o.getString("PartnerId");
        info.mPrepayId = o.getString("PrepayId");
        info.mNonceStr = o.getString("NonceStr");
        info.mTimeStamp = o.getString("TimeStamp");
        info.mPackageValue = o.getString("PackageValue");
        info.mSign = o.getString("Sign");
        return info;
    }

    /**
     * Declares no JSONException: its caller sends the text without a try. Null fields become JSON
     * null.
     */
    public static String toJson(UserApplyInfo info) {
        // LinkedHashMap hands the entries to JSONObject in the order they are put here.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("ApplyNo", info.strApplyNo);
        map.put("GroupName", info.strGroupName);
        map.put("LinkMan", info.strLinkMan);
        map.put("LinkMobile", info.strLinkMobile);
        map.put("LinkTel", info.strLinkTel);
        map.put("ApplyDate", info.strApplyDate);
        map.put("ApplyStatus", info.strApplyStatus);
        map.put("Memo", info.strMemo);
        map.put("LinkEmail", info.strLinkEmail);
        // Values are put as Strings, so each one appears in the JSON as a string, not a number.
        return new JSONObject(map).toString();
    }

    /**
     * Each element needs Time, SaleSum and Ratio; an empty array gives an empty list.
     */
    private static List<PeriodSaleInfo> parsePeriodSales(JSONArray a) throws JSONException {
        List<PeriodSaleInfo> list = new ArrayList<PeriodSaleInfo>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            PeriodSaleInfo info = new PeriodSaleInfo();
            info.mTime = o.getString("Time");
            info.mSaleSum = (float) o.getDouble("SaleSum");
            info.mRatio = (float) o.getDouble("Ratio");
            list.add(info);
        }
        return list;
    }

    /**
     * The array's length sets the result size, and elements keep their positions.
     */
    private static String[] toStrings(JSONArray a) throws JSONException {
        String[] values = new String[a.length()];
        for (int i = 0; i < a.length(); i++) {
            values[i] = a.getString(i);
        }
        return values;
    }
}
