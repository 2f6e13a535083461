package com.melraro.ahl.Design.Faq;

/**
 * One question and its answer from module=getFaq. Faq_adapter filters on both, so they are expected
 * non-null.
 */
public class Faq_data {
    private String question;
    private String ans;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
