/*
 * Stand-in for com.downloader.OnCancelListener of the PRDownloader library, which no registry serves:
 * called on the main looper for a download being cancelled.
 */
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
