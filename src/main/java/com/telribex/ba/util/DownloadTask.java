/*
 * Downloads one URL into an app-private file on an AsyncTask, reading the save name, context and
 * version from its owning ImageDownloader. doInBackground runs downloadFile off the main thread,
 * streams into a .tmp file and renames it over the target name, returning 1 on success and 0 on
 * failure. Progress percentages go through publishProgress to handleProgress. onPostExecute hands
 * the result to handlePostResult, which records the version in ConfigPrefs only for a nonzero
 * result.
 */
package com.telribex.ba.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Integer, Integer> {

    final ImageDownloader owner;

    DownloadTask(ImageDownloader owner) {
        super();
        this.owner = owner;
    }

    protected Integer downloadFile(String... urls) {
        URL imgUri;
        HttpURLConnection urlConn =null;
        InputStream is = null;
        OutputStream os = null;
        final int BUFFER_SIZE = 4096;
        String filename = owner.savePath;
        // Only the first URL argument is downloaded.
        String imgurl = urls[0];
        try {
            try {
                imgUri = new URL(imgurl);
                Log.d(ImageDownloader.TAG, "doInBackground: filename = " + filename + ",imgUri = "+imgurl);
                // Returns before any file or connection is opened, so nothing needs closing on
                // this path.
                if (owner.context == null) {
                    Log.d(ImageDownloader.TAG, "doInBackground: mContext = null");
                    return 0;
                }
                // The picture goes to a temporary file that replaces the saved one only once the
                // whole stream has been read, so a failed download keeps the old picture.
                os = owner.context.openFileOutput(filename + ".tmp", Context.MODE_PRIVATE);
                urlConn = (HttpURLConnection) imgUri.openConnection();
                urlConn.setDoInput(true);
                urlConn.setDoOutput(false);
                urlConn.setConnectTimeout(20000);

                is =urlConn.getInputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                // getContentLength gives -1 when the server sends no length.
                long totalSize = urlConn.getContentLength();
                long readLength = 0;
                int i = 0;

                while (!isCancelled() && (i = is.read(buffer)) != -1) {
                    os.write(buffer, 0, i);
                    readLength += i;
                    // Percentage of bytes read so far: 2048 of 8192 bytes gives 25.
                    float value =(float)readLength/totalSize*100;
                    publishProgress((int)value);
                    SystemClock.sleep(20);  // 放慢线程速度
                }
            } finally {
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
            // Reached only when nothing escaped the inner block, so the .tmp file replaces the
            // saved name only after its stream has been closed.
            owner.context.getFileStreamPath(filename + ".tmp").renameTo(owner.context.getFileStreamPath(filename));
            Log.d(ImageDownloader.TAG, "doInBackground: FINISH");
            return 1;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(ImageDownloader.TAG, "doInBackground: FALIURE");
        return  0;
    }

    protected void handlePostResult(Integer result) {
        Log.d(ImageDownloader.TAG, "onProgressUpdate: value = " + result);
        // A zero result leaves the stored version as it was, so a failed download does not record
        // the new version.
        if(result != 0){
            ConfigPrefs.setBootPictureVersion(owner.context,owner.versionCode);
        }
        super.onPostExecute(result);
    }

    protected void handleProgress(Integer... progress) {

        // Progress is neither logged nor passed on once the task has been cancelled.
        if (!isCancelled()) {
            Log.d(ImageDownloader.TAG, "onProgressUpdate: progress = "
                    + progress[0]);

           super.onProgressUpdate(progress);
        }
    }

    @Override
    protected Integer doInBackground(String... urls) {
        return downloadFile(urls);

    }

    @Override
    protected void onPostExecute(Integer result) {
        handlePostResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }
}
