/*
 * Drives the lock-dropping code through the /daw, /win1, /cd and /dbgl chat commands and reads the
 * packets it sends from the native text log. Each test first fills the bot inventory with hold, so
 * the commands see a known number of each lock kind. GlobalState is a singleton that every test
 * shares, so setUp clears the inventory and places the client at pixel (64,96), and tearDown puts
 * back every field the commands change.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LockDropper, reached through the chat commands and the casino payout. */
@RunWith(RobolectricTestRunner.class)
public class LockDropperTest {

    /**
     * Item ids of the three lock kinds the tests hold and expect to see in drop packets.
     */
    private static final int WL = 242, DL = 1796, BGL = 7188;

    /**
     * This is the same instance the commands read, so anything a test sets here stays set for
     * later tests unless tearDown resets it.
     */
    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        gs.getBotInventory().clear();
        ProxyTestSupport.startWithClient(new GlobalState.Player("me", 7, 70)).pos = new GlobalState.Player.Vector2(64, 96);
    }

    @After
    public void tearDown() {
        ProxyTestSupport.restoreClient();
        gs.getBotInventory().clear();
        gs.pos1x = gs.pos1y = 0;
        gs.betAmount = 0;
        gs.taxPercentage = 10;
        gs.blockWorldLockDialog = gs.blockDiamondLockDialog = gs.blockBlueGemLockDialog = false;
        gs.blockDialogCount = 0;
    }

    /**
     * The inventory map is keyed by item id, so a second hold of the same id replaces the earlier
     * count instead of adding to it.
     */
    private void hold(int itemID, int count) {
        gs.getBotInventory().items.put(itemID, new InventoryItem(itemID, count, 0));
    }

    /**
     * Builds the exact text the native log shows when one stack of itemID is dropped with this
     * count.
     */
    private static String drop(int itemID, int count) {
        return "text=action|dialog_return.dialog_name|drop_item.itemID|" + itemID + "|.count|" + count;
    }

    @Test
    public void dawDropsEveryLockHeld() {
        hold(WL, 5);
        hold(DL, 3);
        hold(BGL, 2);

        // /daw first sends a drop action for WL and then one drop_item dialog for each lock kind
        // held, each with that lock's full count.
        assertTrue(CommandManager.findAndExecuteCommand("/daw"));

        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("text=action|drop.|itemID|" + WL));
        assertTrue(out, out.contains(drop(WL, 5)));
        assertTrue(out, out.contains(drop(DL, 3)));
        assertTrue(out, out.contains(drop(BGL, 2)));
    }

    @Test
    public void casinoPayoutLessTaxIsSplitIntoDiamondAndWorldLocks() throws Exception {
        hold(WL, 60);
        hold(DL, 3);
        WorldData.name = "EXIT"; // out of any world: no path-finding, only the payout (left so for the thread's way back)
        gs.pos1x = 64;
        gs.pos1y = 96;
        gs.betAmount = 278;
        // The asserts treat one DL as 100 WL: 250 = 2 × 100 + 50, so the payout drops 2 DL and 50
        // WL, and no BGL.
        gs.taxPercentage = 10; // 278 less 10% = 250 WL

        CommandManager.findAndExecuteCommand("/win1");

        // The payout runs on another thread, so this polls up to 60 × 50 ms = 3 s until a DL drop
        // shows up in the log.
        for (int i = 0; i < 60 && !ProxyTestSupport.nativeText().contains("itemID|" + DL + "|.count|"); i++) Thread.sleep(50);
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains(drop(WL, 50)));
        assertTrue(out, out.contains(drop(DL, 2)));
        assertFalse(out, out.contains("itemID|" + BGL));
    }

    @Test
    public void missingWorldLocksShatterADiamondLockFirst() {
        hold(WL, 10);
        hold(DL, 1);

        CommandManager.findAndExecuteCommand("/cd 50");

        String out = ProxyTestSupport.nativeText();
        // With only 10 WL held, a drop of 50 needs more, so a type=10 packet carrying DL in
        // intData has to appear before the WL drop; the second assert checks that order.
        int shatter = out.indexOf("sendGameUpdatePacket reliable=false type=10 ");
        assertTrue(out, shatter >= 0 && out.contains("intData=" + DL + " "));
        assertTrue(out, out.indexOf(drop(WL, 50)) > shatter);
    }

    @Test
    public void tooFewBlueGemLocksDropsNothing() {
        hold(BGL, 1);
        hold(DL, 5);

        // One BGL is fewer than the 2 asked for, and the 5 DL are not used to make up the
        // difference, so nothing is dropped.
        CommandManager.findAndExecuteCommand("/dbgl 2");

        assertFalse(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("action|drop"));
        assertFalse(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("drop_item"));
    }
}
