package com.example.unscheduledandroidproxy;

import android.util.Log;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses authentication and server response messages to trigger UI updates and actions.
 */
public final class AuthResponseParser {

    private static final GlobalState GS = GlobalState.getInstance();

    private static boolean allMods(String data) {
        GS.modData.clear();
        String payload = data.substring(11);
        String[] modEntries = splitBy(payload, "||");

        for (String entry : modEntries) {
            if (entry.isEmpty()) continue;
            String[] parts = splitBy(entry, "<!!>");
            if (parts.length >= 4) {
                GS.modData.add(new HiddenModData(parts[0], parts[1], parts[2], parts[3]));
            }
        }

        Dialog mod_dialog = new Dialog();
        mod_dialog.addLabelWithIcon("`5Hidden `#@Mods`5 detected by proxy users.", 5956, Dialog.LabelStyle.Big);
        mod_dialog.addSpacer(Dialog.SpacerType.Small);
        addHiddenModRows(mod_dialog);
        mod_dialog.addSpacer(Dialog.SpacerType.Small);
        mod_dialog.addQuickExit();
        mod_dialog.endDialog("hiddenDialog", "", "Confirmed");

        VariantList lastPacket = new VariantList();
        lastPacket.set(0, new Variant("OnDialogRequest"));
        lastPacket.set(1, new Variant(mod_dialog.finishDialog()));
        GS.sendPacket(true, lastPacket);
        return true;
    }

    /** A row for each hidden mod in GlobalState.modData; its button carries the mod's world. */
    public static void addHiddenModRows(Dialog mod_dialog) {
        for (HiddenModData entry : GS.modData) {
            String world = entry.lastVisitedWorld;
            String string_mod_info = "[" + entry.date + "] Mod Name: " + entry.modName + ", network ID: (" + entry.nickName + ") in " + world;
            mod_dialog.addLabelWithIconButton(string_mod_info, 1908, world);
        }
    }

    private static void balance(String data) {
        String[] parts = splitBy(data, "|");
        if (parts.length == 2) {
            String balance = parts[1];
            GS.sendGameMessageLog("Updated balance: `2" + balance + " World Locks.");
        }
    }

    private static void deposit(String data) {
        String[] parts = splitBy(data, "|");
        if (parts.length < 2) return;
        GS.depositWorld = parts[0];
        String current_balance_data = parts[1];
        Dialog balance_dialog = new Dialog();
        balance_dialog.addLabelWithIcon("`2Balance", 1796, Dialog.LabelStyle.Big);
        balance_dialog.addSpacer(Dialog.SpacerType.Small);
        balance_dialog.addSmallText("Your current balance is: " + current_balance_data);
        balance_dialog.addSmallText("Click the button to warp to the deposit world.");
        balance_dialog.addButton("depositWorld", "Deposit World");
        balance_dialog.addSmallText("When you place World Locks inside of the donation box, you automatically get balance!");
        balance_dialog.endDialog("balanceSettings", "Okay", "Cancel");
        VariantList depositPacket = new VariantList();
        depositPacket.set(0, new Variant("OnDialogRequest"));
        depositPacket.set(1, new Variant(balance_dialog.finishDialog()));
        GS.sendPacket(true, depositPacket);
    }

