/*
 * Stand-in for com.downloader.request.DownloadRequest of the PRDownloader library, which no registry
 * serves. One download: an HTTP GET written to dirPath/fileName + ".temp" and renamed to
 * dirPath/fileName when complete, so a partial file never shows under the final name. Pause stops
 * the transfer and keeps the partial file; resume asks for the rest with a Range header (or starts
 * over when the server ignores it). Every listener is called on the main looper.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class DownloadRequest {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private Status status = Status.UNKNOWN;
    private int generation;
    private final Object transferLock = new Object();

    private OnDownloadListener onDownloadListener;
    private OnProgressListener onProgressListener;
    private OnPauseListener onPauseListener;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;

    DownloadRequest(DownloadRequestBuilder builder, int downloadId) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.downloadId = downloadId;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        PRDownloader.enqueue(this);
        return downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public synchronized Status getStatus() {
        return status;
    }

    public synchronized void resumeOn(ExecutorService executor) {
        status = Status.QUEUED;
        final int gen = ++generation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // One transfer at a time writes the temp file: a resumed one waits for the paused one to stop.
                synchronized (transferLock) {
                    transfer(gen);
                }
            }
        });
    }

    public synchronized void pause() {
        if (status == Status.QUEUED) {
            status = Status.PAUSED;
            postPause();
        } else if (status == Status.RUNNING) {
            // The transfer stops after its current chunk and reports the pause.
            status = Status.PAUSED;
        }
    }

    public synchronized void cancel() {
        Status before = status;
        if (before == Status.COMPLETED || before == Status.FAILED || before == Status.CANCELLED) {
            return;
        }
        status = Status.CANCELLED;
        // A running transfer sees the flag and cleans up itself.
        if (before != Status.RUNNING) {
            cancelled();
        }
    }

    private boolean current(int gen) {
        synchronized (this) {
            return gen == generation && status == Status.RUNNING;
        }
    }

    private void transfer(int gen) {
        synchronized (this) {
            if (gen != generation || status != Status.QUEUED) {
                return;
            }
            status = Status.RUNNING;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
            }
        });
        File temp = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            new File(dirPath).mkdirs();
            long done = temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read timeouts are fixed at 20 seconds in this stub, unlike
            // PRDownloader, where 20 seconds is only the default and PRDownloaderConfig or the
            // request builder can set other values.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(new Error(true, false, "HTTP " + code));
                return;
            }
            boolean append = done > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : length + done;
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(temp, append);
            long lastReport = 0;
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (current(gen) && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        progress(done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!current(gen)) {
                stopped(gen);
                return;
            }
            progress(done, total);
            File target = new File(dirPath, fileName);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            synchronized (this) {
                status = Status.COMPLETED;
            }
            PRDownloader.finished(this);
            post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
                }
            });
        } catch (IOException | RuntimeException e) {
            if (current(gen)) {
                fail(new Error(false, true, e.toString()));
            } else {
                stopped(gen);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The transfer gen left its loop because it was paused, cancelled or superseded by a resume. */
    private void stopped(int gen) {
        Status now;
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            now = status;
        }
        if (now == Status.PAUSED) {
            postPause();
        } else if (now == Status.CANCELLED) {
            cancelled();
        }
    }

    private void postPause() {
        post(new Runnable() {
            @Override
            public void run() {
                if (onPauseListener != null) onPauseListener.onPause();
            }
        });
    }

    private void cancelled() {
        new File(dirPath, fileName + ".temp").delete();
        PRDownloader.finished(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (onCancelListener != null) onCancelListener.onCancel();
            }
        });
    }

    private void fail(final Error error) {
        synchronized (this) {
            status = Status.FAILED;
        }
        PRDownloader.finished(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener != null) onDownloadListener.onError(error);
            }
        });
    }

    private void progress(long current, long total) {
        final Progress progress = new Progress(current, total);
        post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) onProgressListener.onProgress(progress);
            }
        });
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
