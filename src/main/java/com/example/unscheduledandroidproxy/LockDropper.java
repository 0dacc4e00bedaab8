/*
 * Splits a packed amount into counts for three lock items from the bot inventory and sends the
 * packets that drop them. The two lowest decimal digits give world locks, the next two give
 * diamond locks, and the rest give blue gem locks. Each drop sets a block flag for its item in
 * GlobalState and raises blockDialogCount before each of its two packets: a quick-menu request,
 * then a dialog reply. A sleep follows each packet. When too few of a lower lock are held,
 * shatterLock is first called on a higher lock.
 */
package com.example.unscheduledandroidproxy;

/**
 * Class containing methods for dropping locks
 */
public class LockDropper {

    private static final int ITEM_WL = 242;
    private static final int ITEM_DL = 1796;
    private static final int ITEM_BGL = 7188;

    /**
     * Example: 10523 gives wls 23, dls 5 and bgls 1. Returns false only when too few blue gem
     * locks are held.
     */
    public static boolean dropLocks(int chatAmount) {
        int wls = chatAmount % 100;
        int dls = (chatAmount / 100) % 100;
        int bgls = chatAmount / 10000;

        sendGameMessageLog("Total World Locks: " + getItemCount(ITEM_WL));
        sendGameMessageLog("Total Diamond Locks: " + getItemCount(ITEM_DL));
        sendGameMessageLog("Total Blue Gem Locks: " + getItemCount(ITEM_BGL));

        // Handles a pure diamond-lock amount such as 300 in one step when enough are held. If too
        // few are held, it falls through to the general path, which may shatter a blue gem lock
        // first.
        if (dls > 0 && wls == 0 && bgls == 0 && getItemCount(ITEM_DL) >= dls) {
            sendGameMessageLog("Dropping `3" + dls + " DLS");
            GlobalState.getInstance().blockDiamondLockDialog = true;
            GlobalState.getInstance().blockDialogCount++;
            sendQuickMenu(ITEM_DL);
            sleep(50);
            GlobalState.getInstance().blockDialogCount++;
            sendDropDialog(ITEM_DL, dls);
            sleep(50);
            return true;
        }

        // Checked before any drop packet is sent, so a shortage here drops nothing.
        if (bgls > 0 && getItemCount(ITEM_BGL) < bgls) {
            logConsole("Not enough BGLs to drop.");
            return false;
        }

        // Below 100 there are no diamond or blue gem digits, so only world locks drop. An amount
        // of 0 still sends a drop of 0 world locks.
        if (chatAmount < 100) {
            handleLessThanOneLock(wls, dls);
        } else {
            return handleMultipleLockTypes(wls, dls, bgls);
        }

        return true;
    }

    private static void handleLessThanOneLock(int wls, int dls) {
        // Only one diamond lock is shattered, however large the shortfall.
        if (getItemCount(ITEM_DL) > 0 && getItemCount(ITEM_WL) < wls) {
            shatterLock(ITEM_DL);
        }

        // The flag and each counter increment are set before the packet they cover, with one
        // increment per packet sent.
        GlobalState.getInstance().blockWorldLockDialog = true;
        sendGameMessageLog("Dropping `9" + wls + " WLS");
        GlobalState.getInstance().blockDialogCount++;
        sendQuickMenu(ITEM_WL);
        sleep(50);
        GlobalState.getInstance().blockDialogCount++;
        sendDropDialog(ITEM_WL, wls);
        sleep(50);
    }

    private static boolean handleMultipleLockTypes(int wls, int dls, int bgls) {
        if (wls > 0) {
            // wls from dropLocks never exceeds 99, so the shatter depends on a world lock shortage
            // and at least one diamond lock being held.
            if (getItemCount(ITEM_DL) > 0 && getItemCount(ITEM_WL) < wls && wls < 101) {
                shatterLock(ITEM_DL);
                // Pauses longer after a shatter (200 ms here, 100 ms for a blue gem lock) than the
                // 50 ms between drop packets.
                sleep(200);
            }
            sendGameMessageLog("Dropping `9" + wls + " WLS");
            GlobalState.getInstance().blockWorldLockDialog = true;
            GlobalState.getInstance().blockDialogCount++;
            sendQuickMenu(ITEM_WL);
            sleep(50);
            GlobalState.getInstance().blockDialogCount++;
            sendDropDialog(ITEM_WL,wls);
            sleep(50);
        }

        if (dls > 0) {
            // Shatters one blue gem lock when diamond locks are short, but only while fewer than
            // 101 diamond locks are held.
            if (getItemCount(ITEM_DL) < dls && getItemCount(ITEM_BGL) > 0 && getItemCount(ITEM_DL) < 101) {
                shatterLock(ITEM_BGL);
                sleep(100);
            }
            sendGameMessageLog("Dropping `3" + dls + " DLS");
            GlobalState.getInstance().blockDiamondLockDialog = true;
            GlobalState.getInstance().blockDialogCount++;
            sendQuickMenu(ITEM_DL);
            sleep(50);
            GlobalState.getInstance().blockDialogCount++;
            sendDropDialog(ITEM_DL,dls);
            sleep(50);
        }

        if (bgls > 0) {
            // A BGL may have been shattered above for diamond locks
            if (getItemCount(ITEM_BGL) < bgls) {
                logConsole("Not enough BGLs to drop.");
                // dropLocks already checked this count, so this is reached only after a blue gem
                // lock was shattered above. World and diamond locks may already have been dropped
                // by then.
                return false;
            }
            sendGameMessageLog("Dropping `c" + bgls + " BGLS");
            GlobalState.getInstance().blockBlueGemLockDialog = true;
            GlobalState.getInstance().blockDialogCount++;
            sendQuickMenu(ITEM_BGL);
            sleep(50);
            GlobalState.getInstance().blockDialogCount++;
            sendDropDialog(ITEM_BGL, bgls);
            sleep(50);
        }
        return true;
    }

    private static int getItemCount(int itemID) {
        // Reads the count again on every call, so later checks see changes made after earlier
        // steps.
        return GlobalState.getInstance().getBotInventory().getItemCount(itemID);
    }

    private static void logConsole(String msg) {
        System.out.println("[Console] " + msg);
    }
    private static void sendGameMessageLog(String msg) { CommandManager.sendGameMessageLog(msg); }

    private static void sendQuickMenu(int itemID) {
        // The quick-menu request and the dialog reply both go through sendTextPacket with the same
        // first two arguments.
        NativeENet.sendTextPacket(false, 2, "action|drop\n|itemID|" + itemID);
    }

    private static void sendDropDialog(int itemID, int count) {
        // Names the item and count as key|value lines.
        String dialog = "action|dialog_return\ndialog_name|drop_item\nitemID|" + itemID + "|\ncount|" + count;
        NativeENet.sendTextPacket(false, 2, dialog);
    }

    public static void shatterLock(int itemID) {
        // The only non-zero values in the packet are the leading byte 10 and the item id. The 50
        // ms wait below adds to any sleep the caller makes afterwards.
        NativeENet.sendGameUpdatePacket(
                false,
                (byte) 10,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                0,
                0,
                0,
                0.0f,
                itemID,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0L,
                0L,
                0L,
                0L
        );
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {}
    }

    private static void sleep(long ms) {
        try {
            // An interrupt is swallowed and the interrupt status stays cleared, so the drop
            // sequence keeps going.
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
