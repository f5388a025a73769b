/*
 * Downloads one image URL on a background thread and shows it in DownloadPictureActivity.
 * onPreExecute resets and shows progressBar, and doInBackground streams the body into a private
 * temporary file while publishing percentages. onPostExecute then decodes the saved picture into
 * pictureView and enables downloadButton again. The activity's views are touched only in the
 * callbacks AsyncTask runs on the UI thread, never in doInBackground.
 */
package com.telribex.ba.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into the file screen_picture1 of the activity, showing the progress. Result 1
 * means the stream ended without an IOException, 0 means failure.
 */
class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final String TAG = DownloadTask.class.getSimpleName();

    final private DownloadPictureActivity activity;

    DownloadTask(DownloadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        HttpURLConnection urlConn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                // A temporary file replaces the saved picture only after a whole download.
                os = activity.openFileOutput("screen_picture1.tmp", Context.MODE_PRIVATE);
                urlConn = (HttpURLConnection) new URL(params[0]).openConnection();
                urlConn.setConnectTimeout(20000);
                is = urlConn.getInputStream();

                byte[] buffer = new byte[4096];
                // The percent is readLength / totalSize * 100, truncated to an int: 2048 of 8192
                // bytes gives 25.
                long totalSize = urlConn.getContentLength();
                long readLength = 0;
                int i = 0;
                // Cancelling ends the loop.
                while (!isCancelled() && (i = is.read(buffer)) != -1) {
                    os.write(buffer, 0, i);
                    readLength += i;
                    publishProgress((int) ((float) readLength / totalSize * 100));
                    // Each pass pauses 20 ms. A 1 MB body read in chunks of at most 4096 bytes
                    // needs at least 256 passes, so about 5.1 s.
                    SystemClock.sleep(20);  // 放慢线程速度
                }
            } finally {
                // This cleanup runs whether the loop ended, was cancelled or threw; an IOException
                // thrown by a close still reaches the outer catch, and the method returns 0.
                if (urlConn != null) {
                    urlConn.disconnect();
                }
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
            // After a cancel the temporary file is left as it is and the earlier screen_picture1
            // is kept.
            if (!isCancelled()) {
                activity.getFileStreamPath("screen_picture1.tmp").renameTo(activity.getFileStreamPath("screen_picture1"));
            }
            return 1;
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: " + e);
        }
        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        activity.progressBar.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // AsyncTask calls onCancelled instead of this method after a cancel, so in that case
        // downloadButton is not enabled here.
        Log.d(TAG, "onPostExecute: result = " + result);
        // The saved file is decoded whatever the result, so after a failure the older picture is
        // shown, or null if none was ever saved.
        activity.pictureView.setImageBitmap(BitmapFactory.decodeFile(activity
                .getFileStreamPath("screen_picture1").getAbsolutePath()));
        activity.downloadButton.setEnabled(true);
    }
}
