/*
 * Holds three strings, url, weak and upload, that OpenCourseDetailAdapter shows as one row. The
 * fields are public and set together by the constructor; getters and setters reach the same
 * fields.
 */
package com.melraro.ahl.openCourse;

public class OpenCourseDetail {
    public String url;
    public  String weak;
    public String upload;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeak() {
        return weak;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public OpenCourseDetail(String url, String weak, String upload) {
        this.url = url;
        this.weak = weak;
        this.upload = upload;
    }
}
