package com.melraro.ahl.Design.Training;

import android.content.Intent;
import android.os.Bundle;

import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;

/**
 * Host of ScheduledCoursesFragments2, the training course list (menu code TR with dmode
 * "Training", Course_type's course_type "1"/"2", and Back from the course screens when the
 * screen_id pref is "scf"). The fragment reads its courses itself.
 */
public class ScheduledCoursesActivity_Fragments extends Drawer {

    String course_type;
    String course_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_scheduled_courses_fragments, frameLayout);

        dmode = getIntent().getStringExtra("dmode");
        course_type = getIntent().getStringExtra("course_type");
        course_status = getIntent().getStringExtra("course_status");

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.scf_container, new ScheduledCoursesFragments2())
                    .commit();
        }
    }

    @Override
    public void menu_title() {
        if ("1".equals(course_type)) {
            header_menu_title.setText("Mandatory Courses");
        } else if ("2".equals(course_type)) {
            header_menu_title.setText("Selected Courses");
        } else if (course_status != null) {
            header_menu_title.setText(course_status);
        } else {
            header_menu_title.setText("Training");
        }
    }

    /**
     * Opened from Course_type, Back returns there; otherwise to the home screen, where TR is.
     */
    @Override
    public void onBackPressed() {
        if (course_type == null && course_status == null) {
            startActivity(new Intent(this, Vodafone_MainMenu.class));
        }
        finish();
    }
}
