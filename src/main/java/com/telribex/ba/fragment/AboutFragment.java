/*
 * Shows the installed app's version name and version code, and opens the feedback screen when its
 * button is tapped. onCreateView inflates the layout and looks up the views, fills in the version
 * text from the package manager, then attaches the click listener, which is built with this
 * fragment.
 */
package com.telribex.ba.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telribex.ba.R;
import com.telribex.ba.activity.FeedbackActivity;

public class AboutFragment extends Fragment {
	private static final String TAG = AboutFragment.class.getSimpleName();
	private TextView versionNameView = null;
	private TextView versionCodeView = null;
	private Button   feedbackButton = null;
	
	private void registerListeners() {
		feedbackButton.setOnClickListener(new AboutButtonClickListener(this));
	}
	
	/**
	 * Starts FeedbackActivity through the host activity. getActivity() is null once the fragment
	 * is detached, so this must only run while it is attached.
	 */
	final void openFeedback(){
		Intent intent = new Intent(); 
	    intent.setClass(getActivity(), FeedbackActivity.class);
	    getActivity().startActivity(intent);
	}
	
	/**
	 * 初始化版本信息
	 */
	private void initVersionInfo() {
		try {
			// Adding an empty string in front turns a null versionName into the text "null" rather
			// than passing null to setText.
			String versionName = "" + getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			versionNameView.setText(versionName);
			// versionCode is an int, so adding it to a string makes text. Passing the int alone to
			// setText would be treated as a resource id.
			String versionCode = "" + getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
			versionCodeView.setText(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, both views keep their layout defaults and the
			// error is only logged.
			Log.d(TAG, "initializeComponent error: " + e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_about, container, false);
		this.versionNameView = (TextView) view.findViewById(R.id.txt_app_version);
		this.versionCodeView = (TextView) view.findViewById(R.id.txt_app_version_number);
		this.feedbackButton = (Button) view.findViewById(R.id.btn_app_feedback);
		// Must run after the findViewById calls, since both helpers use the fields they set.
		initVersionInfo();
		registerListeners();
		return view;
	}
}
