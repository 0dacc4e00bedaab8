/*
 * Drives LoginActivity under Robolectric: the test types a username and a licence, clicks login or
 * register, waits until auth ends, and then checks the toast, the log view, which buttons are
 * enabled and the credentials saved in the "AppPrefs" preferences. setUp clears the log buffer and
 * those preferences, so every activity starts without saved credentials. For "alice" the licence
 * check is refused with a known reason, which both buttons must report the same way.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Must be the same preferences file the activity writes "savedUsername" and "savedLicense" to,
     * or the save test would read nothing.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        LogBuffer.clear();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the activity created next already sees the cleared
        // preferences.
        prefs.edit().clear().commit();
    }

    private LoginActivity start() {
        // setup() runs the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(LoginActivity activity, String user, String licence) {
        ((EditText) activity.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.editTextLicense)).setText(licence);
    }

    /**
     * Shared by the login and register tests so that both buttons are held to the same refusal
     * behaviour.
     */
    private void assertRefused(int button) throws InterruptedException {
        LoginActivity activity = start();
        type(activity, "alice", "LIC-1");
        activity.findViewById(button).performClick();
        // This is checked right after the click and before the wait, so it proves the button stays
        // disabled while auth is running.
        assertFalse(activity.findViewById(R.id.log_in_btn).isEnabled());
        ProxyTestSupport.awaitAuthEnd(activity);

        // After the refusal the toast, the logged reason and the re-enabled buttons must all be
        // present together.
        assertEquals("Auth failed", ShadowToast.getTextOfLatestToast());
        String log = ((TextView) activity.findViewById(R.id.loginLogView)).getText().toString();
        assertTrue(log, log.contains("Login to auth failed, reason: licence server stand-in: licence for alice refused"));
        assertTrue(activity.findViewById(R.id.log_in_btn).isEnabled());
        assertTrue(activity.findViewById(R.id.register_btn).isEnabled());
    }

    @Test
    public void loginIsRefusedByTheLicenceServer() throws InterruptedException {
        assertRefused(R.id.log_in_btn);
    }

    @Test
    public void registerIsRefusedByTheLicenceServer() throws InterruptedException {
        assertRefused(R.id.register_btn);
    }

    @Test
    public void emptyFieldGivesToastAndStartsNoAuth() {
        LoginActivity activity = start();
        // A licence made only of spaces is rejected like an empty one, which shows the input is
        // trimmed before it is checked.
        type(activity, "alice", "   ");
        activity.findViewById(R.id.log_in_btn).performClick();
        // The toast is posted to the main looper, so the looper has to run before the toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter a valid username and license", ShadowToast.getTextOfLatestToast());
        // No auth started, so the button was never disabled.
        assertTrue(activity.findViewById(R.id.log_in_btn).isEnabled());
    }

    @Test
    public void saveBoxKeepsOrClearsCredentials() throws InterruptedException {
        LoginActivity activity = start();
        type(activity, "bob", "LIC-2");
        ((CheckBox) activity.findViewById(R.id.checkboxSaveCreds)).setChecked(true);
        // With the save box checked, a finished auth writes both fields to the preferences.
        activity.findViewById(R.id.log_in_btn).performClick();
        ProxyTestSupport.awaitAuthEnd(activity);
        assertEquals("bob", prefs.getString("savedUsername", null));
        assertEquals("LIC-2", prefs.getString("savedLicense", null));

        // A new activity reads the saved values when it is created, filling in the username and
        // ticking the box.
        LoginActivity again = start();
        assertEquals("bob", ((EditText) again.findViewById(R.id.editTextUsername)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkboxSaveCreds)).isChecked());
        ((CheckBox) again.findViewById(R.id.checkboxSaveCreds)).setChecked(false);
        // Logging in with the box unticked removes the saved username again.
        again.findViewById(R.id.log_in_btn).performClick();
        ProxyTestSupport.awaitAuthEnd(again);
        assertNull(prefs.getString("savedUsername", null));
    }
}
