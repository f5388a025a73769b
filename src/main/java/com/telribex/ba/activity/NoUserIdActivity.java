/*
 * Shows a fixed screen whose only control is a back button, handled by NoUserIdBackListener. It
 * implements WebServiceCallback but starts no request itself, so a reply is only logged, with
 * webserviceState still zero.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;

import com.telribex.ba.R;
import com.telribex.ba.webservice.WebServiceCallback;
import com.umeng.analytics.MobclickAgent;

/*
 * 用户未获得授权
 */
public class NoUserIdActivity extends Activity implements WebServiceCallback{
	private static final String logTag = NoUserIdActivity.class.getSimpleName();
	private int webserviceState = 0; 
	
	private ImageButton backButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_user_id);
		
		backButton = (ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(new NoUserIdBackListener(this));
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause here is paired with the resume call below, so the analytics agent can time
		// every visible period of this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWebserviceResult(String result) {
		Log.d(logTag,"onWebserviceResult: mWebService = " + webserviceState +
				    ",webserviceResult = " + result);
	}
}
