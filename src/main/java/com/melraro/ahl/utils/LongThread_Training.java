package com.melraro.ahl.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melraro.ahl.Design.ProgressDialog.customProgressDialog;
import com.melraro.ahl.model.CourseContnet;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Downloads one course thumbnail as LongThread does (/.audi/ unless isContent, size recorded), then
 * reports to the handler. Every task of one batch gets the same list of files to fetch, progress
 * dialog and screen intent; when the last of them finishes, the dialog is dismissed and the screen
 * started (each only when given).
 */
public class LongThread_Training implements Runnable {
    public static final String TAG = "LongThread";
    int threadNo;
    Handler handler;
    String imageUrl;
    String fileName;
    boolean isContent;
    Context ctx;
    customProgressDialog dialog;
    Intent intent;
    List<CourseContnet> courseContnets_list;

    public LongThread_Training(Context ctx, customProgressDialog dialog, Intent intent, List<CourseContnet> courseContnets_list, int threadNo, String imageUrl, String fileName, Handler handler, boolean isContent) {
        this.ctx = ctx;
        this.dialog = dialog;
        this.intent = intent;
        this.courseContnets_list = courseContnets_list;
        this.threadNo = threadNo;
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.isContent = isContent;
        Downloads.expect(courseContnets_list);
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
        Downloads.finished(courseContnets_list, new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Last of " + courseContnets_list.size() + " downloads done");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (intent != null) {
                    Downloads.startActivity(ctx, intent);
                }
            }
        });
    }

    public void sendMessage(int threadNo, String message) {
        Downloads.sendMessage(handler, threadNo, message);
    }
}
