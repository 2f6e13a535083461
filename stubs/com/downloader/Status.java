/*
 * Stand-in for com.downloader.Status of the PRDownloader library (com.mindorks.android:prdownloader),
 * which no registry serves: the states of a download of the small replacement in this package.
 */
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
