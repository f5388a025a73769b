// Stand-in for the WeChat SDK (billing): the IWXAPI made by WXAPIFactory (see there).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class StandInWXAPI implements IWXAPI {
	StandInWXAPI(final Context context) {
		this.context = context;
	}

	final Context context;

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return true;
	}

	@Override
	public boolean registerApp(String appId) {
		WXAPIFactory.setRegisteredAppId(appId);
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		Bundle extras = new Bundle();
		req.toBundle(extras);
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtras(extras);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		PayResp resp = new PayResp();
		resp.errCode = WXAPIFactory.takeNextPayResult();
		handler.onResp(resp);
		return true;
	}
}
