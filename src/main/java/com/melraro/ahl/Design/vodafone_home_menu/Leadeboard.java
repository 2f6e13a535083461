package com.melraro.ahl.Design.vodafone_home_menu;

/**
 * Leaderboard portal page (home menu code LB_MM, online only, no extras): KpiTrend's WebView screen
 * with the leaderboard's address and title.
 */
public class Leadeboard extends KpiTrend {

    {
        webURL = "https://portal.example/learn/web/index.php?r=mbrowser%2Fleaderboard&mobloginuserid=";
    }

    @Override
    public void menu_title() {
        header_menu_title.setText("Leaderboard");
    }
}
