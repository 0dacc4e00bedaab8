package com.example.unscheduledandroidproxy;

public class ConsoleMessageHandler {

    public static void joinWorld(String worldName) {
        runJoinWorld(worldName);
    }

    private static void joinWorldThread(String worldName) {
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|" + worldName + "\ninvitedWorld|0");
    }

    private static void runJoinWorld(String worldName) {
        joinWorldThread(worldName);
    }

    private static String replaceByName(String input, String oldStr, String newStr) {
        return input.replace(oldStr, newStr);
    }

    private static String extractWorldName(String input) {
        int start = input.indexOf("renamed to ") + "renamed to ".length();
        return input.substring(start, input.indexOf(" by the owner", start)).trim();
    }

    private static void sendAdminData() {
        // No op
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean handleOnConsoleMessage(VariantList vl) {
        GlobalState gs = GlobalState.getInstance();
        String inputMessage = vl.get(1).getString();

        if (!gs.nickName.equals("-1")) {
            String oldStr = gs.getUserClient().name;
            String newStr = gs.nickName + " ";
            inputMessage = replaceByName(inputMessage, oldStr, newStr);
            vl.set(1, new Variant(inputMessage));
        }

        String delRenamed = "This world has just been renamed to";
        String byOwner = "by the owner! (Please join it again)";

        if (inputMessage.contains(delRenamed) && inputMessage.contains(byOwner)) {
            String input = NativeENet.removeBackticks(inputMessage);
            String worldName = extractWorldName(input);

            Thread thread = new Thread(new DeferredActionRunner(0, worldName));
            thread.start();
        }

        String acceptAccessPrompt = "Wrench yourself to accept.";
        if (gs.autoAcceptAccess && inputMessage.contains(acceptAccessPrompt)) {
            String netID = String.valueOf(gs.getUserClient().netID);
            gs.blockDialogCount += 2;

            NativeENet.sendTextPacket(false, 2, "action|wrench\n|netid|" + netID);
            sleep(100);

            NativeENet.sendTextPacket(false, 2,
                    "action|dialog_return\n" +
                            "dialog_name|popup\n" +
                            "netID|" + netID + "|\n" +
                            "netID|" + netID + "|\n" +
                            "buttonClicked|acceptlock");

            sleep(50);
            NativeENet.sendTextPacket(false, 2,
                    "action|dialog_return\n" +
                            "dialog_name|acceptaccess");

            sleep(50);
            VariantList vll = new VariantList();
            vll.set(0, new Variant("OnTextOverlay"));
            vll.set(1, new Variant("`2Accepted`` Access."));
            NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(),
                    vll.serializeToMemory(), gs.getUserClient().netID, -1);

            gs.getTile(GlobalState.hashTile(WorldData.worldLockX, WorldData.worldLockY)).worldAdminList
                    .add(gs.getUserClient().userID);
        }

        String spamDetectStatus = "`6>>`4Spam detected! ``Please wait a bit before typing anything else.  Please note, any form of bot/macro/auto-paste will get all your accounts banned, so don't do it!";
        if (gs.isSpamRunning && inputMessage.contains(spamDetectStatus)) {
            long peer = NativeENet.getProxyPeer();
            long server = NativeENet.getProxyServer();

            VariantList vllOnSS = new VariantList();
            vllOnSS.set(0, new Variant("OnAddNotification"));
            vllOnSS.set(1, new Variant(0));
            vllOnSS.set(2, new Variant("`2Stopped spam! `0(`4Spam detect`0)"));
            vllOnSS.set(3, new Variant(0));
            vllOnSS.set(4, new Variant(0));
            NativeENet.sendVariantListPacket(peer, server, vllOnSS.serializeToMemory(), -1, 0);

            gs.isSpamRunning = false;
        }

        if (!gs.panic) {
            String finalMessage = "`#[`5Unscheduled`#]`````` " + inputMessage;
            vl.set(1, new Variant(finalMessage));
            NativeENet.sendVariantListPacket(
                    NativeENet.getProxyPeer(),
                    NativeENet.getProxyServer(),
                    vl.serializeToMemory(),
                    -1,
                    0
            );
        } else {
            vl.set(1, new Variant(inputMessage));
            NativeENet.sendVariantListPacket(
                    NativeENet.getProxyPeer(),
                    NativeENet.getProxyServer(),
                    vl.serializeToMemory(),
                    -1,
                    0
            );
        }

        return true;
    }
}
