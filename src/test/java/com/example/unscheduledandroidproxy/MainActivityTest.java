/*
 * Checks what MainActivity and the started proxy do at start-up: the chat commands are registered,
 * login intent extras end up as the GlobalState profile, LogBuffer keeps every line written from
 * several threads at once, and the main buttons open their screens and the logs pane. setUp starts
 * the proxy and empties the native log, so each test reads only its own output.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ProxyTestSupport.startProxy();
        ProxyTestSupport.clearNativeLines();
    }

    @Test
    public void startUpRegistersTheChatCommands() {
        assertTrue(CommandManager.findAndExecuteCommand("/calc 2*(3+4)"));
        String out = ProxyTestSupport.nativeText();
        // 2*(3+4) = 14, so the expected text is the code "`2" followed by "14.0".
        assertTrue(out, out.contains("2*(3+4) = `214.0"));
    }

    @Test
    public void loginExtrasBecomeTheProfile() {
        // The extras "username", "license" and "mode" are what the activity turns into
        // AuthUsername and licenseKey.
        Intent intent = new Intent().putExtra("username", "carol").putExtra("license", "LIC-9").putExtra("mode", "login");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals("carol", GlobalState.getInstance().AuthUsername);
        assertEquals("LIC-9", GlobalState.getInstance().licenseKey);
    }

    @Test
    public void logLinesFromSeveralThreadsAreAllKept() throws InterruptedException {
        java.util.List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int round = 0; round < 10; round++) {
            LogBuffer.clear();
            java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
            Thread[] workers = new Thread[4];
            for (int w = 0; w < workers.length; w++) {
                workers[w] = new Thread(() -> {
                    try {
                        go.await();
                        for (int i = 0; i < 250; i++) LogBuffer.log("[W]", "line " + i);
                    } catch (Throwable e) {
                        errors.add(e);
                    }
                });
                workers[w].start();
            }
            go.countDown();
            // Calls to getLogs run at the same time as the writes, as the log pane's reads would.
            for (int i = 0; i < 200; i++) LogBuffer.getLogs(); // the log pane reads meanwhile
            for (Thread worker : workers) worker.join();
            assertEquals(errors.toString(), 1000, LogBuffer.getLogs().size());
        }
    }

    @Test
    public void buttonsOpenSettingsTogglesAndLogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // getNextStartedActivity takes the started intents in order, so each assert checks the
        // screen opened by the click just before it.
        activity.findViewById(R.id.id_profile).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.id_visual).performClick();
        assertEquals(QuickTogglesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.id_farm_features).performClick();
        assertEquals(QuickTogglesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LogBuffer.log("[TEST]", "line for the logs pane");
        activity.findViewById(R.id.id_logs).performClick();
        // The logs pane fills in on the main looper, so the looper must run before the text is
        // read; the tag appears wrapped in an extra pair of brackets.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) activity.findViewById(R.id.logTextView)).getText().toString();
        assertTrue(shown, shown.contains("[[TEST]] line for the logs pane"));
    }
}
