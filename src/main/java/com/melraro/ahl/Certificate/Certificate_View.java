/*
 * Shows one certificate, with the user name and scheduled course title taken from the launching
 * intent's extras. Back reopens the certificate list for the same user id and finishes this
 * screen.
 */
package com.melraro.ahl.Certificate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melraro.ahl.R;

public class Certificate_View extends AppCompatActivity {
    TextView uname, cname;
    String user_name, schedule_course_title, user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        uname = findViewById(R.id.uname);
        cname = findViewById(R.id.cname);
        Intent intent = getIntent();
        user_name = intent.getExtras().getString("user_name");

        schedule_course_title = intent.getExtras().getString("schedule_course_title");
        // getInt returns 0 when the extra is missing or not an int. The value is kept as a String
        // because Certificate reads "user_id" with getString and parses it, which is what
        // onBackPressed sends back.
        user_id = String.valueOf(intent.getExtras().getInt("user_id"));
        uname.setText(user_name);
        cname.setText(schedule_course_title);


    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Certificate_View.this, Certificate.class);
        intent.putExtra("user_id", user_id);
        startActivity(intent);
        finish();
    }
}
