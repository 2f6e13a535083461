package com.melraro.ahl.Design.dashBoard_Reports;

/**
 * A stored report (DashBoard_Model) as shown offline: id, title, description and the report's URL,
 * which getUrl returns.
 */
public class ReportsShow extends DashBoard_Model {

    public ReportsShow(int mr_id, String title, String desc, String url_link) {
        super(mr_id, title, desc, url_link, null);
    }

    public String getUrl() {
        return getUrl_link();
    }
}
