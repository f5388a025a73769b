// Stand-in for the WeChat SDK (billing): makes the API. No WeChat app is involved: the app counts
// as installed and the API as supported; sendReq opens <package>.wxapi.WXPayEntryActivity, whose
// handleIntent answers with an unpaid PayResp (errCode -2, cancelled) unless a test has called
// setNextPayResult first (0 = paid); that answer is used once. The last registered app id is kept
// for tests (getRegisteredAppId).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	private static String registeredAppId;
	private static int nextPayResult = -2;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInWXAPI(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInWXAPI(context);
	}

	/** For tests: the errCode of the next pay answer (0 = paid); after one answer it is -2 again. */
	public static void setNextPayResult(int errCode) {
		nextPayResult = errCode;
	}

	/** For tests: the app id last given to registerApp, null if none. */
	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	static void setRegisteredAppId(String appId) {
		registeredAppId = appId;
	}

	static int takeNextPayResult() {
		int errCode = nextPayResult;
		nextPayResult = -2;
		return errCode;
	}
}
