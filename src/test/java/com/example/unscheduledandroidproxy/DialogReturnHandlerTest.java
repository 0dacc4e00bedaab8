package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Returns of the proxy's own dialogs, as the core hands them to DialogReturnHandler. */
@RunWith(RobolectricTestRunner.class)
public class DialogReturnHandlerTest {

    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        gs.getAutoPullNames().clear();
        ProxyTestSupport.startWithClient(new GlobalState.Player("me", 7, 70));
    }

    @After
    public void tearDown() {
        ProxyTestSupport.restoreClient();
        gs.speedInt = 250;
        gs.gravityInt = 1000;
        gs.isAutoSurgActive = false;
        gs.autoSurgDelay = 500;
        gs.getAutoPullNames().clear();
    }

    @Test
    public void speedPageSetsSpeedAndGravityAndSendsTheState() {
        assertTrue(DialogReturnHandler.handleDialogReturn(
                "action|dialog_return\ndialog_name|speedPage\nspeed|400\ngravity|600\n"));
        assertEquals(400f, gs.speedInt, 0f);
        assertEquals(600f, gs.gravityInt, 0f);
        assertTrue(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("speed=400 gravity=600"));
    }

    @Test
    public void surgSettingsSetsAutoSurgery() {
        assertTrue(DialogReturnHandler.handleDialogReturn(
                "action|dialog_return\ndialog_name|surgSettings\nautoSurgeryCB|1\nautoSurgDelay|350\nhelpSurgeryCB|0"));
        assertTrue(gs.isAutoSurgActive);
        assertEquals(350, gs.autoSurgDelay);
        assertFalse(gs.assistiveAutoSurg);
    }

    @Test
    public void otherDialogsAreNotConsumed() {
        assertFalse(DialogReturnHandler.handleDialogReturn("action|dialog_return\ndialog_name|drop_item\nitemID|2|\ncount|1"));
        assertFalse(DialogReturnHandler.handleDialogReturn("action|input\n|text|hi"));
    }

    @Test
    public void pullPageAddsOnlyANameThatWasTyped() {
        DialogReturnHandler.handleDialogReturn("action|dialog_return\ndialog_name|pullPage\nautoPull|\n");
        DialogReturnHandler.handleDialogReturn("action|dialog_return\ndialog_name|pullPage\nautoPull|rival\n");
        assertEquals(java.util.Collections.singletonList("rival"), gs.getAutoPullNames());
    }
}
