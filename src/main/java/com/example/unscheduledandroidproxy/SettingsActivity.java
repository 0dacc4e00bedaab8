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
        switchShowPing.setOnCheckedChangeListener((b, c) -> applyShowPing(globalState, b, c));
        switchCheckUserAccount.setOnCheckedChangeListener((b, c) -> applyCheckUserAccount(globalState, b, c));
        switchPanic.setOnCheckedChangeListener((b, c) -> applyPanic(globalState, b, c));
        switchLeaveOnMod.setOnCheckedChangeListener((b, c) -> applyLeaveOnMod(globalState, b, c));
        switchBanAll.setOnCheckedChangeListener((b, c) -> applyBanAll(globalState, b, c));
        switchUnaccessOnMod.setOnCheckedChangeListener((b, c) -> applyUnAccessOnMod(globalState, b, c));

        // Exploits
        switchVisualMod.setOnCheckedChangeListener((b, c) -> applyVisualMod(globalState, b, c));
        switchBlink.setOnCheckedChangeListener((b, c) -> applyBlinkActive(globalState, b, c));
        switchVisualClothes.setOnCheckedChangeListener((b, c) -> applyVisualClothes(globalState, b, c));
        switchShowVisualClothesToOthers.setOnCheckedChangeListener((b, c) -> applyShowVisualClothesToOthers(globalState, b, c));
        switchLegendTitle.setOnCheckedChangeListener((b, c) -> applyLegendTitleEnabled(globalState, b, c));
        switchDrTitleEnabled.setOnCheckedChangeListener((b, c) -> applyDrTitleEnabled(globalState, b, c));

        // Counter
        switchAntiGravity.setOnCheckedChangeListener((b, c) -> applyAntiGravityActive(globalState, b, c));
        switchAntiPunch.setOnCheckedChangeListener((b, c) -> applyAntiPunchActive(globalState, b, c));
        switchAntiZombie.setOnCheckedChangeListener((b, c) -> applyAntiZombieActive(globalState, b, c));

        // Gardening
        switchAutoFarm.setOnCheckedChangeListener((b, c) -> applyAutoFarmActive(globalState, b, c));
        switchHarvest.setOnCheckedChangeListener((b, c) -> applyHarvestActive(globalState, b, c));
        switchHarvestProviders.setOnCheckedChangeListener((b, c) -> applyHarvestProvidersActive(globalState, b, c));
        switchPlant.setOnCheckedChangeListener((b, c) -> applyPlantActive(globalState, b, c));
        switchAutoCollect.setOnCheckedChangeListener((b, c) -> applyAutoCollect(globalState, b, c));

        // Auto Spam / Others
        switchSpamColor.setOnCheckedChangeListener((b, c) -> applySpamColorEnabled(globalState, b, c));
        switchSpamRunning.setOnCheckedChangeListener((b, c) -> applySpamRunning(globalState, b, c));
        switchTalkWithMe.setOnCheckedChangeListener((b, c) -> applyTalkWithMe(globalState, b, c));
        switchAutoSurgActive.setOnCheckedChangeListener((b, c) -> applyAutoSurgActive(globalState, b, c));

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
