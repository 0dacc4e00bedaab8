/*
 * Runs the login screen: it reads a username and license, can store them, and authenticates
 * against a server over ENet on a background thread. onCreate restores the saved values and may
 * start an attempt at once. The Login and Register buttons go through saveCredsIfNeeded and then
 * attemptAuth, which starts runAuthThread unless one is already running. That thread connects,
 * sends one auth packet after the connect event, and reacts to server replies until failure or
 * disconnect, opening MainActivity on the first success. While the screen is resumed, a
 * main-thread Handler repaints the shared LogBuffer into the on-screen log once per second.
 */
package com.example.unscheduledandroidproxy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class LoginActivity extends androidx.appcompat.app.AppCompatActivity   {

    private static final String TAG = "LoginActivity";

    private EditText usernameEditText, licenseEditText;
    private Button loginButton, registerButton;
    private CheckBox checkboxSaveCreds;
    /**
     * Set only by the auth thread after the first success packet, so later success packets in the
     * same run don't open MainActivity again.
     */
    private boolean hasLoggedOn = false;

    private static final int REFRESH_INTERVAL_MS = 1000;
    private TextView loginLogView;
    private ScrollView loginLogScrollView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Text last written to loginLogView; updateLogs compares against it so an unchanged buffer
     * causes no setText and no scroll.
     */
    private String lastLogText = "";
    /**
     * Reschedules itself REFRESH_INTERVAL_MS after each refresh; onResume starts the chain and
     * onPause removes it.
     */
    private final Runnable logUpdater = new Runnable() {
        @Override
        public void run() {
            updateLogs();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Prevents two concurrent auth threads: attemptAuth sets it before the thread starts and
     * runAuthThread's finally block clears it. Volatile so the UI thread sees the worker's reset.
     */
    private volatile boolean authThreadRunning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        usernameEditText = this.findViewById(R.id.editTextUsername);
        licenseEditText = this.findViewById(R.id.editTextLicense);
        loginButton = this.findViewById(R.id.log_in_btn);
        registerButton = this.findViewById(R.id.register_btn);
        checkboxSaveCreds = this.findViewById(R.id.checkboxSaveCreds);
        loginLogView = this.findViewById(R.id.loginLogView);
        loginLogScrollView = this.findViewById(R.id.loginLogScrollView);

        SharedPreferences prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        boolean isLoggedIn = prefs.getBoolean("loggedIn", false);
        boolean rememberMe = prefs.getBoolean("rememberMe", false);

        // Auto-login needs both flags: loggedIn is written only after a successful auth, and
        // rememberMe only when the box was checked.
        if (isLoggedIn && rememberMe) {
            // Only auto-login if the user explicitly saved credentials
            String username = prefs.getString("savedUsername", "");
            String license = prefs.getString("savedLicense", "");
            if (!username.isEmpty() && !license.isEmpty()) {
                attemptAuth(username, license, false);
            }
        }

        // Fields are prefilled from storage whether or not auto-login ran, with empty strings when
        // nothing was saved.
        usernameEditText.setText(prefs.getString("savedUsername", ""));
        licenseEditText.setText(prefs.getString("savedLicense", ""));
        checkboxSaveCreds.setChecked(rememberMe);

        loginButton.setOnClickListener(this::onLoginClick);
        registerButton.setOnClickListener(this::onRegisterClick);

    }

    /**
     * When the box is unchecked, clear() wipes every key in AppPrefs, including loggedIn and
     * rememberMe, so the next launch will not auto-login.
     */
    private void saveCredsIfNeeded(String user, String license) {
        SharedPreferences.Editor editor = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit();
        if (checkboxSaveCreds.isChecked()) {
            editor.putBoolean("rememberMe", true);
            editor.putString("savedUsername", user);
            editor.putString("savedLicense", license);
        } else {
            editor.clear(); // forget saved credentials
        }
        editor.apply();
    }


    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(logUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // post runs the first refresh immediately rather than after one interval.
        handler.post(logUpdater);
    }

    /**
     * Joins every LogBuffer line with a trailing newline and touches the views only when the
     * joined text differs from lastLogText.
     */
    private void updateLogs() {
        StringBuilder sb = new StringBuilder();
        for (String line : LogBuffer.getLogs()) {
            sb.append(line).append("\n");
        }
        String newText = sb.toString();
        if (!newText.equals(lastLogText)) {
            lastLogText = newText;
            loginLogView.setText(newText);

            // Posted so the check runs after the TextView lays out the new text. With content
            // height 2000, viewport 800 and scrollY 1150, 1950 >= 1900 so it scrolls; at scrollY
            // 1000, 1800 < 1900 and the user's position is left alone.
            loginLogScrollView.post(() -> {
                // Only auto-scroll if close to the bottom
                if (loginLogScrollView.getScrollY() + loginLogScrollView.getHeight() >= loginLogView.getHeight() - 100) {
                    loginLogScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    private void onLoginClick(View view) {
        String username = usernameEditText.getText().toString().trim();
        String license = licenseEditText.getText().toString().trim();



        // Saving happens before validation, so empty fields are still stored (or the prefs
        // cleared) even when attemptAuth rejects them.
        saveCredsIfNeeded(username, license);
        attemptAuth(username, license, false);
    }

    private void onRegisterClick(View view) {
        String username = usernameEditText.getText().toString().trim();
        String license = licenseEditText.getText().toString().trim();


        saveCredsIfNeeded(username, license);
        // isRegister=true makes the auth thread send a register packet instead of a license check.
        attemptAuth(username, license, true);
    }

    private void attemptAuth(String username,
                             String license,
                             boolean isRegister) {
        Log.i(TAG,"attemptAuth() called. isRegister=" + isRegister);

        // Checks the trimmed values from the click handlers, or the saved values as read in
        // onCreate.
        if (username.isEmpty() || license.isEmpty()) {

            showToast("Please enter a valid username and license");
            Log.i(TAG,"Username or license empty");

            return;
        }

        // We check if are already running the auth thread
        if (authThreadRunning) {

            showToast("Please wait...");

            Log.i(TAG,"Auth thread already running, skipping");
            return;

        } else {
            Log.i(TAG,"Auth thread starting...");

            // The flag is set on the calling thread before the worker starts, so a second click
            // during startup already sees it; the callers here are onCreate and the click
            // handlers, all on the UI thread.
            authThreadRunning = true;
            runOnUiThread(this::disableAuthButtons);
            new Thread(() -> runAuthThread(isRegister, username, license)).start();
        }

    }

    /**
     * Runs the native ENet lifecycle for one attempt: initialize, create a host, connect, then
     * loop on hostService until auth fails, the server disconnects or an exception is thrown.
     * Early returns and exceptions all reach the finally block, which resets the running flag,
     * tears down native state and re-enables the buttons.
     */
    private void runAuthThread(boolean isRegister, String username, String license) {
        // Handles start at 0, the value the checks below treat as a failed creation, and the value
        // finally receives if creation never happened.
        long host = 0;
        long peer = 0;

        try {
            Log.i(TAG, "Calling NativeENet.initialize()");

            int initResult = NativeENet.initialize();

            Log.i(TAG, "ENet init result = " + initResult);
            if (initResult != 0) {
                showToast("ENet failed");
                return;
            }

            Log.i(TAG, "Creating ENet host...");

            host = NativeENet.createHost();

            if (host == 0) {
                showToast("Failed to create ENet host");
                return;
            }

            Log.i(TAG, "ENet host created: " + host);
            Log.i(TAG, "Connecting to server...");

            peer = NativeENet.connect(host,

                    getSharedPreferences("ProxySettings", MODE_PRIVATE).getString("authServer", "127.0.0.1"),

                    30650,

                    2,

                    0);

            if (peer == 0) {

                showToast("ENet connect failed");

                return;
            }

            Log.i(TAG, "Peer created: " + peer);

            NativeENet.hostFlush(host);
            Log.i(TAG, "hostFlush called");

            // Hands the host and peer handles to AuthConnection before any events are processed.
            AuthConnection.set(host, peer);

            boolean running = true;
            boolean sentAuth = false;

            while (running) {
                Log.i(TAG, "Calling hostService()");

                // Waits up to 15000 ms; a null result means no event and the loop polls again, so
                // with no events the thread keeps waiting.
                byte[] rawEvent = NativeENet.hostService(host,

                        15000);

                if (rawEvent == null) {
                    Log.i(TAG, "hostService returned null (timeout / no event)");
                    continue;
                }

                // An array shorter than four bytes yields type -1, which matches none of the
                // branches below.
                ENetEvent event = convertBytesToEvent(rawEvent);
                Log.i(TAG, "ENet Event type: " + event.eventType);

                // 1 = connect event
                if (event.eventType == 1

                        && !sentAuth) {

                    Log.i(TAG, "ENet CONNECT received, sending auth packet");

                    // ANDROID_ID is sent as the device identifier in both packet kinds.
                    String deviceId = Settings.Secure.getString(
                            getContentResolver(),
                            Settings.Secure.ANDROID_ID
                    );

                    byte[] authPacket;

                    if (isRegister) {
                        authPacket = NativeENet.createAuthRegisterPacket(
                                username,
                                license,
                                deviceId
                        );


                    } else {
                        authPacket = NativeENet.createAuthCheckLicensePacket(

                                username,

                                license,

                                deviceId);





                    }

                    NativeENet.peerSend(peer, authPacket, 1);

                    NativeENet.hostFlush(host);

                    Log.i(TAG, "Auth packet sent and flushed");

                    // Stops a repeated connect event in this loop from resending the packet.
                    sentAuth = true;
                }

                // 3 = receive event
                if (event.eventType == 3) {

                    Log.i(TAG, "Received packet from server");

                    // Payload bytes become a Protocol.Packet, then a typed action; only a
                    // VarListAction is acted on, chosen by actionId.
                    Protocol.Packet packet = deserializePacketFromBytes(event.packetData);
                    Protocol.Action actionPacket = Protocol.deserializeAction(packet);
                    Log.i(TAG, "Parsed actionId: " + packet.actionId);



                    if (actionPacket instanceof Protocol.VarListAction) {

                        Protocol.VarListAction varList = (Protocol.VarListAction) actionPacket;

                        Log.i(TAG, "VarListAction received. Item count: " + varList.items.size());

                        if (packet.actionId == Protocol.ACTION_AUTH_SUCCESS) {

                            if (!hasLoggedOn) {

                                Log.i(TAG, "AUTH SUCCESS");
                                showToast("Login success");

                                LogBuffer.log("[LOGIN]", "Login is a success");

                                getSharedPreferences("AppPrefs", MODE_PRIVATE)
                                        .edit()
                                        .putBoolean("loggedIn", true)
                                        .apply();

                                runOnUiThread(() ->
                                        openMainActivity(username, license, isRegister)
                                );
                                hasLoggedOn = true;

                            }
                            // Runs on every success packet, not just the first; an empty item list
                            // throws here and the catch block ends the thread.
                            Log.i(TAG,varList.items.get(0));
                            AuthResponseParser.handle(varList.items.get(0));

                        } else if (packet.actionId == Protocol.ACTION_AUTH_FAIL) {

                            Log.i(TAG, "AUTH FAILED");

                            showToast("Auth failed");

                            // The first list item is the failure reason when present.
                            LogBuffer.log("[LOGIN]", "Login to auth failed, reason: " + (varList.items.size() > 0 ? varList.items.get(0) : "Unknown reason"));

                            // Failure ends the loop but success does not, so after login the
                            // thread keeps servicing the connection until a disconnect.
                            running = false;
                        } else {

                            Log.i(TAG, "Unhandled VarListAction with actionId: " + packet.actionId);

                        }

                    } else {
                        Log.i(TAG, "Received non-VarListAction: " + actionPacket.getClass().getSimpleName());
                    }
                }

                // 2 = disconnect event
                if (event.eventType == 2) {

                    Log.i(TAG, "ENet DISCONNECT received");
                    showToast("Disconnected");
                    running = false;

                }
            }

        } catch (Exception e) {

            Log.e(TAG, "Exception in auth thread", e);

        } finally {

            Log.i(TAG, "Cleaning up auth thread");
            // Cleared before teardown, so a new attempt can start while the native calls below are
            // still running.
            authThreadRunning = false;

            NativeENet.destroyHost(host);
            NativeENet.deinitialize();
            runOnUiThread(this::enableAuthButtons);
        }
    }

    private void disableAuthButtons() {
        loginButton.setEnabled(false);
        registerButton.setEnabled(false);
    }

    private void enableAuthButtons() {
        loginButton.setEnabled(true);
        registerButton.setEnabled(true);
    }

    // Moves to MainActivity
    private void openMainActivity(String user, String license, boolean isRegister) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("username", user);
        intent.putExtra("license", license);
        intent.putExtra("mode", isRegister ? "register" : "login");
        startActivity(intent);
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();

    }

    /**
     * Callable from the auth thread because the toast is posted to the UI thread.
     */
    private void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Reads the first four bytes as a big-endian int type and copies the rest as payload:
     * {0,0,0,3,7,9} gives type 3 (receive) with payload {7,9}.
     */
    private ENetEvent convertBytesToEvent(byte[] raw) {
        if (raw == null || raw.length < 4) {
            return new ENetEvent(-1, new byte[0]);
        }

        int type = ((raw[0] & 0xFF) << 24) |
                ((raw[1] & 0xFF) << 16) |
                ((raw[2] & 0xFF) << 8) |
                (raw[3] & 0xFF);

        byte[] payload = new byte[raw.length - 4];
        System.arraycopy(raw, 4, payload, 0, payload.length);

        return new ENetEvent(type, payload);
    }

    private Protocol.Packet deserializePacketFromBytes(byte[] data) {
        return Protocol.deserializePacket(data);
    }

}
