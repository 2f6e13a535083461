package com.melraro.ahl.utils;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Downloads one file into external storage: /.audiContent/ when isContent (course contents, session
 * images, banners), /.audi/ otherwise (thumbnails). The saved length is recorded in the DB under
 * fileName for the screens' size checks. Then reports to the handler with what = threadNo.
 */
public class LongThread implements Runnable {
    public static final String TAG = "LongThread";
    int threadNo;
    Handler handler;
    String imageUrl;
    String fileName;
    boolean isContent;

    public LongThread(int threadNo, String imageUrl, String fileName, Handler handler, boolean isContent) {
        this.threadNo = threadNo;
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.isContent = isContent;
    }

    @Override
    public void run() {
        Log.i(TAG, "Starting Thread : " + threadNo);
        // As in the twins, the completion message goes out whether or not the download succeeded.
        try {
            File file = Downloads.save(imageUrl, Downloads.folder(isContent ? Downloads.CONTENT_DIR : Downloads.THUMBNAIL_DIR), fileName);
            Downloads.recordSize(null, fileName, file);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Download failed " + imageUrl + ": " + e);
        }
        sendMessage(threadNo, "Thread Completed");
        Log.i(TAG, "Thread Completed " + threadNo);
    }

    public void sendMessage(int threadNo, String message) {
        Downloads.sendMessage(handler, threadNo, message);
    }
}
