/*
 * Drives the Login screen under Robolectric against the test server from AppTestBase, typing a
 * username, tapping the login button and inspecting the intent the activity started. The main test
 * follows that intent into OTPActivity, enters a wrong PIN and then the issued one, and checks the
 * registration flag that DBHandler reports. The other two tests check a refusal that comes from
 * the service and one raised by the empty-field check before any request.
 */
package com.melraro.ahl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melraro.ahl.Design.vodafone_home_menu.Vodafone_MainMenu;
import com.melraro.ahl.database.DBHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Runs the activity through Robolectric's setup lifecycle, then lets the base class settle
     * pending work before the test touches views.
     */
    private Login openLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        return login;
    }

    /**
     * Fills the username, taps the single login button and settles for 1500 so the request's
     * outcome is visible to the caller.
     */
    private void tapButton(Login login, String username) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);
    }

    /** Get OTP registers the device, the PIN sent to the service opens the home screen. */
    @Test
    public void registersDeviceWithThePinAndOpensHome() {
        Login login = openLogin();
        assertEquals("Get OTP", ((TextView) login.findViewById(R.id.btnLogin)).getText().toString());
        tapButton(login, "learner");
        Intent otp = nextStarted();
        assertNotNull("OTP screen opens", otp);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        // The OTP screen receives the PIN itself as the pin_no extra, and it must match what the
        // server last issued for this user.
        assertEquals(server.lastPin("learner"), otp.getStringExtra("pin_no"));

        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        ((EditText) screen.findViewById(R.id.otp_et)).setText("0000".equals(server.lastPin("learner")) ? "1111" : "0000");
        screen.findViewById(R.id.otp_btn).performClick();
        assertNull("a wrong PIN stays", nextStarted());
        // After a wrong PIN the device must not be marked as registered.
        assertFalse(new DBHandler(RuntimeEnvironment.getApplication()).userMobileReg());

        ((EditText) screen.findViewById(R.id.otp_et)).setText(server.lastPin("learner"));
        screen.findViewById(R.id.otp_btn).performClick();
        assertEquals(Vodafone_MainMenu.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(new DBHandler(RuntimeEnvironment.getApplication()).userMobileReg());
    }

    /** The service refuses a username it doesn't know; Login shows its message and stays. */
    @Test
    public void unknownUserIsRefused() {
        Login login = openLogin();
        tapButton(login, "nobody");
        assertNull(nextStarted());
        // Exactly one putRegistartion request reached the server, so the refusal came from the
        // service rather than from local checks.
        assertEquals(1, server.received("putRegistartion").size());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The button keeps its "Get OTP" label after the refusal.
        assertEquals("Get OTP", ((TextView) login.findViewById(R.id.btnLogin)).getText().toString());
    }

    /** An empty username is refused before anything is sent. */
    @Test
    public void emptyUsernameIsRefused() {
        Login login = openLogin();
        tapButton(login, "");
        assertEquals("Fields Can't be Empty!", ShadowToast.getTextOfLatestToast());
        // The empty-field check runs before the request, so the server saw no putRegistartion
        // call.
        assertTrue(server.received("putRegistartion").isEmpty());
    }
}
