package com.melraro.ahl.Design.Faq;

/**
 * One FAQ subject from module=getFaqSubject. The subject text is also sent back as the subject of
 * module=getFaq.
 */
public class Faq_subject_data {
    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
