/*
 * Stand-in for com.downloader.Error of the PRDownloader library, which no registry serves:
 * why a download failed (an HTTP error status, or the connection/file I/O failing).
 */
package com.downloader;

public class Error {

    private boolean isServerError;
    private boolean isConnectionError;
    private String message;

    public Error(boolean isServerError, boolean isConnectionError, String message) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getMessage() {
        return message;
    }
}
