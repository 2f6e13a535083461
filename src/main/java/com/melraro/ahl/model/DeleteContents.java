package com.melraro.ahl.model;

/**
 * Holds one entry of the deleted list of module=getCourseContent: the content_id whose
 * course_contnet row is removed and the file_name of the downloaded file to remove.
 */
public class DeleteContents {
    private int content_id;
    private String file_name;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
