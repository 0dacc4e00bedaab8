/*
 * Drives SettingsActivity under Robolectric and checks that it shows the stored username and that
 * each listed switch and both delay fields write into the matching public field of the GlobalState
 * singleton. The switch table pairs a view id with a field name, and reflection reads the field by
 * that name, so one loop covers every row.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each row is {view id, GlobalState field name}; getField only finds public fields and
     * getBoolean only reads boolean ones, so a misspelt or non-boolean name makes the test throw
     * rather than pass.
     */
    private static final Object[][] SWITCHES = {
            {R.id.switchShowPing, "showPing"}, {R.id.switchCheckUserAccount, "checkUserAccount"},
            {R.id.switchPanic, "panic"}, {R.id.switchLeaveOnMod, "leaveOnMod"}, {R.id.switchBanAll, "banAll"},
            {R.id.switchUnaccessOnMod, "unAccessOnMod"}, {R.id.switchVisualMod, "visualMod"},
            {R.id.switchBlink, "isBlinkActive"}, {R.id.switchVisualClothes, "visualClothes"},
            {R.id.switchShowVisualClothesToOthers, "showVisualClothesToOthers"},
            {R.id.switchLegendTitle, "legendTitleEnabled"}, {R.id.switchDrTitleEnabled, "drTitleEnabled"},
            {R.id.switchAntiGravity, "isAntiGravityActive"}, {R.id.switchAntiPunch, "isAntiPunchActive"},
            {R.id.switchAntiZombie, "isAntiZombieActive"}, {R.id.switchAutoFarm, "isAutoFarmActive"},
            {R.id.switchHarvest, "isHarvestActive"}, {R.id.switchHarvestProviders, "isHarvestProvidersActive"},
            {R.id.switchPlant, "isPlantActive"}, {R.id.switchAutoCollect, "autoCollect"},
            {R.id.switchSpamColor, "spamColorEnabled"}, {R.id.switchSpamRunning, "isSpamRunning"},
            {R.id.switchTalkWithMe, "talkWithMe"}, {R.id.switchAutoSurgActive, "isAutoSurgActive"},
    };

    @Test
    public void showsTheProfileAndSetsEverySwitchAndDelay() throws Exception {
        GlobalState gs = GlobalState.getInstance();
        gs.AuthUsername = "dave";
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Username: dave", ((TextView) activity.findViewById(R.id.tvUsername)).getText().toString());

        // Each switch is set to the opposite of its field's current value and then back, so both
        // the checked and unchecked paths are tested and the field ends as it began; the field
        // name is the assertion message, so a failure names the row.
        for (Object[] row : SWITCHES) {
            CompoundButton button = activity.findViewById((Integer) row[0]);
            java.lang.reflect.Field field = GlobalState.class.getField((String) row[1]);
            boolean before = field.getBoolean(gs);
            button.setChecked(!before);
            assertEquals(row[1].toString(), !before, field.getBoolean(gs));
            button.setChecked(before);
            assertEquals(row[1].toString(), before, field.getBoolean(gs));
        }

        ((EditText) activity.findViewById(R.id.editTextAutoFarmDelay)).setText("250");
        ((EditText) activity.findViewById(R.id.editTextAutoSurgDelay)).setText("x");
        ((EditText) activity.findViewById(R.id.editTextAutoSurgDelay)).setText("125");
        // The delays are checked only after all three entries: typing "x" before "125" threw
        // nothing and did not stop autoSurgDelay from reaching 125.
        assertEquals(250, gs.autoFarmDelay);
        assertEquals(125, gs.autoSurgDelay);
        assertTrue(activity.getSupportActionBar() != null);
    }
}
