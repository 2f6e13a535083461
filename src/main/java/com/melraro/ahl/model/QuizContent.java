package com.melraro.ahl.model;

/**
 * One media file path used by a quiz (question image or option file), read by
 * DBHandler.getQuizContent from course_quiz.
 */
public class QuizContent {
    private String file_path;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
