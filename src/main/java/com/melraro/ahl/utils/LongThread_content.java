package com.melraro.ahl.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Downloads one file as LongThread does (/.audiContent/ when isContent, /.audi/ otherwise, size
 * recorded), then reports to the handler. The callers hand every task of one batch the same screen
 * intent and leave starting it to them: the last task of the batch to finish starts it, once.
 * A null intent only downloads.
 */
public class LongThread_content implements Runnable {
    public static final String TAG = "LongThread";
    int threadNo;
    Handler handler;
    String imageUrl;
    String fileName;
    boolean isContent;
    Intent intent;
    Context ctx;

    public LongThread_content(Intent intent, int threadNo, String imageUrl, String fileName, Handler handler, boolean isContent, Context ctx) {
        this.intent = intent;
        this.threadNo = threadNo;
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.isContent = isContent;
        this.ctx = ctx;
        if (intent != null) {
            Downloads.expect(intent);
        }
    }

    @Override
    public void run() {
        Log.i(TAG, "Starting Thread : " + threadNo);
        try {
            File file = Downloads.save(imageUrl, Downloads.folder(isContent ? Downloads.CONTENT_DIR : Downloads.THUMBNAIL_DIR), fileName);
            Downloads.recordSize(ctx, fileName, file);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Download failed " + imageUrl + ": " + e);
        }
        sendMessage(threadNo, "Thread Completed");
        Log.i(TAG, "Thread Completed " + threadNo);
        if (intent != null) {
            Downloads.finished(intent, new Runnable() {
                @Override
                public void run() {
                    Downloads.startActivity(ctx, intent);
                }
            });
        }
    }

    public void sendMessage(int threadNo, String message) {
        Downloads.sendMessage(handler, threadNo, message);
    }
}
