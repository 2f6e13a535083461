/*
 * Stand-in for com.downloader.OnPauseListener of the PRDownloader library, which no registry serves:
 * called on the main looper for a download being paused.
 */
package com.downloader;

public interface OnPauseListener {

    void onPause();
}
