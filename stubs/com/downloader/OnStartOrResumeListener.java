/*
 * Stand-in for com.downloader.OnStartOrResumeListener of the PRDownloader library, which no registry serves:
 * called on the main looper for a download starting or resuming.
 */
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
