/*
 * Shows a picture saved in the app's private files under the name screen_picture1 and lets the
 * user start or cancel a download with a DownloadTask. The download button is disabled while a
 * task is started; cancel asks the last task to stop and enables the button again.
 */
package com.telribex.ba.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telribex.ba.R;

/**
 * 下载图片的页面，启动时显示已保存的图片 screen_picture1
 */

public class DownloadPictureActivity extends Activity implements
		View.OnClickListener {
	
	Button downloadButton;
	Button cancelButton;

	ProgressBar progressBar;
	ImageView pictureView;

	DownloadTask downloadTask = null;

	private void initViews() {
		downloadButton = (Button) findViewById(R.id.download_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		progressBar = (ProgressBar) findViewById(R.id.download_progress);

		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		progressBar.setVisibility(View.INVISIBLE);

		pictureView = (ImageView) findViewById(R.id.picture_view);
		// decodeFile returns null when the file is missing or cannot be decoded, and the image
		// view then shows no picture.
		Bitmap bitmap = BitmapFactory
				.decodeFile(getFileStreamPath("screen_picture1")
						.getAbsolutePath());
		pictureView.setImageBitmap(bitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_picture);

		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.download_button:
			downloadTask = new DownloadTask(this);
			downloadTask.execute("http://images.example/i/201408/picture.png");
			downloadButton.setEnabled(false);
			break;
			
		case R.id.cancel_button:
			// 取消正在进行的下载
			if (downloadTask != null) {
				// The field keeps only the most recent task, so cancel acts on that one; if none
				// was started, only the button is enabled again.
				downloadTask.cancel(true);
			}
			downloadButton.setEnabled(true);
			break;
			
		default:
			break;
		}
	}

}
