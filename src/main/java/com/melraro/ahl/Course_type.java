/*
 * Builds three course lists (mandatory, selected through nomination, and recommended) from the
 * local database through DBHandler, and shows how many courses each list holds. Each list is
 * turned into CRT rows that carry a display icon, the title, start and end dates reformatted by
 * DateFormatchange, status, pre-reading flag, dmode id and a type tag. Tapping a category opens
 * ScheduledCoursesActivity_Fragments only when that list is non-empty; otherwise a "No courses
 * available" toast appears. The mandatory and selected taps first store course_type "1" or "2" in
 * the "loginData" preferences and pass the same value as an extra, while the recommended tap
 * passes a course_status extra instead. The lists are built once in onCreate, so the counts
 * reflect the database as it stood when the screen was created.
 */
package com.melraro.ahl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.Design.Training.ScheduledCoursesActivity_Fragments;
import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.crtStaticModel.CRT;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.ScheduledCourses;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Course_type extends Drawer {


    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    LinearLayout mand_ll,self_ll,rec_ll;
    DBHandler dbHandler;

    TextView mand_cnt_tv,self_cnt_tv,rec_cnt_tv;
    /**
     * These lists are reassigned by getCRTdata1, 2 and 3, which fill the field and also return it.
     */
    private List<CRT> dataMandatory;
    List<CRT> dataForSelected,dataRecommended;
    ArrayList<ScheduledCourses> scheduledCoursesArrayList,scheduledCoursesArrayList2,scheduledCoursesArrayList3;
    /**
     * These are the query arguments passed to DBHandler: "1" for mandatory courses and "2" for
     * recommended courses.
     */
    String recomendedCourse= "2",ManatoryCourse= "1",user_flag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_course_type, frameLayout);

        dbHandler=new DBHandler(this);

        mand_ll=(LinearLayout)findViewById(R.id.mand_ll);
        self_ll=(LinearLayout)findViewById(R.id.self_ll);
        rec_ll=(LinearLayout)findViewById(R.id.rec_ll);

        mand_cnt_tv=(TextView)findViewById(R.id.mand_cnt_tv);
        self_cnt_tv=(TextView)findViewById(R.id.self_cnt_tv);
        rec_cnt_tv=(TextView)findViewById(R.id.rec_cnt_tv);

        // The "loginData" preference file is shared; MobReports reads user_id from the same file.
        loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();


        // Each getter replaces the field itself, so these assignments store the same list object
        // that the getter built.
        dataMandatory=getCRTdata1();
        dataForSelected=getCRTdata2();
        dataRecommended=getCRTdata3();

        Log.i("dataMandatory", "dataMandatory :- "+dataMandatory.size());

        // The count is turned into text by string concatenation, because passing an int to setText
        // would be treated as a resource id.
        mand_cnt_tv.setText(dataMandatory.size()+"");
        self_cnt_tv.setText(dataForSelected.size()+"");
        rec_cnt_tv.setText(dataRecommended.size()+"");


        mand_ll.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataMandatory.size() > 0) {
                    // commit() writes the preference synchronously, so the value is stored before
                    // the next activity starts.
                    loginPrefsEditor.putString("course_type", "1");
                    loginPrefsEditor.commit();

                    Log.i("dataMandatory", "dataMandatory :- " + dataMandatory);
                    Intent intent= new Intent(getApplicationContext(), ScheduledCoursesActivity_Fragments.class);
                    intent.putExtra("course_type", "1");
                    startActivity(intent);

                }else{
                    Toast.makeText(getApplicationContext(),"No courses available",Toast.LENGTH_SHORT).show();
                }

            }
        });
        self_ll.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataForSelected.size() > 0) {
                    loginPrefsEditor.putString("course_type", "2");
                    loginPrefsEditor.commit();
                    Intent intent= new Intent(getApplicationContext(), ScheduledCoursesActivity_Fragments.class);
                    intent.putExtra("course_type","2");
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(),"No courses available",Toast.LENGTH_SHORT).show();
                }

            }
        });
        rec_ll.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch writes no course_type preference, so any value left from an earlier
                // mandatory or selected tap stays stored.
                if(dataRecommended.size() > 0) {
                    Intent intent= new Intent(getApplicationContext(), ScheduledCoursesActivity_Fragments.class);
                    intent.putExtra("course_status","Recommended Courses");
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(),"No courses available",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
    /**
     * Queries the mandatory courses with ("1", "1") and maps each row to a CRT tagged "1"; an
     * empty query result gives an empty list and a count of 0.
     */
    public List<CRT> getCRTdata1() {

        dataMandatory = new ArrayList<CRT>();

        scheduledCoursesArrayList =dbHandler.getMandatoryCourses(ManatoryCourse,"1");

        Log.i("scheduledCoursessize",""+scheduledCoursesArrayList.size());

        if (scheduledCoursesArrayList.size() > 0) {

            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList.size());
            for (ScheduledCourses complaints : scheduledCoursesArrayList) {

                dataMandatory.add(new CRT(R.drawable.manual,complaints.getSchedule_course_title(),DateFormatchange(complaints.getSchedule_start_date()),
                        DateFormatchange(complaints.getSchedule_end_date()),complaints.getStatus(),complaints.getPre_reading_enable(),complaints.getDmode_id(),"1"));
            }
        }

        return dataMandatory;
    }

    /**
     * Queries the selected courses with ("Nomination", "2") and maps each row to a CRT tagged "2",
     * in the same way as getCRTdata1.
     */
    public List<CRT> getCRTdata2() {

        dataForSelected = new ArrayList<CRT>();

        scheduledCoursesArrayList2 =dbHandler.getSelectedCourses("Nomination","2");

        Log.i("scheduledCoursessize",""+scheduledCoursesArrayList2.size());

        if (scheduledCoursesArrayList2.size() > 0) {

            Log.i("scheduledCoursessize>", "" + scheduledCoursesArrayList2.size());
            for (ScheduledCourses complaints : scheduledCoursesArrayList2) {

                dataForSelected.add(new CRT(R.drawable.manual,complaints.getSchedule_course_title(),DateFormatchange(complaints.getSchedule_start_date()),
                        DateFormatchange(complaints.getSchedule_end_date()),complaints.getStatus(),complaints.getPre_reading_enable(),complaints.getDmode_id(),"2"));
            }
        }

        return dataForSelected;
    }

    /**
     * Queries the recommended courses with ("2", "Recommended_Courses") and tags each CRT with
     * "rec" instead of a number.
     */
    public List<CRT> getCRTdata3() {

        dataRecommended = new ArrayList<CRT>();

        scheduledCoursesArrayList3 =dbHandler.getRecomendedCourse(recomendedCourse,"Recommended_Courses");

        Log.i("scheduledCoursessize3",""+scheduledCoursesArrayList3.size());

        if (scheduledCoursesArrayList3.size() > 0) {

            Log.i("scheduledCoursessize3", "" + scheduledCoursesArrayList3.size());
            for (ScheduledCourses complaints : scheduledCoursesArrayList3) {

                dataRecommended.add(new CRT(R.drawable.manual,complaints.getSchedule_course_title(),DateFormatchange(complaints.getSchedule_start_date()),
                        DateFormatchange(complaints.getSchedule_end_date()),complaints.getStatus(),complaints.getPre_reading_enable(),complaints.getDmode_id(),"rec"));
            }
        }
        return dataRecommended;
    }
    /**
     * Turns a "yyy-MM-dd HH:mm:ss" timestamp into day and short month name with a trailing space:
     * day 5 of month 3 becomes "05 Mar " in an English locale, since the month name follows the
     * default locale. A string that cannot be parsed is caught and yields "".
     */
    private String DateFormatchange(String date) {

        SimpleDateFormat readFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM ");
        String formatedDate = "";
        try {
            formatedDate = writeFormat.format(readFormat.parse(date));
        } catch (ParseException e) {
        }

        return formatedDate;
    }

    @Override
    public void onBackPressed() {
        // A back press opens Vodafone_MainMenu and finishes this screen.
        startActivity(new Intent(Course_type.this, Vodafone_MainMenu.class));
        finish();
    }
}
