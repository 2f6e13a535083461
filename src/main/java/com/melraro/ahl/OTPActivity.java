package com.melraro.ahl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.database.DBHandler;

/**
 * Registration step after "Get OTP". Login passes the PIN it generated and sent to the server
 * ("pin_no") and the user name ("uname"), then finishes. A matching PIN marks the device Verified
 * in mobile_registration and opens the home screen, as Login does after sign-in; a wrong or empty
 * PIN is reported and the screen stays.
 */
public class OTPActivity extends AppCompatActivity {

    EditText otp_et;
    Button otp_btn;
    String pin_no, uname;
    DBHandler dbHandler;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        pin_no = getIntent().getStringExtra("pin_no");
        uname = getIntent().getStringExtra("uname");
        dbHandler = new DBHandler(getApplicationContext());
        loginPreferences = getSharedPreferences("loginData", 0);
        loginPrefsEditor = loginPreferences.edit();

        otp_et = (EditText) findViewById(R.id.otp_et);
        otp_btn = (Button) findViewById(R.id.otp_btn);
        otp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(otp_et.getText().toString().trim());
            }
        });
    }

    private void verify(String entered) {
        if (entered.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please enter the OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pin_no == null || !pin_no.equals(entered)) {
            Log.i("OTPActivity", "OTP does not match");
            Toast.makeText(getApplicationContext(), "Invalid OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dbHandler.insertDataUserMobileRegPinno(uname)) {
            // First entry after registration: an empty "synced" makes the home screen run its
            // first sync, as Login does for a user new on this device.
            loginPrefsEditor.putString("synced", "");
            loginPrefsEditor.commit();
            startActivity(new Intent(OTPActivity.this, Vodafone_MainMenu.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Registration Not Done!", Toast.LENGTH_LONG).show();
        }
    }
}
