package com.melraro.ahl;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

/**
 * The README's start command: the replacement web service on a loopback port, the app pointed at it,
 * Login launched under Robolectric and its screen printed. With a username (system property start.user)
 * the button is tapped, the PIN the service received is typed into the OTP screen, and each screen the
 * app opens is printed in turn.
 */
public class Start extends AppTestBase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("Web service: " + server.getBaseUrl());
        Activity screen = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        System.out.println("== Login ==\n" + screenText(screen));
        String user = System.getProperty("start.user");
        if (user == null || user.isEmpty()) {
            return;
        }
        ((EditText) screen.findViewById(R.id.etUsername)).setText(user);
        screen.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        Intent next = nextStarted();
        for (int shown = 0; next != null && shown < 4; shown++, next = nextStarted()) {
            screen = open(next);
            settle(1500);
            System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + screenText(screen));
            if (screen instanceof OTPActivity) {
                ((EditText) screen.findViewById(R.id.otp_et)).setText(server.lastPin(user));
                screen.findViewById(R.id.otp_btn).performClick();
            }
        }
    }
}