    public static boolean handle(String message) {
        if (message.startsWith("GrowId:")) {
            parseServerResponse(message);
            return true;
        }
        if (message.startsWith("PROXYVERSION|")) {
            String[] versionParts = message.split("\\|", 2);
            GS.proxyVersion = versionParts[1];
            return true;
        }
        if (message.startsWith("PROMO:")) {
            promo(message.substring(6));
            return true;
        }
        if (message.startsWith("SUCCESSBALANCE")) {
            balance(message);
            return true;
        }
        if (message.startsWith("VENDDATA:")) {
            return vend(message);
        }
        if (message.startsWith("ALLMODDATA:")) {
            return allMods(message);
        }

        // --- Simple String Matches ---
        switch (message) {
            case "Webhook with that uniqueId is already processed":
            case "Successfully sent webhook embed!":
            case "Failed to init cURL":
                return true;
        }

        if (message.contains("Updated World User Data.")) return true;
        if (message.contains("No data found for the specified world.")) return true;
        if (message.contains("Vend update processed.")) return true;
        if (message.contains("|GETDEPOWORLD~")) {
            deposit(message);
            return true;
        }
        if (message.contains("Display Name:") && message.contains("License Key:")) {
            licInfo(message);
            return true;
        }
        if (message.contains("<!!>")) {
            hiddenMod(message);
            return true;
        }
        if (message.contains("<?>")) {
            proxyChat(message);
            return true;
        }
        if (message.contains("<!>")) {
            psb(message);
            return true;
        }
        // Ignore heartbeat success packet
        if (message.contains("Heartbeat check is a success")) {
            return true;
        }
        if (message.contains("You must wait 5 minutes before sending another super broadcast.")) {
            GS.sendGameMessageLog(message);
            return true;
        }

        GlobalState.getInstance().setSessionToken(message);
        Log.i("'[TOKEN]'", "New session token received");
        return false;
    }

    private static void hiddenMod(String data) {
        String[] parts = splitBy(data, "<!!>");
        if (parts.length >= 4) {
            GS.modData.add(new HiddenModData(parts[0], parts[1], parts[2], parts[3]));
        }
    }

    private static void licInfo(String data) {
        GS.licenseInformation = data;
        GS.isLicenseVIP = data.contains("VIP: Yes");
    }

    private static void parseServerResponse(String data) {
    }

    private static void promo(String data) {
        GS.sendGameMessageLog("`2[PROMO]: ```4" + data);
    }

    private static void proxyChat(String data) {
        ProxyChat.handleChat(data);
    }

    private static void psb(String data) {
        String[] parts = splitBy(data, "<!>");
        GS.lastProxyWorld = parts[2];
        ProxyBroadcast.handle(data);
    }

    public static void showVendPage(int page) {
        GS.currentVendPage = page;
        List<ParsedVend> vendList = VendParser.page(GS.vendList, page, 20);
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Located Vending Machines:", 2978, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);

        if (page > 1) {
            dialog.addButton("vendLocatorPreviousPage", "Previous Page");
            dialog.addSpacer(Dialog.SpacerType.Small);
        }

        int i = 0;
        for (ParsedVend vend : vendList) {
            i++;
            String priceString = vend.amount > 1 ? "`9" + vend.amount + "/1 WL" : "`9" + vend.cost + " Wls each";
            String row = "`5" + vend.itemName + ", " + priceString + "`5, In: `6" + vend.worldName + " `5(`6" + vend.x + "`5;`6" + vend.y + "`5)";
            dialog.addLabelWithIconButton(row, ItemInfoRetriever.getItemProperties(vend.itemName).itemId, vend.worldName);
        }

        dialog.addQuickExit();
        String rightButtonText = i == 20 ? "Next Page" : "";
        dialog.endDialog("vendLocatorResultsDialog", rightButtonText, "Cancel");
        VariantList packet = new VariantList();
        packet.set(0, new Variant("OnDialogRequest"));
        packet.set(1, new Variant(dialog.finishDialog()));
        GS.sendPacket(true, packet);
    }

    private static String[] splitBy(String input, String delimiter) {
        return input.split(Pattern.quote(delimiter), -1);
    }

    private static boolean vend(String data) {
        if (data.equals("VENDDATA:")) {
            vendNoResults("No vends were located!");
            return true;
        }
        if (data.startsWith("VENDDATA:NO_VIP")) {
            vendNoResults("You don't have access to this function. This is a VIP function.");
            return true;
        }

        String payload = data.substring(9);
        GS.vendList = VendParser.parse(payload);
        // Now display the first page of results
        showVendPage(1);

        return true;
    }

    private static void vendNoResults(String message) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`5Vending Machines", 2978, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addLabelWithIcon(message, 2978, Dialog.LabelStyle.Small);
        dialog.addQuickExit();
        dialog.endDialog("searchedVendLocatorQuery", "", "Okay");
        VariantList packet = new VariantList();
        packet.set(0, new Variant("OnDialogRequest"));
        packet.set(1, new Variant(dialog.finishDialog()));
        GS.sendPacket(true, packet);
    }
}
