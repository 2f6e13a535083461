package com.melraro.ahl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.database.DBHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * What the LongThread downloaders share: the folders the screens read, the HTTP GET (every address
 * through MelraroApplication.rewriteUrl), and the count of a batch's unfinished tasks that tells the
 * last one to start the screen.
 */
final class Downloads {

    static final String TAG = "LongThread";

    /** isContent: course contents and session images; otherwise thumbnails. */
    static final String CONTENT_DIR = "/.audiContent/";
    static final String THUMBNAIL_DIR = "/.audi/";
    static final String QUIZ_DIR = "/.audiQuizContent/";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Object, Integer> pending = new IdentityHashMap<>();

    private Downloads() {
    }

    static File folder(String name) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + name);
    }

    /** The response body of a GET of address; an IOException for any status but 200. */
    static HttpURLConnection open(String address) throws IOException {
        // Some stored paths carry spaces, which an HTTP request line cannot.
        String url = MelraroApplication.rewriteUrl(address.trim()).replace(" ", "%20");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    static byte[] fetch(String address) throws IOException {
        HttpURLConnection connection = open(address);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Saves address as dir/fileName. The body goes to a ".part" file first, so a file under its
     * final name is always complete. A name that resolves outside dir is refused.
     */
    static File save(String address, File dir, String fileName) throws IOException {
        dir.mkdirs();
        File file = new File(dir, fileName);
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            throw new IOException("File name outside download directory: " + fileName);
        }
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = open(address);
        long downloadedSize = 0;
        try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                downloadedSize += n;
            }
        } finally {
            connection.disconnect();
        }
        file.delete();
        if (!part.renameTo(file)) {
            throw new IOException("Cannot rename " + part + " to " + file);
        }
        Log.i(TAG, "Saved " + file + " (" + downloadedSize + " bytes)");
        return file;
    }

    /** Records the saved length under fileName, the value the screens' size checks compare with. */
    static void recordSize(Context context, String fileName, File file) {
        if (context == null) {
            context = MelraroApplication.getAppInstance();
        }
        if (context != null) {
            new DBHandler(context).insertFileSize(fileName, file.length());
        }
    }

    /** One more task of the batch named by key (a shared Intent or list) is queued. */
    static void expect(Object key) {
        synchronized (pending) {
            Integer count = pending.get(key);
            pending.put(key, count == null ? 1 : count + 1);
        }
    }

    /**
     * Called when a task of the batch is finished: runs whenLast on the main looper once every task
     * of the batch is. The count drops there too, so a batch queued from the main thread is complete
     * before its first task is counted off.
     */
    static void finished(final Object key, final Runnable whenLast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean last;
                synchronized (pending) {
                    Integer count = pending.get(key);
                    int left = count == null ? 0 : count - 1;
                    if (left > 0) {
                        pending.put(key, left);
                    } else {
                        pending.remove(key);
                    }
                    last = left <= 0;
                }
                if (last) {
                    whenLast.run();
                }
            }
        });
    }

    static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void sendMessage(Handler handler, int threadNo, String message) {
        if (handler != null) {
            handler.obtainMessage(threadNo, message).sendToTarget();
        }
    }
}
