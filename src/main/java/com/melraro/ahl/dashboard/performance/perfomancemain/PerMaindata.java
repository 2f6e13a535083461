/*
 * Holds one performance row as mutable fields: seven strings that the adapter displays, plus
 * last_update, role and a numeric user_id. Values are set through the constructor or the setters.
 * Figures are kept as strings so they can go straight to TextView.setText without formatting.
 */
package com.melraro.ahl.dashboard.performance.perfomancemain;

public class PerMaindata {
    /**
     * Because these are Strings, setText uses its text overload; an int passed to setText would be
     * looked up as a resource id.
     */
    private String kpi,t_spo,a_spo,ftd,mtd,lmtd,lmtd_p,last_update,role;
    private int user_id;

    /**
     * Every parameter but the last is a String, so swapping two arguments still compiles; callers
     * must keep this exact order.
     */
    public PerMaindata(String kpi, String t_spo, String a_spo, String ftd, String mtd, String lmtd, String lmtd_p, String last_update, String role, int user_id) {
        this.kpi = kpi;
        this.t_spo = t_spo;
        this.a_spo = a_spo;
        this.ftd = ftd;
        this.mtd = mtd;
        this.lmtd = lmtd;
        this.lmtd_p = lmtd_p;
        this.last_update = last_update;
        this.role = role;
        this.user_id = user_id;
    }

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public String getT_spo() {
        return t_spo;
    }

    public void setT_spo(String t_spo) {
        this.t_spo = t_spo;
    }

    public String getA_spo() {
        return a_spo;
    }

    public void setA_spo(String a_spo) {
        this.a_spo = a_spo;
    }

    public String getFtd() {
        return ftd;
    }

    public void setFtd(String ftd) {
        this.ftd = ftd;
    }

    public String getMtd() {
        return mtd;
    }

    public void setMtd(String mtd) {
        this.mtd = mtd;
    }

    public String getLmtd() {
        return lmtd;
    }

    public void setLmtd(String lmtd) {
        this.lmtd = lmtd;
    }

    public String getLmtd_p() {
        return lmtd_p;
    }

    public void setLmtd_p(String lmtd_p) {
        this.lmtd_p = lmtd_p;
    }

    /**
     * Not shown in a row; the activity reads it from the first row to build its header text.
     */
    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * The activity sets this to the row's order, 1 through 6.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
