/*
 * Runs an assortment of chat commands through CommandManager, and the growscan buttons through
 * DialogReturnHandler, checking the GlobalState fields they change or the packets in the native
 * log. setUp clears the dropped objects and installs player "me" with netId 7 at pixel (64,96).
 * tearDown resets positions, rooms, bet and casino fields and the inventory, because GlobalState
 * is shared with every other test.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The chat commands that used to stop at a placeholder line, through CommandManager. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderCommandsTest {

    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        gs.clearObjectMap();
        ProxyTestSupport.startWithClient(new GlobalState.Player("me", 7, 70)).pos = new GlobalState.Player.Vector2(64, 96);
    }

    @After
    public void tearDown() {
        ProxyTestSupport.restoreClient();
        gs.clearObjectMap();
        gs.getBotInventory().clear();
        gs.pos1x = gs.pos1y = 0;
        gs.upperRoom.clear();
        gs.belowRoom.clear();
        gs.checkUserAccount = false;
        gs.betStarted = false;
        gs.betAmount = 0;
        gs.taxPercentage = 10;
        gs.automatedQQ = false;
        gs.automatedCasinoEnabled = false;
    }

    /**
     * Registers a dropped stack at (64,96) under object id oid, passing the same id into the item
     * as well.
     */
    private static void dropped(int oid, int itemID, int count) {
        GlobalState.getInstance().addObject(oid,
                new GlobalState.DroppedItem(itemID, new GlobalState.DroppedItem.Vector2(64, 96), count, 0, oid));
    }

    @Test
    public void proxyChatAndBroadcastGoToTheLicenceServer() throws Exception {
        // The auth connection and its packet pump have to be running before the two commands can
        // send on the auth peer.
        ProxyTestSupport.connectAuth();
        AuthPacketPump.start();
        WorldData.name = "START";
        assertTrue(CommandManager.findAndExecuteCommand("// hello all"));
        assertTrue(CommandManager.findAndExecuteCommand("/psb sale today"));
        // Only lines sent to the auth peer on channel 1 are collected, and exactly two are
        // expected.
        String prefix = "[native] peerSend peer=" + AuthConnection.peer() + " channel=1 data=";
        java.util.List<String> sent = new java.util.ArrayList<>();
        for (String line : ProxyTestSupport.nativeLines()) if (line.startsWith(prefix)) sent.add(line);
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).endsWith("....hello all"));
        // /psb adds the player name "me" and the world name START to the text, separated by "<!>".
        assertTrue(sent.get(1), sent.get(1).endsWith("....sale today<!>me<!>START"));
    }

    @Test
    public void checkWrenchesTheUserItself() {
        assertTrue(CommandManager.findAndExecuteCommand("/check"));
        assertTrue(gs.checkUserAccount);
        // /check sends the wrench action with the player's own netId 7.
        assertTrue(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("text=action|wrench.|netid|7"));
    }

    @Test
    public void addpos1AndAddpos2KeepThePlayersPosition() {
        // /addpos1 records the position at the time, (64,96), in upperRoom; /addpos2 records the
        // position after the move, (320,160), in belowRoom.
        CommandManager.findAndExecuteCommand("/addpos1");
        gs.getUserClient().pos = new GlobalState.Player.Vector2(320, 160);
        CommandManager.findAndExecuteCommand("/addpos2");

        assertEquals(1, gs.upperRoom.size());
        assertEquals(64f, gs.upperRoom.get(0).x, 0f);
        assertEquals(96f, gs.upperRoom.get(0).y, 0f);
        assertEquals(1, gs.belowRoom.size());
        assertEquals(320f, gs.belowRoom.get(0).x, 0f);
        assertEquals(160f, gs.belowRoom.get(0).y, 0f);
    }

    @Test
    public void resetposClearsAllPositions() {
        gs.pos1x = 1; gs.pos2y = 2; gs.pos3x = 3; gs.pos4y = 4;
        gs.upperRoom.add(new GlobalState.Player.Vector2(1, 1));
        gs.belowRoom.add(new GlobalState.Player.Vector2(2, 2));

        CommandManager.findAndExecuteCommand("/resetpos");

        // All four coordinates were non-zero, so a sum of 0 means each of them was reset.
        assertEquals(0f, gs.pos1x + gs.pos2y + gs.pos3x + gs.pos4y, 0f);
        assertTrue(gs.upperRoom.isEmpty());
        assertTrue(gs.belowRoom.isEmpty());
    }

    @Test
    public void gemsCountsOnlyTheGemsLyingInTheWorld() {
        dropped(1, 112, 3);
        dropped(2, 112, 40);
        dropped(3, 242, 5);

        CommandManager.findAndExecuteCommand("/gems");

        // Only the stacks of id 112 count: 3 + 40 = 43, shown after the code "`2". The 5 of id 242
        // are left out.
        assertTrue(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("Gems lying in the world: `243"));
    }

    @Test
    public void warnShowsTheTextAsNotification() {
        CommandManager.findAndExecuteCommand("/warn watch out");

        assertTrue(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeLines().stream().anyMatch(l ->
                l.startsWith("[native] sendVariantListPacket") && l.contains("OnAddNotification") && l.contains("watch out")));
    }

    @Test
    public void growscanButtonsListBlocksAndFloatingItems() {
        // A tile under key 9999 with foreground 4 and background 8 is counted once for each layer;
        // the finally block removes it so other tests don't see it.
        GlobalState.Tile tile = new GlobalState.Tile();
        tile.foreground = 4;
        tile.background = 8;
        gs.addTile(9999, tile);
        dropped(1, 3, 5);
        dropped(2, 3, 6);
        try {
            assertTrue(DialogReturnHandler.handleDialogReturn(
                    "action|dialog_return\ndialog_name|endDialogGS\nbuttonClicked|placedBlocksGS"));
            assertTrue(DialogReturnHandler.handleDialogReturn(
                    "action|dialog_return\ndialog_name|endDialogGS\nbuttonClicked|floatingItemsGS"));
        } finally {
            gs.getTileMap().remove(9999);
        }
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("World Blocks"));
        assertTrue(out, out.contains("Rock: 1|left|4|"));
        assertTrue(out, out.contains("Stone Wall: 1|left|8|"));
        assertTrue(out, out.contains("Floating Items"));
        // The two floating stacks of id 3 are added together: 5 + 6 = 11.
        assertTrue(out, out.contains("Dirt Seed: 11|left|3|"));
    }

    @Test
    public void csplitDropsThatPercentageOfTheLocksHeld() {
        gs.getBotInventory().items.put(1796, new InventoryItem(1796, 2, 0));

        // Half of the 2 DL held is 1, and no WL is dropped.
        CommandManager.findAndExecuteCommand("/csplit 50");

        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("dialog_name|drop_item.itemID|1796|.count|1"));
        assertFalse(out, out.contains("itemID|242"));
    }

    @Test
    public void keepSavesTheSettingsToSettingsJson() throws Exception {
        File file = Commands.settingsFile;
        file.getParentFile().mkdirs();
        // The old file is deleted first, so the JSON read below can only come from this /keep;
        // saveWorld is restored afterwards either way.
        file.delete();
        String saveWorld = gs.saveWorld;
        gs.saveWorld = "KEEPWORLD";
        try {
            CommandManager.findAndExecuteCommand("/keep");
        } finally {
            gs.saveWorld = saveWorld;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"saveWorld\":\"KEEPWORLD\""));
        assertTrue(ProxyTestSupport.nativeText().contains("Settings saved."));
    }

    @Test
    public void resetRestoresTheAutoCasinoSettings() {
        gs.automatedCasinoEnabled = true;
        gs.automatedQQ = true;
        gs.taxPercentage = 25;
        gs.betStarted = true;
        gs.betAmount = 300;

        CommandManager.findAndExecuteCommand("/reset");

        assertFalse(gs.automatedCasinoEnabled);
        assertFalse(gs.automatedQQ);
        assertEquals(10, gs.taxPercentage);
        assertFalse(gs.betStarted);
        assertEquals(0, gs.betAmount);
    }

    @Test
    public void tpCollectsTheBetsOnItsOwnThread() throws Exception {
        gs.pos1x = 64;
        gs.pos1y = 96;
        // Only position 1 is set, to the spot of dropped object 77; the other three are zeroed.
        gs.pos2x = gs.pos2y = gs.pos3x = gs.pos3y = gs.pos4x = gs.pos4y = 0;
        dropped(77, 242, 5);

        CommandManager.findAndExecuteCommand("/tp");

        // /tp collects on its own thread, so this polls up to 3 s for a type=11 packet naming
        // object 77, whose 5 items then become the bet amount.
        for (int i = 0; i < 60 && !ProxyTestSupport.nativeText().contains("intData=77"); i++) Thread.sleep(50);
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("type=11") && out.contains("intData=77"));
        assertEquals(5, gs.betAmount);
    }

    @Test
    public void findListsTheMatchingItems() {
        CommandManager.findAndExecuteCommand("/find wall");

        String out = ProxyTestSupport.nativeText();
        // Each match is listed as a button carrying its item id, Stone Wall with 8 and its seed
        // with 9; items whose names lack "wall" are not listed.
        assertTrue(out, out.contains("add_label_with_icon_button||Stone Wall|left|8|8|"));
        assertTrue(out, out.contains("add_label_with_icon_button||Stone Wall Seed|left|9|9|"));
        assertFalse(out, out.contains("Dirt"));
        assertFalse(out, out.contains("Placeholder"));
    }
}
