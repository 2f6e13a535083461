/*
 * Holds five string values for one ask-expert entry: content text, description, file path, answer
 * count and creator. The constructor sets all five at once, and each getter and setter pair reads
 * or replaces one of them with no checks, so any of them may be null.
 */
package com.melraro.ahl.Ask_expert;

public class Ask_expert_data_view {
    private String content_text;
    private String description;
    private String file_path;
    /**
     * The answer count is kept as text, so callers have to parse it themselves before doing
     * arithmetic or comparisons.
     */
    private String Anscount;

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

    private String created_by;



    public Ask_expert_data_view(String content_text, String description, String file_path, String anscount,String created_by) {
        this.content_text = content_text;
        this.description = description;
        this.file_path = file_path;
        this.Anscount = anscount;
        this.created_by = created_by;
    }
}
