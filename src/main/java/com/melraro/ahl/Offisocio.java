package com.melraro.ahl;

/**
 * Offisocio portal page (menu code OFFI, extra "user_id" as a String): OpenCourseActivityWebview's
 * WebView screen with the Offisocio address and title.
 */
public class Offisocio extends OpenCourseActivityWebview {

    {
        webURL = "https://lms.example/learn/web/index.php?r=offisocio/index&mobloginuserid=";
    }

    @Override
    public void menu_title() {
        getSupportActionBar().setTitle("Offisocio");
    }
}
