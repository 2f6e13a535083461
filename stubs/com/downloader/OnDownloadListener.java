/*
 * Stand-in for com.downloader.OnDownloadListener of the PRDownloader library, which no registry serves:
 * called on the main looper for the end of a download.
 */
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
