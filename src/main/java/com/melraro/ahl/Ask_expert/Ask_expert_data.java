/*
 * One question entry, read by Ask_expert_adopter for display, for search and for the extras it
 * passes on. Anscount is kept as text and parsed to an int only when its view is tapped. author is
 * compared with "Yes" to decide whether the answer button shows.
 */
package com.melraro.ahl.Ask_expert;

public class Ask_expert_data {

    private String ask_id;
    private int subject_id;
    private String content_text;
    /**
     * Searched by Ask_expert_adopter.filter without regard to case.
     */
    private String description;
    private String file_path;
    private String answers;
    /**
     * Text such as "0" or "3"; the adopter parses it with Integer.parseInt.
     */
    private String Anscount;
    private String created_by;
    private String author;
    private String created_date;


    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getAsk_id() {
        return ask_id;
    }

    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Sets only author; every other field stays null or 0 until its setter is called.
     */
    public Ask_expert_data(String author) {
        this.author=author;
    }

    public int getSubject_id() {
        return subject_id;

    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getAnscount() {
        return Anscount;
    }

    public void setAnscount(String anscount) {
        Anscount = anscount;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * Leaves ask_id, author and created_date unset, so getAuthor returns null unless setAuthor is
     * called.
     */
    public Ask_expert_data(int subject_id, String content_text, String description, String file_path, String answers, String anscount, String created_by) {
        this.subject_id = subject_id;
        this.content_text = content_text;
        this.description = description;
        this.file_path = file_path;
        this.answers = answers;
        this.Anscount = anscount;
        this.created_by = created_by;
    }
}
