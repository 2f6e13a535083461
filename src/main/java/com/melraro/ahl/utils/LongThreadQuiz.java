package com.melraro.ahl.utils;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * Downloads one quiz file into external storage /.audiQuizContent/ (fileName may start with '/',
 * as the callers cut it from the path). The quiz screens check presence only. Then reports to the
 * handler with what = threadNo.
 */
public class LongThreadQuiz implements Runnable {
    public static final String TAG = "LongThread";
    int threadNo;
    Handler handler;
    String imageUrl;
    String fileName;
    boolean isContent;

    public LongThreadQuiz(int threadNo, String imageUrl, String fileName, Handler handler, boolean isContent) {
        this.threadNo = threadNo;
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.isContent = isContent;
    }

    @Override
    public void run() {
        Log.i(TAG, "Starting Thread : " + threadNo);
        try {
            Downloads.save(imageUrl, Downloads.folder(Downloads.QUIZ_DIR), fileName);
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
