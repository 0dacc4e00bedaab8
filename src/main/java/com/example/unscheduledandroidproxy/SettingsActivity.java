package com.example.unscheduledandroidproxy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {

    // UI-Elemente
    private TextView tvUsername, tvDisplayName, tvLicenseRole, tvLicenseKey, tvAuthPassword;
    private TextView logTextView;
    private ScrollView logScrollView;
    private SwitchCompat switchShowPing, switchCheckUserAccount, switchPanic, switchLeaveOnMod, switchBanAll, switchUnaccessOnMod;
    private SwitchCompat switchVisualMod, switchBlink, switchVisualClothes, switchShowVisualClothesToOthers, switchLegendTitle, switchDrTitleEnabled;
    private SwitchCompat switchAntiGravity, switchAntiPunch, switchAntiZombie;
    private SwitchCompat switchAutoFarm, switchHarvest, switchHarvestProviders, switchPlant, switchAutoCollect;
    private SwitchCompat switchSpamColor, switchSpamRunning, switchTalkWithMe, switchAutoSurgActive;
    private EditText editTextAutoFarmDelay, editTextAutoSurgDelay;

    // Handler für periodische Log-Updates
    private final Handler logHandler = new Handler(Looper.getMainLooper());
    private String lastLogText = "";
    private static final int LOG_REFRESH_INTERVAL_MS = 1000;

    private final Runnable logUpdater = new Runnable() {
        @Override
        public void run() {
            updateLogs();
            logHandler.postDelayed(this, LOG_REFRESH_INTERVAL_MS);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ressourcen über AppResourceIds auflösen
        setContentView(AppResourceIds.layout.activity_settings_custom);

        // Toolbar setup
        Toolbar toolbar = findViewById(AppResourceIds.id.settings_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // UI-Elemente initialisieren
        tvUsername = findViewById(AppResourceIds.id.tvUsername);
        tvDisplayName = findViewById(AppResourceIds.id.tvDisplayName);
        tvLicenseRole = findViewById(AppResourceIds.id.tvLicenseRole);
        tvLicenseKey = findViewById(AppResourceIds.id.tvLicenseKey);
        tvAuthPassword = findViewById(AppResourceIds.id.tvAuthPassword);

        switchShowPing = findViewById(AppResourceIds.id.switchShowPing);
        switchCheckUserAccount = findViewById(AppResourceIds.id.switchCheckUserAccount);
        switchPanic = findViewById(AppResourceIds.id.switchPanic);
        switchLeaveOnMod = findViewById(AppResourceIds.id.switchLeaveOnMod);
        switchBanAll = findViewById(AppResourceIds.id.switchBanAll);
        switchUnaccessOnMod = findViewById(AppResourceIds.id.switchUnaccessOnMod);

        switchVisualMod = findViewById(AppResourceIds.id.switchVisualMod);
        switchBlink = findViewById(AppResourceIds.id.switchBlink);
        switchVisualClothes = findViewById(AppResourceIds.id.switchVisualClothes);
        switchShowVisualClothesToOthers = findViewById(AppResourceIds.id.switchShowVisualClothesToOthers);
        switchLegendTitle = findViewById(AppResourceIds.id.switchLegendTitle);
        switchDrTitleEnabled = findViewById(AppResourceIds.id.switchDrTitleEnabled);

        switchAntiGravity = findViewById(AppResourceIds.id.switchAntiGravity);
        switchAntiPunch = findViewById(AppResourceIds.id.switchAntiPunch);
        switchAntiZombie = findViewById(AppResourceIds.id.switchAntiZombie);

        switchAutoFarm = findViewById(AppResourceIds.id.switchAutoFarm);
        editTextAutoFarmDelay = findViewById(AppResourceIds.id.editTextAutoFarmDelay);
        switchHarvest = findViewById(AppResourceIds.id.switchHarvest);
        switchHarvestProviders = findViewById(AppResourceIds.id.switchHarvestProviders);
        switchPlant = findViewById(AppResourceIds.id.switchPlant);
        switchAutoCollect = findViewById(AppResourceIds.id.switchAutoCollect);

        switchSpamColor = findViewById(AppResourceIds.id.switchSpamColor);
        switchSpamRunning = findViewById(AppResourceIds.id.switchSpamRunning);
        switchTalkWithMe = findViewById(AppResourceIds.id.switchTalkWithMe);
        switchAutoSurgActive = findViewById(AppResourceIds.id.switchAutoSurgActive);
        editTextAutoSurgDelay = findViewById(AppResourceIds.id.editTextAutoSurgDelay);

        logTextView = findViewById(AppResourceIds.id.logTextView);
        logScrollView = findViewById(AppResourceIds.id.logScrollView);

        // GlobalState Instanz holen
        final GlobalState globalState = GlobalState.getInstance();

        // --- Lade Daten und setze UI-Elemente ---

        // Info-Felder
        tvUsername.setText("Username: " + (globalState.AuthUsername != null ? globalState.AuthUsername : "N/A"));
        tvDisplayName.setText("Display Name: " + (globalState.displayName != null ? globalState.displayName : "N/A"));
        tvLicenseRole.setText("License Role: " + (globalState.licenseRole != null ? globalState.licenseRole : "N/A"));
        tvLicenseKey.setText("License Key: " + (globalState.licenseKey != null ? globalState.licenseKey : "N/A"));
        tvAuthPassword.setText("Auth Password: " + (globalState.authPassword != null ? globalState.authPassword : "N/A"));

        // Switch-Zustände (aus globalState lesen)
        switchShowPing.setChecked(globalState.showPing);
        switchCheckUserAccount.setChecked(globalState.checkUserAccount);
        switchPanic.setChecked(globalState.panic);
        switchLeaveOnMod.setChecked(globalState.leaveOnMod);
        switchBanAll.setChecked(globalState.banAll);
        switchUnaccessOnMod.setChecked(globalState.unAccessOnMod);

        switchVisualMod.setChecked(globalState.visualMod);
        switchBlink.setChecked(globalState.isBlinkActive);
        switchVisualClothes.setChecked(globalState.visualClothes);
        switchShowVisualClothesToOthers.setChecked(globalState.showVisualClothesToOthers);
        switchLegendTitle.setChecked(globalState.legendTitleEnabled);
        switchDrTitleEnabled.setChecked(globalState.drTitleEnabled);

        switchAntiGravity.setChecked(globalState.isAntiGravityActive);
        switchAntiPunch.setChecked(globalState.isAntiPunchActive);
        switchAntiZombie.setChecked(globalState.isAntiZombieActive);

        switchAutoFarm.setChecked(globalState.isAutoFarmActive);
        editTextAutoFarmDelay.setText(String.valueOf(globalState.autoFarmDelay));
        switchHarvest.setChecked(globalState.isHarvestActive);
        switchHarvestProviders.setChecked(globalState.isHarvestProvidersActive);
        switchPlant.setChecked(globalState.isPlantActive);
        switchAutoCollect.setChecked(globalState.autoCollect);

        switchSpamColor.setChecked(globalState.spamColorEnabled);
        // Setze Spam-Startzustand basierend auf globalState
        switchSpamRunning.setChecked(globalState.isSpamRunning);
        switchTalkWithMe.setChecked(globalState.talkWithMe);
        switchAutoSurgActive.setChecked(globalState.isAutoSurgActive);
        editTextAutoSurgDelay.setText(String.valueOf(globalState.autoSurgDelay));


        // --- Setze Listener (direkte Zuweisung an globalState) ---

        // Haupt-Schalter
        switchShowPing.setOnCheckedChangeListener((buttonView, isChecked) -> applyShowPing(globalState, buttonView, isChecked));
        switchCheckUserAccount.setOnCheckedChangeListener((buttonView, isChecked) -> applyCheckUserAccount(globalState, buttonView, isChecked));
        switchPanic.setOnCheckedChangeListener((buttonView, isChecked) -> applyPanic(globalState, buttonView, isChecked));
        switchLeaveOnMod.setOnCheckedChangeListener((buttonView, isChecked) -> applyLeaveOnMod(globalState, buttonView, isChecked));
        switchBanAll.setOnCheckedChangeListener((buttonView, isChecked) -> applyBanAll(globalState, buttonView, isChecked));
        switchUnaccessOnMod.setOnCheckedChangeListener((buttonView, isChecked) -> applyUnAccessOnMod(globalState, buttonView, isChecked));

        // Exploits
        switchVisualMod.setOnCheckedChangeListener((buttonView, isChecked) -> applyVisualMod(globalState, buttonView, isChecked));
        switchBlink.setOnCheckedChangeListener((buttonView, isChecked) -> applyBlinkActive(globalState, buttonView, isChecked));
        switchVisualClothes.setOnCheckedChangeListener((buttonView, isChecked) -> applyVisualClothes(globalState, buttonView, isChecked));
        switchShowVisualClothesToOthers.setOnCheckedChangeListener((buttonView, isChecked) -> applyShowVisualClothesToOthers(globalState, buttonView, isChecked));
        switchLegendTitle.setOnCheckedChangeListener((buttonView, isChecked) -> applyLegendTitleEnabled(globalState, buttonView, isChecked));
        switchDrTitleEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> applyDrTitleEnabled(globalState, buttonView, isChecked));

        // Counter
        switchAntiGravity.setOnCheckedChangeListener((buttonView, isChecked) -> applyAntiGravityActive(globalState, buttonView, isChecked));
        switchAntiPunch.setOnCheckedChangeListener((buttonView, isChecked) -> applyAntiPunchActive(globalState, buttonView, isChecked));
        switchAntiZombie.setOnCheckedChangeListener((buttonView, isChecked) -> applyAntiZombieActive(globalState, buttonView, isChecked));

        // Gardening
        switchAutoFarm.setOnCheckedChangeListener((buttonView, isChecked) -> applyAutoFarmActive(globalState, buttonView, isChecked));
        switchHarvest.setOnCheckedChangeListener((buttonView, isChecked) -> applyHarvestActive(globalState, buttonView, isChecked));
        switchHarvestProviders.setOnCheckedChangeListener((buttonView, isChecked) -> applyHarvestProvidersActive(globalState, buttonView, isChecked));
        switchPlant.setOnCheckedChangeListener((buttonView, isChecked) -> applyPlantActive(globalState, buttonView, isChecked));
        switchAutoCollect.setOnCheckedChangeListener((buttonView, isChecked) -> applyAutoCollect(globalState, buttonView, isChecked));

        // Auto Spam / Others
        switchSpamColor.setOnCheckedChangeListener((buttonView, isChecked) -> applySpamColorEnabled(globalState, buttonView, isChecked));
        switchSpamRunning.setOnCheckedChangeListener((buttonView, isChecked) -> applySpamRunning(globalState, buttonView, isChecked));
        switchTalkWithMe.setOnCheckedChangeListener((buttonView, isChecked) -> applyTalkWithMe(globalState, buttonView, isChecked));
        switchAutoSurgActive.setOnCheckedChangeListener((buttonView, isChecked) -> applyAutoSurgActive(globalState, buttonView, isChecked));

        // EditTexts
        editTextAutoFarmDelay.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    globalState.autoFarmDelay = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Ungültige Eingabe ignorieren
                }
            }
            public void afterTextChanged(Editable s) {}
        });

        editTextAutoSurgDelay.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    globalState.autoSurgDelay = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Ungültige Eingabe ignorieren
                }
            }
            public void afterTextChanged(Editable s) {}
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        logHandler.removeCallbacks(logUpdater); // Updater stoppen
    }

    @Override
    public void onResume() {
        super.onResume();
        logHandler.post(logUpdater); // Updater starten
    }

    // ===== Logik-Methoden =====
    // Private statische Helfer, die von den Listenern aufgerufen werden.

    private static void applyShowPing(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.showPing = isChecked;
    }

    private static void applyCheckUserAccount(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.checkUserAccount = isChecked;
    }

    private static void applyLegendTitleEnabled(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.legendTitleEnabled = isChecked;
    }

    private static void applyDrTitleEnabled(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.drTitleEnabled = isChecked;
    }

    private static void applyAntiGravityActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isAntiGravityActive = isChecked;
    }

    private static void applyAntiPunchActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isAntiPunchActive = isChecked;
    }

    private static void applyAntiZombieActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isAntiZombieActive = isChecked;
    }

    private static void applyAutoFarmActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isAutoFarmActive = isChecked;
    }

    private static void applyHarvestActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isHarvestActive = isChecked;
    }

    private static void applyHarvestProvidersActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isHarvestProvidersActive = isChecked;
    }

    private static void applyPlantActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isPlantActive = isChecked;
    }

    private static void applyAutoCollect(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.autoCollect = isChecked;
    }

    private static void applyPanic(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.panic = isChecked;
    }

    private static void applySpamColorEnabled(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.spamColorEnabled = isChecked;
    }

    private static void applySpamRunning(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isSpamRunning = isChecked;
    }

    private static void applyTalkWithMe(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.talkWithMe = isChecked;
    }

    private static void applyAutoSurgActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isAutoSurgActive = isChecked;
    }

    private static void applyLeaveOnMod(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.leaveOnMod = isChecked;
    }

    private static void applyBanAll(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.banAll = isChecked;
    }

    private static void applyUnAccessOnMod(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.unAccessOnMod = isChecked;
    }

    private static void applyVisualMod(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.visualMod = isChecked;
    }

    private static void applyBlinkActive(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.isBlinkActive = isChecked;
    }

    private static void applyVisualClothes(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.visualClothes = isChecked;
    }

    private static void applyShowVisualClothesToOthers(GlobalState globalState, CompoundButton buttonView, boolean isChecked) {
        globalState.showVisualClothesToOthers = isChecked;
    }


    // ===== Private Log-Helfer-Methoden =====

    private void updateLogs() {
        StringBuilder newLogs = new StringBuilder();
        for (String log : LogBuffer.getLogs()) {
            newLogs.append(log).append("\n");
        }
        // Prüfe, ob sich die Logs geändert haben
        String currentText = newLogs.toString();
        if (!currentText.equals(lastLogText)) {
            lastLogText = currentText;
            logTextView.setText(currentText);
            // Scrolle automatisch nach unten, wenn sich die Logs geändert haben
            logScrollView.post(this::autoScrollLogs);
        }
    }

    private void autoScrollLogs() {
        int scrollThreshold = 100; // Pixel von unten
        // Nur scrollen, wenn der User nahe am unteren Ende ist
        if (logScrollView.getScrollY() + logScrollView.getHeight() >= logTextView.getHeight() - scrollThreshold ) {
            logScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

}
