/*
 * Stand-in for com.downloader.OnProgressListener of the PRDownloader library, which no registry serves:
 * called on the main looper for progress of a download.
 */
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
