/*
 * Runs one PRDownloader download when run() is called and drives one list row's views through its
 * life. run() builds the request under downloadId, hooks the start/resume, pause, cancel, progress
 * and finish listeners to the row's bar, text, buttons and logo, and then posts the cancel
 * button's click handler through handler. Cancel and error both end in reset(), differing only in
 * the button label. Completion points the logo at open() and then asks the row's RecyclerView
 * adapter to bind the row again through rebindRow().
 */
package com.melraro.ahl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.melraro.ahl.controller.MelraroApplication;
import com.melraro.ahl.mediaPlayer.AudioPlayer;
import com.melraro.ahl.mediaPlayer.Videoplayer;

import java.io.File;
import java.util.Locale;

/**
 * Downloads one content file of a content row with PRDownloader into dirPath/fileName, under the
 * row's key downloadId (the key the row's button uses to pause and resume it). The row's views
 * follow: the progress bar and text show the progress, the download button pauses and resumes, the
 * cancel button cancels, and once the file is there the row turns into the "downloaded" state and
 * its logo opens the file.
 */
public class LongThread_prdown implements Runnable {
    public static final String TAG = "LongThread_prdown";
    /**
     * The PRDownloader id given to the request through setDownloadId; the cancel button passes the
     * same id to PRDownloader.cancel, so it must be the id this request runs under.
     */
    int downloadId;
    String url;
    String dirPath;
    String fileName;
    /**
     * The file's extension without a dot; open() compares it with "mp4" and "mp3" as written (case
     * matters there) and otherwise lowercases it for the MIME lookup.
     */
    String fileType;
    ProgressBar progressBar;
    Button downloadButton;
    Button cancelButton;
    TextView progressText;
    ImageView logo;
    /**
     * Used only to post the cancel button's click listener; the download listeners do not go
     * through it.
     */
    Handler handler;
    Context ctx;
    String contentName;

    /**
     * Only stores the arguments; nothing is requested until run() is called.
     */
    public LongThread_prdown(int downloadId, String url, String dirPath, String fileName, String fileType, ProgressBar progressBar, Button downloadButton, Button cancelButton, TextView progressText, ImageView logo, Handler handler, Context ctx, String contentName) {
        this.downloadId = downloadId;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.fileType = fileType;
        this.progressBar = progressBar;
        this.downloadButton = downloadButton;
        this.cancelButton = cancelButton;
        this.progressText = progressText;
        this.logo = logo;
        this.handler = handler;
        this.ctx = ctx;
        this.contentName = contentName;
    }

