package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void opensOnUnregisteredDeviceAskingForOtp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        assertEquals("Get OTP", ((TextView) login.findViewById(R.id.btnLogin)).getText().toString());
        assertTrue(screenText(login).contains("Reset user?"));
    }
}
