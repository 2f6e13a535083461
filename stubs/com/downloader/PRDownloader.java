/*
 * Stand-in for com.downloader.PRDownloader of the PRDownloader library (com.mindorks.android:prdownloader),
 * which no registry serves. A small working replacement with only the members the app calls:
 * initialize, download(url, dirPath, fileName) (a plain HTTP GET through HttpURLConnection, the URL
 * taken as given), getStatus, pause, resume and cancel by download id. Callbacks come on the main looper.
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {

    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static Context appContext;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** The state of a queued, running or paused download; UNKNOWN once it has ended or for an unknown id. */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null && request.getStatus() == Status.PAUSED) {
            request.resumeOn(executor);
        }
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    /** Registers a request under its id and runs it (used by DownloadRequest.start). */
    public static void enqueue(DownloadRequest request) {
        requests.put(request.getDownloadId(), request);
        request.resumeOn(executor);
    }

    /** Forgets an ended request, unless its id has been taken by a newer one. */
    public static void finished(DownloadRequest request) {
        requests.remove(request.getDownloadId(), request);
    }
}
