/*
 * Plain holder for one attendance record with every value kept as a string, built either empty and
 * filled by setters or from date, type and status only.
 */
package com.melraro.ahl.model;

/**
 * One user_attend row. user_id goes to the userid column. DBHandler.getAttendanceList builds it
 * from date, type and status only; the other fields stay null then.
 */
public class Attendance {
    /**
     * Text, like every field here; a numeric id is stored as its string form.
     */
    private String user_id;
    private String attend_type;
    private String attend_status;
    private String attend_date;
    /**
     * Coordinates are held as text, so any formatting or precision is whatever the caller wrote.
     */
    private String latitude;
    private String longitude;
    /**
     * file_path, file_name and file_type stay null unless each is set on its own; no constructor
     * fills them.
     */
    private String file_path;
    private String file_name;
    private String file_type;
    /**
     * Separate from attend_status; neither constructor sets it.
     */
    private String status;

    public Attendance() {

    }

    /**
     * Argument order is date, type, status, unlike the field order above; swapping two arguments
     * compiles without error since all three are strings.
     */
    public Attendance(String attend_date, String attend_type, String attend_status) {
        this.attend_date = attend_date;
        this.attend_type = attend_type;
        this.attend_status = attend_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAttend_type() {
        return attend_type;
    }

    public void setAttend_type(String attend_type) {
        this.attend_type = attend_type;
    }

    public String getAttend_status() {
        return attend_status;
    }

    public void setAttend_status(String attend_status) {
        this.attend_status = attend_status;
    }

    public String getAttend_date() {
        return attend_date;
    }

    public void setAttend_date(String attend_date) {
        this.attend_date = attend_date;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