    @Override
    public void run() {
        // The log shows the URL before rewriteUrl is applied, so it may differ from the address
        // actually fetched.
        Log.i(TAG, "Downloading " + url + " to " + dirPath + "/" + fileName + " as " + downloadId);
        // PRDownloader calls every listener below on the main looper.
        PRDownloader.download(MelraroApplication.rewriteUrl(url), dirPath, fileName)
                .setDownloadId(downloadId)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Clears an indeterminate state the caller may have set while waiting, so
                        // the percentages from onProgress are drawn.
                        progressBar.setIndeterminate(false);
                        downloadButton.setEnabled(true);
                        downloadButton.setText("Pause");
                        cancelButton.setEnabled(true);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        // Only the label changes; the button stays enabled, so the row's own
                        // handler can resume the download by downloadId.
                        downloadButton.setText("Resume");
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        reset("Download");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // A total of zero or less means the size is unknown; the percentage is
                        // skipped so the division cannot fail and the bar keeps its last value.
                        if (progress.totalBytes > 0) {
                            // Multiplies before dividing in long arithmetic so small fractions are
                            // not lost: 5,242,880 of 10,485,760 bytes gives 524,288,000 /
                            // 10,485,760 = 50.
                            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                            progressBar.setProgress(percent);
                            // Divides by 1,048,576 bytes per MB; the example above shows "5.00 MB
                            // / 10.00 MB". Locale.ENGLISH keeps the decimal point a dot on every
                            // device locale.
                            progressText.setText(String.format(Locale.ENGLISH, "%.2f MB / %.2f MB", progress.currentBytes / 1048576.0, progress.totalBytes / 1048576.0));
                        } else {
                            progressText.setText(String.format(Locale.ENGLISH, "%.2f MB", progress.currentBytes / 1048576.0));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressBar.setProgress(100);
                        progressText.setText("Downloaded");
                        downloadButton.setEnabled(true);
                        cancelButton.setEnabled(false);
                        // The download button is hidden rather than relabelled, since a finished
                        // file has nothing to pause or resume.
                        downloadButton.setVisibility(View.GONE);
                        logo.setClickable(true);
                        logo.setAlpha(1.0f);
                        logo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click rebuilds the path from dirPath and fileName, the same
                                // two values given to PRDownloader, so it names the file just
                                // written.
                                open(new File(dirPath, fileName));
                            }
                        });
                        Toast.makeText(ctx, contentName + " downloaded", Toast.LENGTH_SHORT).show();
                        // Runs last, after the toast, so the adapter's bind can replace the
                        // temporary click listener and state set above.
                        rebindRow();
                    }

                    @Override
                    public void onError(Error error) {
                        Log.e(TAG, "Download failed " + url + ": " + error.getMessage());
                        // The row goes back to its start state with the label "Retry"; any part
                        // already written is left to PRDownloader.
                        reset("Retry");
                        Toast.makeText(ctx, "Download failed: " + contentName, Toast.LENGTH_SHORT).show();
                    }
                });

        // The cancel listener is set through the handler, after start() has queued the download,
        // so until that post runs a tap on cancel keeps whatever listener the row had before.
        handler.post(new Runnable() {
            @Override
            public void run() {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PRDownloader.cancel(downloadId);
                    }
                });
            }
        });
    }

    /**
     * Binds the row again, so its adapter finds the file and gives the logo its own open action
     * (the viewer of the type, with the screen record).
     */
    private void rebindRow() {
        View row = logo;
        // Climbs from the logo to the ancestor whose parent is the RecyclerView, which is the row
        // view the adapter bound; if no RecyclerView is above, the climb stops at the top view and
        // the check below fails.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) row.getParent();
            // NO_POSITION comes back when the row is no longer attached to an adapter position,
            // for example after it was recycled; the notify is skipped then.
            int position = list.getChildAdapterPosition(row);
            if (position != RecyclerView.NO_POSITION && list.getAdapter() != null) {
                list.getAdapter().notifyItemChanged(position);
            }
        }
    }

    /** Back to the state before the download: the button starts it again. */
    private void reset(String buttonText) {
        // Also clears indeterminate, so a cancel or error that comes before the first start event
        // does not leave a spinning bar.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(0);
        progressText.setText("");
        downloadButton.setText(buttonText);
        downloadButton.setEnabled(true);
        cancelButton.setEnabled(false);
        // Only the click is turned off; the logo's alpha and listener are left as they were.
        logo.setClickable(false);
    }

    /** Opens the downloaded file: video and audio in the app's players, others with a viewer for the type. */
    private void open(File file) {
        Intent intent;
        // Video and audio go to the app's own player activities with the path as a string extra;
        // every other type is handed to any app that views it.
        if ("mp4".equals(fileType)) {
            intent = new Intent(ctx, Videoplayer.class);
            intent.putExtra("video_url", String.valueOf(file));
        } else if ("mp3".equals(fileType)) {
            intent = new Intent(ctx, AudioPlayer.class);
            intent.putExtra("audio_url", String.valueOf(file));
        } else {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType == null ? "" : fileType.toLowerCase(Locale.ENGLISH));
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        }
        try {
            Downloads.startActivity(ctx, intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot open " + file + ": " + e);
            Toast.makeText(ctx, "No application can open this file", Toast.LENGTH_SHORT).show();
        }
    }
}
