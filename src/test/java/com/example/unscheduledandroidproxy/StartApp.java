/*
 * Runs the login screen as a JUnit test so the app can be started from the build tool. Unset
 * properties become empty fields, and nothing is asserted: the printed screen, button states,
 * latest toast and log pane are the whole result.
 */
package com.example.unscheduledandroidproxy;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app under Robolectric from the launcher activity, types the
 * username and licence given as -Dlogin.user and -Dlogin.licence, presses Login and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextUsername)).setText(System.getProperty("login.user", ""));
        ((EditText) activity.findViewById(R.id.editTextLicense)).setText(System.getProperty("login.licence", ""));
        activity.findViewById(R.id.log_in_btn).performClick();
        // awaitAuthEnd idles the main looper until Login is enabled again and the log buffer holds
        // an entry, but gives up after 500 rounds of 10 ms, so a slower login is printed mid-way.
        ProxyTestSupport.awaitAuthEnd(activity);

        System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
        for (int id : new int[]{R.id.loginTitle, R.id.editTextUsername, R.id.editTextLicense, R.id.checkboxSaveCreds}) {
            TextView view = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
        }
        for (int id : new int[]{R.id.log_in_btn, R.id.register_btn}) {
            Button button = activity.findViewById(id);
            System.out.println(button.getText() + " button: " + (button.isEnabled() ? "enabled" : "disabled"));
        }
        // ShadowToast gives null when no toast was shown, which prints as "toast: null".
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== log pane");
        System.out.println(((TextView) activity.findViewById(R.id.loginLogView)).getText());
    }
}
