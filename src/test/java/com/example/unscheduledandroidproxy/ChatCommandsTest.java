package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat commands as the core hands them over, through CommandManager and the routers. */
@RunWith(RobolectricTestRunner.class)
public class ChatCommandsTest {

    private final GlobalState gs = GlobalState.getInstance();
    private String worldName;

    @Before
    public void setUp() throws Exception {
        worldName = WorldData.name;
        ProxyTestSupport.startWithClient(new GlobalState.Player("me", 7, 70));
    }

    @After
    public void tearDown() {
        ProxyTestSupport.restoreClient();
        gs.getBotInventory().clear();
        gs.visualMod = false;
        gs.nickName = "-1";
        gs.autoRecycleID = 0;
        gs.autoPlantID = 0;
        gs.panic = false;
        gs.speedInt = 250;
        WorldData.name = worldName;
    }

    private static String out() {
        return ProxyTestSupport.nativeText();
    }

    @Test
    public void ghostTogglesVisualModAndSendsTheState() {
        assertTrue(CommandManager.findAndExecuteCommand("/ghost"));
        assertTrue(gs.visualMod);
        assertTrue(out(), out().contains("[native] sendState netId=7 ") && out().contains("visualMod=true"));
        assertTrue(out(), out().contains("msg|Mod state `2enabled"));
    }

    @Test
    public void speedOpensItsDialog() {
        CommandManager.findAndExecuteCommand("/speed");
        assertTrue(out(), out().contains("OnDialogRequest") && out().contains("end_dialog|speedPage|"));
    }

    @Test
    public void warpKeepsThePreviousWorldAndBackReturnsToIt() {
        WorldData.name = "HOME";
        CommandManager.findAndExecuteCommand("/warp MARKET");
        assertTrue(out(), out().contains("toClient=false type=3 text=action|join_request.name|MARKET.invitedWorld|0"));
        ProxyTestSupport.clearNativeLines();
        CommandManager.findAndExecuteCommand("/back");
        assertTrue(out(), out().contains("text=action|join_request.name|HOME.invitedWorld|0"));
    }

    @Test
    public void calcAnswersOrNamesItsError() {
        CommandManager.findAndExecuteCommand("/calc 10/4-1");
        CommandManager.findAndExecuteCommand("/calc 2+");
        CommandManager.findAndExecuteCommand("/calc");
        assertTrue(out(), out().contains("`5[CALC]`` 10/4-1 = `21.5"));
        assertTrue(out(), out().contains("`4[CALC ERROR]`` Not enough operands for +"));
        assertTrue(out(), out().contains("`4[CALC]`` No formula provided."));
    }

    @Test
    public void legendWithoutANicknameNamesThePlayer() {
        CommandManager.findAndExecuteCommand("/legend");
        assertEquals("`9me of Legend``", gs.nickName);
        assertTrue(out(), out().contains("OnNameChanged") && out().contains("`9me of Legend``"));
        CommandManager.findAndExecuteCommand("/legend");
        assertEquals("`9me of Legend``", gs.nickName);
    }

    @Test
    public void panicResetsSpeedAndSendsTheState() {
        gs.speedInt = 600;
        CommandManager.findAndExecuteCommand("/panic");
        assertEquals(250f, gs.speedInt, 0f);
        assertTrue(out(), out().contains("[native] sendState netId=7 accelX=1000 accelY=1000 speed=250 gravity=1000 "));
    }

    @Test
    public void autorecycleAndAutoplantNameTheSelectedItems() {
        gs.autoRecycleID = 4;
        gs.autoPlantID = 5;
        CommandManager.findAndExecuteCommand("/autorecycle");
        CommandManager.findAndExecuteCommand("/autoplant");
        assertTrue(out(), out().contains("Selected Item To `#Recycle`5:`2 Rock|left|4|"));
        assertTrue(out(), out().contains("Current selected block is Rock Seed|left|5|"));
    }

    @Test
    public void cdDropsThatManyWorldLocks() {
        gs.getBotInventory().items.put(242, new InventoryItem(242, 20, 0));
        CommandManager.findAndExecuteCommand("/cd 5");
        assertTrue(out(), out().contains("text=action|drop.|itemID|242"));
        assertTrue(out(), out().contains("dialog_name|drop_item.itemID|242|.count|5"));
    }

    @Test
    public void dropCommandsAnswerAMissingOrBadAmount() {
        gs.getBotInventory().items.put(242, new InventoryItem(242, 20, 0));
        assertTrue(CommandManager.findAndExecuteCommand("/cd"));
        assertTrue(CommandManager.findAndExecuteCommand("/dd x"));
        assertTrue(CommandManager.findAndExecuteCommand("/dbgl"));
        assertTrue(out(), out().contains("Invalid WL amount") && out().contains("Invalid DL amount") && out().contains("Invalid BGL amount"));
        assertFalse(out(), out().contains("action|drop"));
    }

    @Test
    public void countWithoutArgumentTurnsQuickDropOff() {
        gs.quickDropCount = 3;
        CommandManager.findAndExecuteCommand("/count");
        assertEquals(0, gs.quickDropCount);
        assertTrue(out(), out().contains("Count command invalid input"));
    }

    @Test
    public void unknownCommandsAndPlainTextAreLeftToTheGame() {
        assertFalse(CommandManager.findAndExecuteCommand("/nosuchcommand 1"));
        assertFalse(CommandManager.findAndExecuteCommand("hello"));
        assertTrue(ProxyTestSupport.nativeLines().isEmpty());
    }

    /** CommandDispatcher (/ghost, /calc, /cd) and GameCommandRouter (/speed, /back, /count) are reached above. */
    @Test
    public void eachRouterReachesItsMethods() {
        CommandManager.findAndExecuteCommand("/name Bob");   // WorldCommandRouter, its default
        assertEquals("Bob", gs.nickName);
        assertTrue(out(), out().contains("OnNameChanged") && out().contains("Bob"));
        CommandManager.findAndExecuteCommand("/rep");        // AdminCommandRouter 0
        assertTrue(out(), out().contains("`4Command not implemented yet! Coming soon."));
        CommandManager.findAndExecuteCommand("/country");    // AdminCommandRouter, its default
        assertTrue(out(), out().contains("end_dialog|countryDialog|"));
    }
}
