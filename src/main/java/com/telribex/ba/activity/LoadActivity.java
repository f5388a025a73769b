/*
 * Shows a full-screen start screen with the stored boot picture, if one was saved. After 2000 ms
 * it runs DelayedStartRunnable with this activity.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telribex.ba.R;
import com.telribex.ba.util.ConfigPrefs;

public class LoadActivity extends Activity {

	private static final String logTag = LoadActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  

		setContentView(R.layout.activity_load);

		initView();

		// The Handler is created on the main thread, so the runnable runs there after the 2000 ms
		// delay.
		new Handler().postDelayed(new DelayedStartRunnable(this), 2000);
	}

	private void initView() {	 
		// init boot picture
		String strVersion = ConfigPrefs.getBootPictureVersion(this);
		Log.d(logTag, "initView:  bootPictureVersion = " + strVersion);

		// A non-empty version string means a picture was saved; otherwise the layout's own image
		// stays.
		if (!"".equals(strVersion)) {   
			Log.d(logTag, "initView: local storage have boot picture");

			// get boot picture from local storage
			String fileName = "screen_picture1";

			// get boot picture from local file
			Bitmap tmpBitmap = BitmapFactory.decodeFile(getFileStreamPath(fileName).getAbsolutePath());  
			if (tmpBitmap != null) {
				Log.d(logTag, "initView: get tmpBitmap success");	
				ImageView bootView = (ImageView) findViewById(R.id.mainAd);
				bootView.setImageBitmap(tmpBitmap);
			} else {
				Log.d(logTag, "initView: tmpBitmap = null");	
			}		
		} else {
			Log.d(logTag, "initView: local storage have not boot picture");
		}
	}


}
