/*
 * Shows a feedback text field with submit and back buttons. Click handling is done by
 * SubmitClickListener and BackClickListener, each given this activity. Replies delivered to
 * onWebserviceResult are only logged together with the webService value, and analytics session
 * time is reported in onPause and onResume.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.telribex.ba.R;
import com.telribex.ba.webservice.WebServiceCallback;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends Activity implements WebServiceCallback {
	static final String TAG = FeedbackActivity.class.getSimpleName();

	private Button submitButton = null;

	private ImageButton backButton = null;

	EditText feedbackEdit = null; // text for feedback

	/**
	 * Only written into the log in onWebserviceResult.
	 */
	int webService = 0; // define web services

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load UI from resources
		setContentView(R.layout.activity_feedback);

		// AT: Initialize
		findViews();
		// Must run after findViews, because the listeners are attached to the views it looks up.
		setListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void findViews() {
		submitButton = (Button) findViewById(R.id.btn_submit);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
	}

	private void setListeners() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onWebserviceResult(String webserviceResult) {
		Log.d(TAG, "onWebserviceResult: mWebService = " + webService
				+ ",webserviceResult = " + webserviceResult);
	}
}
