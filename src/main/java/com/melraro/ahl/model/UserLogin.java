/*
 * Plain holder for one user's profile: twenty-two string fields with a getter and setter each and
 * only the default constructor. A new object starts with every field null and holds just what a
 * caller sets.
 */
package com.melraro.ahl.model;

/**
 * One user from the login reply (data.result of module=login) and one row of user_login. Field names
 * are the JSON keys; DBHandler.insertDataUserProfile stores them, and getUserLoginArrayList reads
 * back user_name, userid and akey. profile_img_path goes to the profile_image_url column.
 */
public class UserLogin {
    /**
     * A string even though it is an id, unlike the int user_id in Certificate; comparisons with
     * int ids need a parse.
     */
    private String userid;
    private String akey;
    /**
     * name, user_display_name, first_name and last_name are separate fields; nothing here derives
     * one from another.
     */
    private String name;
    private String user_display_name;
    private String mobile;
    /**
     * role_id and user_role are separate values; neither is checked against the other here.
     */
    private String role_id;
    private String user_name;
    private String imei;
    private String emp_code;
    /**
     * Text, so comparing versions means parsing it; a plain string compare ranks "10" before "9".
     */
    private String version;
    private String storeurl;
    private String status;
    /**
     * Text, not a boolean, so a check must compare against the exact value the reply sends.
     */
    private String istrainer;
    /**
     * Its column is named differently, so code that maps fields to columns by name must treat it
     * separately.
     */
    private String profile_img_path;
    private String country;
    private String city;
    private String user_role;
    private String leader;
    /**
     * rank and point are strings, so sorting them as text puts "100" before "20"; parse before
     * ordering.
     */
    private String rank;
    private String point;
    private String first_name;
    private String last_name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAkey() {
        return akey;
    }

    public void setAkey(String akey) {
        this.akey = akey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStoreurl() {
        return storeurl;
    }

    public void setStoreurl(String storeurl) {
        this.storeurl = storeurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIstrainer() {
        return istrainer;
    }

    public void setIstrainer(String istrainer) {
        this.istrainer = istrainer;
    }

    public String getProfile_img_path() {
        return profile_img_path;
    }

    public void setProfile_img_path(String profile_img_path) {
        this.profile_img_path = profile_img_path;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
