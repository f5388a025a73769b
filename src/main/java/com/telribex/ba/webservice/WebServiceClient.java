/*
 * Wraps a SOAP web service. Each public method packs its arguments into a map keyed by the
 * service's parameter names and hands it, with the remote method name, to a new WebServiceTask. On
 * a background thread the task runs callService, which builds a SOAP 1.2 envelope flagged for a
 * .NET service, sends it, and returns the response as text or null on any failure. A single shared
 * instance comes from getInstance and keeps no per-call state, so each request uses its own task
 * and envelope. Results reach the callback only when they are non-null.
 */
package com.telribex.ba.webservice;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceClient {
    /**
     * Created lazily by getInstance. Because the accessor is synchronized, concurrent first calls
     * still create only one instance.
     */
    private static  WebServiceClient  instance = null;
    private static final String LOG_TAG =
        WebServiceClient.class.getSimpleName();
    
    private WebServiceClient(){
        
    }
    
	public static synchronized WebServiceClient getInstance() {
		if (null == instance) {
			instance = new WebServiceClient();
		}
		return instance;
	}
    
    /**
     * 调用webService服务
     * @param methodName :调用的方法名
     * @param params     :方法参数
     * @return 服务器返回的结果，失败时为null
     */
    String callService(String methodName, Map<String, String> params) {
        // http请求相关参数
        final String WSDL_NAME_SPACE = "http://soap.example/app/";
        final String WSDL_METHOD_NAME = methodName;
        final String WSDL_URL = "http://www.soap.example/service.asmx?wsdl";

        // 指定WebService的命名空间和调用的方法名
        SoapObject soapRequest = new SoapObject(WSDL_NAME_SPACE,
                WSDL_METHOD_NAME);
        // 设置需调用WebService接口需要传入的参数
        if (params != null) {
            // params may be null, which WebServiceTask passes for a name-only request; the request
            // then has no properties. HashMap iteration has no fixed order, so properties are
            // added in arbitrary order.
            for (Map.Entry<String, String> param : params.entrySet()) {
                soapRequest.addProperty(param.getKey(), param.getValue());
            }
        }

        // 生成调用WebService方法的SOAP请求信息,该信息由SoapSerializationEnvelope对象描述
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);

        // 设置请求体
        envelope.bodyOut = soapRequest;

        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;

        // 生成wsdl的HTTP请求
        HttpTransportSE ht = new HttpTransportSE(WSDL_URL);
        try {
            // The SOAP action is null. Transport errors are only printed, and execution still goes
            // on to read the response, so such a failure shows up as a null return below.
            ht.call(null, envelope); // 调用WebService
        } catch (HttpResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // 使用getResponse方法获得WebService方法的返回结果。  
        try {
            // 获取返回的数据
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            // A result that is not a SoapPrimitive fails the cast. That error, like a SoapFault,
            // is caught below and also ends in a null return.
            if (object != null) {
                Log.d(LOG_TAG,
                        "CallWebService: Server return = " + object.toString());
                return object.toString();
            }
        } catch (SoapFault e) {
            Log.e(LOG_TAG,
                    "CallWebService: soap failure--" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(LOG_TAG,
                    "CallWebService: soap failure--" + e.getMessage());
        }

        // Every failure path reaches this line, including a response that arrived but was null.
        return null;

    }
    
    /**
     * paramslist is the remote method name followed by the params map, which is the one- or
     * two-element shape WebServiceTask unpacks. A fresh task is created per call because an
     * AsyncTask can execute only once.
     */
    private void executeAsync(WebServiceCallback callback, Object... paramslist) {
        WebServiceTask webServiceTask = new WebServiceTask(this, callback);
        webServiceTask.execute(paramslist);
    }
    
    /**
     * 根据用户工号获取用户信息
     * @param userNo :用户工号
     */
    public void getUserInfo(WebServiceCallback callback,String userNo) {
        // Only the user number is sent, with no password. Keys such as strUserNo must match the
        // remote method's parameter names exactly.
        Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        executeAsync(callback, "GetUserInfoByUserNo", params);
    }
    
    /**
     * 登录系统
     * @param userNo :用户工号
     * @param password:用户密码
     */
    public void login(WebServiceCallback callback,String userNo,String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        params.put("strPassword", password);
        // The reply text goes to the callback unparsed. Interpreting it is left to the caller.
        executeAsync(callback, "Login", params);
    }
    
    /**
     * 修改密码
     * @param userNo :用户工号
     * @param oPwd:旧密码
     * @param nPwd:新密码
     */
    public void modifyPassword(WebServiceCallback callback,String userNo,String oPwd,String nPwd ) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        params.put("strOldPassword", oPwd);
        params.put("strNewPassword", nPwd);
        // The old and new passwords are sent as two separate properties, strOldPassword and
        // strNewPassword.
        executeAsync(callback, "ModifyPassword", params);
    }
    
    /**
     * 获取当前操作员的销售统计信息
     * @param userNo      :用户工号
     * @param password	:用户密码
     * @param startDate   :开始日期
     * @param endDate     :结束日期
     */
    public void getOperatorSaleSum(WebServiceCallback callback,String userNo, String password,
            String startDate, String endDate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        params.put("strPassword", password);
        params.put("strStartDate", startDate);
        params.put("strEndDate", endDate);
        // Start and end dates are passed through as the caller formatted them. No checking or
        // conversion happens here.
        executeAsync(callback, "GetSaleSumByOperatorNo", params);
    }
    
    /**
     * 获取指定分店的销售统计信息
     * @param userNo      :用户工号
     * @param password	:用户密码
     * @param branchNo    :分店编号
     * @param startDate   :开始日期
     * @param endDate     :结束日期
     */
    public void getBranchSaleSum(WebServiceCallback callback,String userNo, String password, String branchNo,
             String startDate, String endDate) {
         Map<String, String> params = new HashMap<String, String>();
         params.put("strUserNo", userNo);
         params.put("strPassword", password);
         params.put("strBranchNo", branchNo);
         params.put("strStartDate", startDate);
         params.put("strEndDate", endDate);
         // Same credential and date keys as getOperatorSaleSum, plus strBranchNo.
         executeAsync(callback, "GetSaleSumByBranchNo", params);
     }
    
    /**
     * 获取指定商品类别的分店销售信息
     * @param userNo      :用户工号
     * @param password	:用户密码
     * @param groupNo     :经营单位编号
     * @param itemClass   :商品类别
     * @param startDate   :开始日期
     * @param endDate     :结束日期
     */
    public void getBranchSaleSumByItemClass(WebServiceCallback callback,String userNo, String password, String groupNo,
    		String itemClass,String startDate, String endDate) {
         Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        params.put("strPassword", password);
        params.put("strGroupNo", groupNo);
        params.put("strItemClass", itemClass);
        params.put("strStartDate", startDate);
        params.put("strEndDate", endDate);
         // BranchSaleInfoOfItemClassFragment uses this method and parses the reply as a list of
         // sale sums. The text "null" there means no data.
         executeAsync(callback, "GetBranchSaleSumByItemClass", params);
     }
    
    /**
     * 提交操作员申请信息
     * @param json    :申请信息的json字符串
     */
    public void addOperatorApply(WebServiceCallback callback,String json) {
         Map<String, String> params = new HashMap<String, String>();
         params.put("strJson", json);
         // The payload arrives already serialized as JSON and is sent as a single string property.
         executeAsync(callback, "AddOperatorApply", params);
     }
    
    /**
     * 添加用户信息反馈
     * @param userNo :用户工号
     * @param content:反馈内容
     */
    public void addFeedback(WebServiceCallback callback,String userNo, String content) {
        Map<String, String> params = new HashMap<String, String>();
       params.put("strUserNo", userNo);
       params.put("strFeedbackContent", content);
        // Sends only the user number and content, without a password, unlike the sales queries.
        executeAsync(callback, "AddFeedback", params);
    }
    
    /**
     * 获取经营单位在指定时间段内的销售统计信息
     * @param userNo   :用户工号
     * @param password :用户密码
     * @param groupNo  :经营单位编号
     * @param startDate:开始时间
     * @param endDate:结束时间
     */
    public void getGroupSaleSum(WebServiceCallback callback,String userNo, String password, String groupNo,
    		String startDate, String endDate) {
       Map<String, String> params = new HashMap<String, String>();
       params.put("strUserNo", userNo);
       params.put("strPassword", password);
       params.put("strGroupNo", groupNo);
       params.put("strStartDate", startDate);
       params.put("strEndDate", endDate);
       // Same keys as getBranchSaleSum, with strGroupNo in place of strBranchNo.
       executeAsync(callback, "GetSaleSumByGroupNo", params);
    }
    
    /**
     * 获取经营单位指定商品类别在时间段内的销售信息
     * @param userNo   :用户工号
     * @param password :用户密码
     * @param groupNo :经营单位编号
     * @param itemClass :商品类别
     * @param startDate :开始时间
     * @param endDate :结束时间
     */
    public void getPeriodAllSaleSumByItemClass(WebServiceCallback callback,String userNo, String password,
    		String groupNo, String itemClass, String startDate, String endDate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("strUserNo", userNo);
        params.put("strPassword", password);
        params.put("strGroupNo", groupNo);
        params.put("strItemClass", itemClass);
        params.put("strStartDate", startDate);
        params.put("strEndDate", endDate);
        // Same six keys as getBranchSaleSumByItemClass, but a different remote method is called.
        executeAsync(callback, "GetPeriodAllSaleSumByItemClass", params);
     }
    
    /**
     * 获取应用的版本信息
     * @param versionType :应用版本类别
     */
    public void getVersionInfo(WebServiceCallback callback,String versionType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("strVersionType", versionType);
        // The version type is the only argument, so no credentials are sent.
        executeAsync(callback, "GetVersionInfoByVersionType", params);
     }


	/**
	 * 获取可购买信息
	 * @param groupNo :经营单位编号
	 * @param userNo  :用户工号
	 */
	public void getUserBuyListByGroupNo(
			WebServiceCallback callback,
			String groupNo, String userNo)
    {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("strGroupNo", groupNo);
    	params.put("strUserNo", userNo);
    	// Only the group and user numbers are sent, with no password.
    	executeAsync(callback, "GetUserBuyListByGroupNo", params);
    }
    
    /**
     * 获取经营单位每个分店的订单数量
     * @param userNo   :用户工号
     * @param password :用户密码
     * @param groupNo  :经营单位编号
     * @param startDate:开始时间
     * @param endDate:结束时间
     */
    public void getOrderAmountOfBranch(
    		WebServiceCallback callback,
    		String userNo, String password,
    		String groupNo, String startDate, String endDate)
    {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("strUserNo", userNo);
    	params.put("strPassword", password);
    	params.put("strGroupNo", groupNo);
    	params.put("strStartDate", startDate);
    	params.put("strEndDate", endDate);
    	// Same keys as getGroupSaleSum, but this remote method returns order amounts per branch.
    	executeAsync(callback,"GetOrderAmountOfBranch",params);
    }

    /**
     * 获取指定分店指定时间范围内的销售统计信息
     * @param userNo   :用户工号
     * @param password :用户密码
     * @param groupNo  :经营单位编号
     * @param branchNo :分店编号
     * @param startDate:开始时间
     * @param endDate:结束时间
     */
    public void getPeriodAllSaleSumByBranchNo(
    		WebServiceCallback callback,
    		String userNo, String password, String groupNo,
    		String branchNo, String startDate, String endDate)
    {
    	 Map<String, String> params = new HashMap<String, String>();
         params.put("strUserNo", userNo);
         params.put("strPassword", password);
         params.put("strGroupNo", groupNo);
         params.put("strBranchNo", branchNo);
   	     params.put("strStartDate", startDate);
   	     params.put("strEndDate", endDate);
    	 // Sends both strGroupNo and strBranchNo along with the credentials and dates.
    	 executeAsync(callback, "GetPeriodAllSaleSumByBranchNo", params);
    }
    
    /**
     * 获取经营单位的价格信息
     * @param groupNo :经营单位编号
     */
    public void getUserPriceList( WebServiceCallback callback,String groupNo)
    {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("strGroupNo", groupNo);
        // Only the group number is sent.
        executeAsync(callback, "GetUserPriceList", params);
    }

    /**
     * 获取经营单位的分店销售增长信息
     * @param userNo      :用户工号
     * @param password	:用户密码
     * @param groupNo     :经营单位编号
     * @param dateType    :时间类型	
     * @param startDate   :开始日期
     * @param endDate     :结束日期
     */
    public void getBranchSaleGrowthByGroupNo(
    		 WebServiceCallback callback,		
    		 String userNo, String password, String groupNo,String dateType,
    		 String startDate, String endDate)
    {
    	 Map<String, String> params = new HashMap<String, String>();
     	 params.put("strUserNo", userNo);
     	 params.put("strPassword", password);
     	 params.put("strGroupNo", groupNo);
     	 params.put("strDateType", dateType);
     	 params.put("strStartDate", startDate);
     	 params.put("strEndDate", endDate);
     	 // strDateType is passed on as given. Which values it accepts is decided by the remote
     	 // method.
     	 executeAsync(callback, "GetBranchSaleGrowthByGroupNo", params);
    }
    
    /**
     * 获取经营单位的商品类别销售增长信息
     * @param userNo      :用户工号
     * @param password	:用户密码
     * @param groupNo     :经营单位编号
     * @param dateType    :时间类型	
     * @param startDate   :开始日期
     * @param endDate     :结束日期
     */
    public void getItemClassSaleGrowthByGroupNo(
    		 WebServiceCallback callback,		
    		 String userNo, String password, String groupNo,String dateType,
    		 String startDate, String endDate)
    {
    	 Map<String, String> params = new HashMap<String, String>();
     	 params.put("strUserNo", userNo);
     	 params.put("strPassword", password);
     	 params.put("strGroupNo", groupNo);
     	 params.put("strDateType", dateType);
     	 params.put("strStartDate", startDate);
     	 params.put("strEndDate", endDate);
     	 // Same parameters as getBranchSaleGrowthByGroupNo, but a different remote method is
     	 // called.
     	 executeAsync(callback, "GetItemClassSaleGrowthByGroupNo", params);
    }

    /**
     * 添加用户可购买信息
     * @param groupNo：经营单位编号
     * @param userNo：用户工号/ID
     * @param servicePeriod：服务周期，以月为单位
     * @param totalFee：消费的金额
     * @param orderNumber：订单号
     * @param paidType：支付方式
     */
   
	public void addUserBuyInfo(
            WebServiceCallback callback,
    		String groupNo,String userNo,String servicePeriod,
    		String totalFee,String orderNumber,String paidType){
		Map<String, String> params = new HashMap<String, String>();
		params.put("strGroupNo", groupNo);
		params.put("strUserNo", userNo);
		// The argument names differ from the keys: servicePeriod is sent as strMonths, totalFee as
		// strPaySum, orderNumber as strOrderNo and paidType as strPayWay.
		params.put("strMonths", servicePeriod);
		params.put("strPaySum", totalFee);
		params.put("strOrderNo", orderNumber);
		params.put("strPayWay", paidType);
		// This remote method name starts in lower case, unlike the others, and must match the
		// server's spelling exactly.
		executeAsync(callback, "addUserBuyInfo", params);
	}
	
	/**
	 * 添加微信支付订单，获取微信支付相关参数，如预支付交易会话标识等
	 * @param callback：回调接口
	 * @param password：微信支付等接口调用密码
	 * @param appId：APP公众号ID
	 * @param spip：APP后台调用商户服务器的IP
	 * @param orderBody：商品的描述
	 * @param orderNo：商户订单号
	 * @param fee：交易金额
	 */
	public void getWxPrepayId(
			  WebServiceCallback callback,
			  String password,String appId,
	          String spip,String orderBody,String orderNo,String fee){
		Map<String, String> params = new HashMap<String, String>();
		// password is sent under strWXPassword and spip under strIP.
		params.put("strAppId", appId);
		params.put("strWXPassword", password);
		params.put("strIP", spip);
		params.put("strBody", orderBody);
		params.put("strOutTradeNo", orderNo);
		params.put("strTotalFee", fee);
		executeAsync(callback, "GetWXPayPrepayid", params);
	}
}
