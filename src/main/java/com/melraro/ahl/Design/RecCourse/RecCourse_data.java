package com.melraro.ahl.Design.RecCourse;

import com.melraro.ahl.Design.Faq.Faq_data;

/**
 * One recommended-course row: question and ans come from Faq_data, with the person it is by. Here
 * ans holds a "yyyy-MM-dd HH:mm:ss" time, which RecCourse_adapter reformats.
 */
public class RecCourse_data extends Faq_data {
    private String by;

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }
}
