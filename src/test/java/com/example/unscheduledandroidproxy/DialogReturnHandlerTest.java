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
        gs.getAutoBanNames().clear();
        gs.wrenchMode = 0;
        gs.countryCode = "us";
        gs.vendList.clear();
        gs.currentVendPage = 1;
        gs.modData.clear();
        gs.rouletteLogs.clear();
    }

    private static boolean dialogReturn(String dialog, String lines) {
        return DialogReturnHandler.handleDialogReturn("action|dialog_return\ndialog_name|" + dialog + "\n" + lines);
    }

    private static String out() {
        return ProxyTestSupport.nativeText();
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
    public void anEmptyNumberFieldKeepsItsValueAndTheOthersStillApply() {
        assertTrue(dialogReturn("speedPage", "speed|\ngravity|600\n"));
        assertEquals(250f, gs.speedInt, 0f);
        assertEquals(600f, gs.gravityInt, 0f);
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

    @Test
    public void wrenchSettingsButtonsSetTheWrenchMode() {
        String[] buttons = {"noWrench", "banWrench", "kickWrench", "pullWrench"};
        for (int mode : new int[]{1, 2, 3, 0}) {
            assertTrue(dialogReturn("wrenchSettings", "buttonClicked|" + buttons[mode]));
            assertEquals(mode, gs.wrenchMode);
        }
    }

    @Test
    public void vendLocatorResultsPageOnAndBackAndJoinARowsWorld() {
        StringBuilder rows = new StringBuilder("VENDDATA:");
        for (int i = 1; i <= 21; i++) rows.append("W").append(i).append("|").append(i).append("|2|true|Rock|").append(i).append("|1\n");
        AuthResponseParser.handle(rows.toString());
        ProxyTestSupport.clearNativeLines();

        assertTrue(dialogReturn("vendLocatorResultsDialog", ""));
        assertEquals(2, gs.currentVendPage);
        assertTrue(out(), out().contains("|W21|") && !out().contains("|W20|"));

        ProxyTestSupport.clearNativeLines();
        dialogReturn("vendLocatorResultsDialog", "buttonClicked|vendLocatorPreviousPage");
        assertEquals(1, gs.currentVendPage);
        assertTrue(out(), out().contains("|W20|") && !out().contains("|W21|"));

        dialogReturn("vendLocatorResultsDialog", "buttonClicked|W7");
        assertTrue(out(), out().contains("text=action|join_request.name|W7.invitedWorld|0"));
    }

    @Test
    public void hiddenListsTheHiddenModsAndARowJoinsItsWorld() {
        gs.modData.add(new HiddenModData("ModA", "nickA", "WORLDA", "2024-01-01"));

        CommandManager.findAndExecuteCommand("/hidden");
        assertTrue(out(), out().contains("add_label_with_icon_button||[2024-01-01] Mod Name: ModA, network ID: (nickA) in WORLDA|left|1908|WORLDA|"));

        assertTrue(dialogReturn("hiddenDialog", "buttonClicked|WORLDA"));
        assertTrue(out(), out().contains("text=action|join_request.name|WORLDA.invitedWorld|0"));
    }

    @Test
    public void banPageListsAddsAndRemovesTheAutoBanNames() {
        dialogReturn("banPage", "banPage|griefer");
        assertEquals(java.util.Collections.singletonList("griefer"), gs.getAutoBanNames());
        assertTrue(out(), out().contains("add_label_with_icon_button||griefer|left|170|griefer|") && out().contains("end_dialog|banPage|"));

        ProxyTestSupport.clearNativeLines();
        dialogReturn("banPage", "banPage|\nbuttonClicked|griefer");
        assertTrue(gs.getAutoBanNames().isEmpty());
        assertTrue(out(), out().contains("end_dialog|banPage|") && !out().contains("griefer"));
    }

    @Test
    public void countryDialogOpensTheListWhoseFlagsSetTheCountry() {
        dialogReturn("countryDialog", "countryInput|us\nbuttonClicked|selectCountryButton");
        assertTrue(out(), out().contains("end_dialog|countryListDialog|"));

        assertTrue(dialogReturn("countryListDialog", "buttonClicked|set_id"));
        assertEquals("id", gs.countryCode);
    }

    @Test
    public void proxyLogsRouletteButtonListsTheRouletteLogs() {
        gs.rouletteLogs.add("Spun 17");

        dialogReturn("proxyLogs", "buttonClicked|rouletteLogs");

        assertTrue(out(), out().contains("add_label_with_icon|small|Spun 17|left|758|") && out().contains("end_dialog|rouletteLogs|"));
    }
}
