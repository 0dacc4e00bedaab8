/*
 * Checks that QuickTogglesActivity writes its three switches and its spam text field straight into
 * the GlobalState singleton, setting each flag to the opposite of its current value so the test
 * holds whatever state earlier tests left, and putting the flags back at the end.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickTogglesActivityTest {

    @Test
    public void switchesAndSpamTextSetGlobalState() {
        GlobalState gs = GlobalState.getInstance();
        // The starting values are saved so each switch can be flipped and restored afterwards;
        // spamText is overwritten and not put back.
        boolean visual = gs.visualMod, pathing = gs.findPathing, farm = gs.isAutoFarmActive;
        QuickTogglesActivity activity = Robolectric.buildActivity(QuickTogglesActivity.class).setup().get();

        ((Switch) activity.findViewById(R.id.switch_visualMod)).setChecked(!visual);
        ((Switch) activity.findViewById(R.id.switch_findPathing)).setChecked(!pathing);
        ((Switch) activity.findViewById(R.id.switch_autoFarm)).setChecked(!farm);
        ((EditText) activity.findViewById(R.id.editSpamText)).setText("buying dirt");

        assertEquals(!visual, gs.visualMod);
        assertEquals(!pathing, gs.findPathing);
        assertEquals(!farm, gs.isAutoFarmActive);
        assertEquals("buying dirt", gs.spamText);
        gs.visualMod = visual;
        gs.findPathing = pathing;
        gs.isAutoFarmActive = farm;
    }
}
