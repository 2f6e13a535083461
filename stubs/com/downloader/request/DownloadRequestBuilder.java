/*
 * Stand-in for com.downloader.request.DownloadRequestBuilder of the PRDownloader library, which no
 * registry serves. setDownloadId is this replacement's own: it lets the caller name the download by
 * a key of its own (the adapters' row key) for getStatus/pause/resume; otherwise the id is derived
 * from url, dirPath and fileName as the library does.
 */
package com.downloader.request;

public class DownloadRequestBuilder {

    String url;
    String dirPath;
    String fileName;
    Integer downloadId;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setDownloadId(int downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public DownloadRequest build() {
        int id = downloadId != null ? downloadId : (url + java.io.File.separator + dirPath + java.io.File.separator + fileName).hashCode();
        return new DownloadRequest(this, id);
    }
}
