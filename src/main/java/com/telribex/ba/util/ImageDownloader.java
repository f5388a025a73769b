/*
 * Starts an asynchronous picture download. startDownload stores the save name, context and version
 * in package fields that DownloadTask reads while it runs and again when it finishes, then
 * executes a new task with the URL. A later call overwrites these fields.
 */
package com.telribex.ba.util;

import android.content.Context;
import android.util.Log;

public class ImageDownloader {

    static final String TAG = ImageDownloader.class.getSimpleName();
    String savePath;
    String versionCode;
    private DownloadTask downloadTask = null;
    Context context = null;

    /**
     *异步下载图片
     * @param imageUrl 线上路径
     * @param saveFile 保存路径
     */
    public void startDownload(Context context,String imageUrl ,String saveFile,String versionCode){
        Log.d(TAG, "startDownload: imageUrl = "+imageUrl+",saveFile = "+saveFile+",versionCode = "+versionCode);
        this.savePath = saveFile;
        this.context = context;
        this.versionCode = versionCode;
        downloadTask = new DownloadTask(this);
        downloadTask.execute(imageUrl);
    }
}
