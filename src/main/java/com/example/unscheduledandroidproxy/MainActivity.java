package com.example.unscheduledandroidproxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * Main screen, opened by LoginActivity after the licence check. Its first start in the process
 * sets the proxy going: commands, item index, HTTP server, ping thread and licence-message pump.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    private static final String TAG = "MainActivity";
    private static boolean proxyStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        GlobalState globalState = GlobalState.getInstance();
        Intent intent = getIntent();
        if (intent.getStringExtra("username") != null) globalState.AuthUsername = intent.getStringExtra("username");
        if (intent.getStringExtra("license") != null) globalState.licenseKey = intent.getStringExtra("license");

        findViewById(R.id.id_profile).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.id_visual).setOnClickListener(v -> startActivity(new Intent(this, QuickTogglesActivity.class)));
        findViewById(R.id.id_farm_features).setOnClickListener(v -> startActivity(new Intent(this, QuickTogglesActivity.class)));
        findViewById(R.id.id_logs).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_auth_logs, new LogsFragment())
                .commit());

        if (!proxyStarted) {
            proxyStarted = true;
            startProxy();
        }
    }

    private void startProxy() {
        ItemInfoRetriever.setIndex(ItemsDatDecoder.decodeItemsDat(this));
        CommandManager.registerCommands();
        Commands.settingsFile = new java.io.File(getFilesDir(), "settings.json");
        int httpPort = getSharedPreferences("ProxySettings", Context.MODE_PRIVATE).getInt("httpPort", 8080);
        try {
            new MyHttpServer(httpPort);
        } catch (IOException e) {
            Log.e(TAG, "HTTP server failed on port " + httpPort, e);
        }
        new Thread(new PingHandler(), "ping").start();
        AuthPacketPump.start();
    }
}
