package com.example.unscheduledandroidproxy;

import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Random;

public class Commands {

    private static void log(String message) {
        CommandManager.sendGameMessageLog(message);
    }

    /*
      Thread entry points for the win positions
     */

    public static void dispatchWin2Path(int x, int y) {
        executeWin2Path(x, y);
    }

    public static void dispatchWin3Path(int x, int y) {
        executeWin3Path(x, y);
    }

    public static void dispatchWin4Path(int x, int y) {
        executeWin4Path(x, y);
    }

    /**
     * Joins both values as two zero-padded digits each, e.g. (5, 12) => 512.
     */
    public static Integer concatYX(int y, int x) {
        String formatted = String.format("%02d%02d", y, x);
        return Integer.parseInt(formatted);
    }

    public static void dispatchWin1Path(int x, int y) {
        executeWin1Path(x, y);
    }

    private static void executeWin1Path(int x, int y) {
        runFindPathAsThread(x, y);
    }

    private static void executeWin2Path(int x, int y) {
        runFindPathAsThread(x, y);
    }

    private static void executeWin3Path(int x, int y) {
        runFindPathAsThread(x, y);
    }

    private static void executeWin4Path(int x, int y) {
        runFindPathAsThread(x, y);
    }

    public static void executeAccountCheckCommand(String fullMessage) {
        GlobalState.getInstance().checkUserAccount = true;
        log("simulate: send wrench packet to self => check user account.");
        NativeENet.sendTextPacket(false, 2, "action|wrench\n|netid|" + GlobalState.getInstance().getUserClient().netID);
    }

    public static void executeAddPosition1Command(String fullMessage) {
        log("Adding current pos to 'upperRoom'.");
        GlobalState.Player.Vector2 pos = GlobalState.getInstance().getUserClient().pos;
        GlobalState.getInstance().upperRoom.add(new GlobalState.Player.Vector2(pos.x, pos.y));
        CommandManager.sendGameMessageLog("Added position for room 1.");
    }
    public static void executeAddPosition2Command(String fullMessage) {
        log("Adding current pos to 'belowRoom'.");
        GlobalState.Player.Vector2 pos = GlobalState.getInstance().getUserClient().pos;
        GlobalState.getInstance().belowRoom.add(new GlobalState.Player.Vector2(pos.x, pos.y));
        CommandManager.sendGameMessageLog("`#Added position for `2Room 2`#.");
    }

    public static void executeAntiGravityCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAntiGravityActive = !instance.isAntiGravityActive;
        CommandManager.sendGameMessageLog(instance.isAntiGravityActive
                ? "`5Anti-gravity `2Enabled`5!"
                : "`5Anti-gravity `4Disabled`5!");
    }

    public static void executeAntiPunchCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAntiPunchActive = !instance.isAntiPunchActive;
        if (instance.isAntiPunchActive) {
            CommandManager.sendGameMessageLog("`5Anti-punch `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`5Anti-punch `4Disabled`5!");
        }
    }

    public static void executeAntiZombieCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAntiZombieActive = !instance.isAntiZombieActive;
        if (instance.isAntiZombieActive) {
            CommandManager.sendGameMessageLog("`5Anti-zombie `2Enabled");
        } else {
            CommandManager.sendGameMessageLog("`5Anti-zombie `4Disabled");
        }
    }

    public static void executeAutoBanDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto `4Ban `#List", 32, Dialog.LabelStyle.Big);
        dialog.addButton("saveBan", "`2Save");
        dialog.addButton("loadBan", "`#Load");
        dialog.addInputBox("banPage","", "", 20);
        for (String name : GlobalState.getInstance().getAutoBanNames()) {
            dialog.addLabelWithIconButton(name, 170, name);
        }
        dialog.addQuickExit();
        dialog.endDialog("banPage", "Add", "Cancel");
        String dialogData = dialog.finishDialog();
        CommandManager.sendDialogRequest(dialogData);
    }

    public static void executeAutoCrimeCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isCrimeEnabled = !instance.isCrimeEnabled;
        if (instance.isCrimeEnabled) {
            CommandManager.sendGameMessageLog("`#Auto Crime `5has been `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`#Auto Crime `5has been `4Disabled`5!");
        }
    }

    public static void executeAutoFarmDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Farm", 18, Dialog.LabelStyle.Big);
        int farmId = GlobalState.getInstance().autoFarmID;
        dialog.addLabelWithIcon("`5Current selected block is " +
                ItemInfoRetriever.getItemProperties(farmId).name, farmId, Dialog.LabelStyle.Small);
        dialog.addPicker("itemID", "Choose an item", "Choose an item");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addInputBox("autoFarmDelay", "`5Auto Farm Interval (ms)",
                String.valueOf(GlobalState.getInstance().autoFarmDelay), 8);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addTextBox("`5To toggle auto farm, do `#/farm`5.");
        dialog.endDialog("endDialogAutoFarm", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoFishCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoFishActive = !instance.isAutoFishActive;
        if (instance.isAutoFishActive) {
            CommandManager.sendGameMessageLog("`5Auto Fish `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`5Auto Fish `4Disabled`5!");
        }
    }

    public static void executeAutoFishDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Fish Settings", 7072, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCheckbox("autoFish", "`2Enable `5Auto Fish",
                GlobalState.getInstance().isAutoFishActive ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSpacer(Dialog.SpacerType.Small);
        int fishId = GlobalState.getInstance().autoFishBaitID;
        dialog.addLabelWithIcon("`5Current selected bait is " +
                ItemInfoRetriever.getItemProperties(fishId).name, fishId, Dialog.LabelStyle.Small);
        dialog.addPicker("baitId", "Choose a bait", "Choose a bait");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addQuickExit();
        dialog.endDialog("autoFishDialog", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoPlantDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Plant", 7064, Dialog.LabelStyle.Big);
        int plantId = GlobalState.getInstance().autoPlantID;
        dialog.addLabelWithIcon("`5Current selected block is " +
                ItemInfoRetriever.getItemProperties(plantId).name, plantId, Dialog.LabelStyle.Small);
        dialog.addPicker("itemID", "Choose an item", "Choose an item");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addInputBox("autoPlantDelay", "`5Auto Plant Interval (ms)``",
                String.valueOf(GlobalState.getInstance().autoPlantDelay), 8);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addTextBox("`5To toggle auto plant, do `#/plant`5.``");
        dialog.endDialog("endDialogAutoPlant", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoPullCommand(String fullMessage) {
        GlobalState.getInstance().autoPullJoined = !GlobalState.getInstance().autoPullJoined;
    }

    public static void executeAutoPullDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Pull List``", 32, Dialog.LabelStyle.Big);
        dialog.addButton("savePull","`2Save");
        dialog.addButton("loadPull","`#Load");
        dialog.addInputBox("autoPull","", "", 20);
        for(int i = 0; i < GlobalState.getInstance().getAutoPullNamesSize(); i++) {
            String name = GlobalState.getInstance().getAutoPullName(i);
            dialog.addLabelWithIconButton(name, 170, name);
        }
        dialog.addQuickExit();
        dialog.endDialog("pullPage", "Add", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoRecycleDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Recycle Page``", 6068, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        int recycleId = GlobalState.getInstance().autoRecycleID;
        dialog.addLabelWithIcon("`5Selected Item To `#Recycle`5:`2 " +
                ItemInfoRetriever.getItemProperties(recycleId).name, recycleId, Dialog.LabelStyle.Small);
        dialog.addSpacer(Dialog.SpacerType.Small);

        // picks an item to recycle
        dialog.addPicker("itemID","`5Select An Item To Auto `#Recycle/Trash``",
                "Select an item to auto recycle");

        // set recycle amount
        dialog.addInputBox("recycleAmount","`#Recycle `5Amount````",
                String.valueOf(GlobalState.getInstance().recycleAmount), 8);
        dialog.addSmallText("`5If you have >= that amount, auto recycle triggers automatically.");
        dialog.addSpacer(Dialog.SpacerType.Small);

        dialog.addCheckbox("autoRecycleEnabled","`2Enable`` `5Auto `#Recycle``",
                GlobalState.getInstance().isAutoRecycleEnabled ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("autoRecycleOverlayEnabled","`2Show recycle `5text overlay",
                GlobalState.getInstance().isRecycleOverlayEnabled ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("autoRecycleDialog","Save","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoStartopiaCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoStartopiaActive = !instance.isAutoStartopiaActive;
        if (instance.isAutoStartopiaActive) {
            CommandManager.sendGameMessageLog("`#Auto Startopia`5 is now `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`#Auto Startopia`5 is now `4Disabled`5!");
        }
    }

    public static void executeAutoStartopiaDialogCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Startopia", 7064, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCheckbox("autoStartopia","`2Enable `5Auto Startopia",
                GlobalState.getInstance().isAutoStartopiaActive ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSmallText("`5Toggle auto startopia mode with /autostartopia or /autostar");
        dialog.endDialog("autoStartopiaDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutoTalkWithMeCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.talkWithMe = !instance.talkWithMe;
        CommandManager.sendGameMessageLog(instance.talkWithMe
                ? "`5Auto Talk With Me `2Enabled`5!"
                : "`5Auto Talk With Me `4Disabled`5!");
    }

    public static void executeAutoWellCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoWellActive = !instance.isAutoWellActive;
        if (instance.isAutoWellActive) {
            CommandManager.sendGameMessageLog("`5Auto Well is now `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`5Auto Well is now `4Disabled`5!");
        }
    }

    public static void executeAutocollectCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("Auto Collect", 112, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addInputBox("autoCollectRange","Auto Collect Range",
                String.valueOf(GlobalState.getInstance().autoCollectRange), 10);
        dialog.addCheckbox("autoCollect","Auto Collect",
                GlobalState.getInstance().autoCollect ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addInputBox("autoCollectDelay","Auto Collect Delay (ms)",
                String.valueOf(GlobalState.getInstance().autoCollectDelay), 10);
        dialog.addSmallText("To toggle auto collect, you can also do /ac.");
        dialog.addQuickExit();
        dialog.endDialog("autoCollectDialog", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeAutosurgCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Surg Settings``", 14666, Dialog.LabelStyle.Big);
        dialog.addCheckbox("autoSurgeryCB","`5Enable Auto Surg",
                GlobalState.getInstance().isAutoSurgActive ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addInputBox("autoSurgDelay","Auto Surg Delay",
                String.valueOf(GlobalState.getInstance().autoSurgDelay), 20);
        dialog.addCheckbox("helpSurgeryCB","`5Enable Help Surg",
                GlobalState.getInstance().assistiveAutoSurg ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSmallText("`5If help surg is enabled, it shows an extra tool icon (the correct tool).");
        dialog.endDialog("surgSettings","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeBalanceCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        log("Show total locks owned => WL, DL, BGL.");
        CommandManager.sendGameMessageLog("Balance: "
                + instance.getBotInventory().getItemCount(242) + " WLS, "
                + instance.getBotInventory().getItemCount(1796) + " DLS, "
                + instance.getBotInventory().getItemCount(7188) + " BGLS");
    }

    public static void executeBanAllCommand(String fullMessage) {
        log("Ban all players except self. (Placeholder)");
    }

    public static void executeBanWordDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto `4Ban ``Specified `#Words",32, Dialog.LabelStyle.Big);
        dialog.addButton("saveBannedWords","`2Save");
        dialog.addButton("loadBannedWords","`#Load");
        dialog.addInputBox("banWordInput","","",20);
        dialog.addLabelWithIconButton("SomeWord", 170, "SomeWord");
        dialog.addQuickExit();
        dialog.endDialog("banWordPageEndDialog","Add","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeBlinkCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isBlinkActive = !instance.isBlinkActive;
        if (instance.isBlinkActive) {
            CommandManager.sendGameMessageLog("`5Blink Skin is now `2Enabled`5!``");
        } else {
            CommandManager.sendGameMessageLog("`5Blink Skin is now `4Disabled`5!``");
        }
    }

    public static void executeCalcCommand(String fullMessage) {
        String expression = CommandManager.extractCommandArgument(fullMessage);
        if (expression.isEmpty()) {
            CommandManager.sendGameMessageLog("`4[CALC]`` No formula provided.");
            return;
        }
        try {
            CommandManager.sendGameMessageLog("`5[CALC]`` " + expression + " = `2" + Calculator.eval(expression));
        }
        catch (IllegalArgumentException e) {
            CommandManager.sendGameMessageLog("`4[CALC ERROR]`` " + e.getMessage());
        }
    }

    public static void executeCasinoCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Casino Settings",758,Dialog.LabelStyle.Big);
        dialog.addInputBox("taxPercentage","`5Tax percentage", String.valueOf(
                GlobalState.getInstance().taxPercentage), 20);
        dialog.addCheckbox("autoHostQQ","`2Auto `5Host `6QQ",
                GlobalState.getInstance().automatedQQ ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.endDialog("CsnPage","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeChangeNameCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        String arg = CommandManager.extractCommandArgument(fullMessage);
        if (arg.isEmpty()) {
            // No argument: restore the client's own name
            CommandManager.sendGameMessageLog("`5Changing name to: ``" + instance.getUserClient().name);
            VariantList varList = new VariantList();
            varList.set(0, new Variant("OnNameChanged"));
            varList.set(1, new Variant(instance.getUserClient().name));
            NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(),
                    varList.serializeToMemory(), instance.getUserClient().netID, 0);
            instance.nickName = "-1";
        }
        else {
            CommandManager.sendGameMessageLog("`5Changing name to: ``" + arg);
            VariantList varList = new VariantList();
            varList.set(0, new Variant("OnNameChanged"));
            varList.set(1, new Variant(arg));
            instance.nickName = arg;
            NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(),
                    varList.serializeToMemory(), instance.getUserClient().netID,0);
        }
    }

    public static void executeCheckWorldCommand(String fullMessage) {
        log("Checking world info... (Placeholder)");
    }

    public static void executeCollectCommand(String fullMessage) {
        GlobalState.getInstance().collectObjectsInRadius(10);
    }

    public static void executeColorTilesCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.colorTiles = !instance.colorTiles;
        if (instance.colorTiles) {
            log("Color all open/closed entrances.");
            CommandManager.sendGameMessageLog("`2Enabled `5color all `2Open`5/`4Closed `5entrances.");
        } else {
            CommandManager.sendGameMessageLog("`2Disabled`5 color all `2Open`5/`4Closed `5entrances.");
        }
    }

    public static void executeComingSoonCommand(String fullMessage) {
        CommandManager.sendTextOverlay("`#Coming soon...");
    }

    public static void executeCountCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        try {
            int c = Integer.parseInt(arg);
            GlobalState.getInstance().quickDropCount = c;
            CommandManager.sendGameMessageLog("`3Upon dropping, you'll auto-drop `2" + c + "`3 items.");
        }
        catch (NumberFormatException e) {
            log("Count command invalid input: " + e.getMessage());
            GlobalState.getInstance().quickDropCount = 0;
        }
    }

    public static void executeCountryCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Change Country Flag Settings", 3394, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addSmallText("`5You must `4Disconnect`5 after changing your flag.");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addInputBox("countryInput","`5Country Flag Code:", GlobalState.getInstance().countryCode, 7);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addButton("selectCountryButton", "`5Select Flag From List");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("countryDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeCountryListCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Country List", 3394, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addSmallText("`5Click the flag you want to switch to.");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addDescText("`5(Some flags may not work.)");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustomSpacing("40","40");
        dialog.addCustomButton("set_us","interface/flags/us.rttex","16,11");
        dialog.addCustomButton("set_id","interface/flags/id.rttex", "16,11");
        dialog.addCustomButton("set_gb","interface/flags/gb.rttex", "16,11");
        dialog.addQuickExit();
        dialog.addCustomBreak();
        dialog.addCustomSpacing("0","0");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("countryListDialog","","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeDepositCommand(String fullMessage) {
        CommandManager.sendGameMessageLog("`2Getting deposit world info from auth. (Placeholder).");
    }

    public static void executeDoorCommand(String fullMessage) {
        String worldName = WorldData.name;
        String arg = CommandManager.extractCommandArgument(fullMessage);
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|"
                + worldName + "|" + arg + "\ninvitedWorld|0");
        CommandManager.sendGameMessageLog("`#Warping to `9" + worldName + "|" + arg);
    }

    public static void executeDropAllLocksCommand(String fullMessage) {
        LockDropper.dropLocks(lockValueHeld());
        log("Dropping all locks.");
    }

    // Total value in world locks: WL = 1, DL = 100, BGL = 10000
    private static int lockValueHeld() {
        int wls = GlobalState.getInstance().getBotInventory().getItemCount(242);
        int dls = GlobalState.getInstance().getBotInventory().getItemCount(1796) * 100;
        int bgl = GlobalState.getInstance().getBotInventory().getItemCount(7188) * 10000;
        return wls + dls + bgl;
    }

    public static void executeDropBglsCommand(String fullMessage) {
        try {
            String arg = CommandManager.extractCommandArgument(fullMessage);
            int bgl = Integer.parseInt(arg);
            int totalWls = bgl * 10000;
            LockDropper.dropLocks(totalWls);
            log("`5Dropping `#" + bgl + "`` BGLS.");
        }
        catch(NumberFormatException e) {
            log("Invalid BGL amount: " + e.getMessage());
        }
    }

    public static void executeDropCommandPercentageCommand(String fullMessage) {
        try {
            String arg = CommandManager.extractCommandArgument(fullMessage);
            int perc = Integer.parseInt(arg);
            if (perc < 0 || perc > 100) {
                log("Percentage must be between 0 and 100");
                return;
            }
            log("Dropping " + perc + "% of total locks.");
            LockDropper.dropLocks(lockValueHeld() * perc / 100);
        }
        catch(NumberFormatException e) {
            log("Invalid percentage: " + e.getMessage());
        }
    }

    public static void executeDropDlsCommand(String fullMessage) {
        try {
            String arg = CommandManager.extractCommandArgument(fullMessage);
            int dl = Integer.parseInt(arg);
            int totalWls = dl * 100;
            LockDropper.dropLocks(totalWls);
            log("`5Dropping `#" + dl + "`` DLS.");
        }
        catch(NumberFormatException e) {
            log("Invalid DL amount: " + e.getMessage());
        }
    }

    public static void executeDropWlsCommand(String fullMessage) {
        try {
            String arg = CommandManager.extractCommandArgument(fullMessage);
            int wl = Integer.parseInt(arg);
            LockDropper.dropLocks(wl);
            log("`5Dropping `#" + wl + "`` WLS.");
        }
        catch(NumberFormatException e) {
            log("Invalid WL amount: " + e.getMessage());
        }
    }

    public static void executeExtractOSnapCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.extractOSnap = !instance.extractOSnap;
        if (instance.extractOSnap) {
            CommandManager.sendGameMessageLog("`5Extract-O-Snap `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`5Extract-O-Snap `4Disabled`5!");
        }
    }

    public static void executeFakeBanCommand(String fullMessage) {
        CommandManager.sendGameMessageLog("Reality flickers. (`$Ban` mod added, `$730 days`` left)");
        CommandManager.sendGameMessageLog("`5**`$The Ancients have used `5Ban ``on `w"
                + GlobalState.getInstance().originalBotName);
        log("Sending OnAddNotification => banned for 730 days.");
    }

    public static void executeFakeLagCommand(String fullMessage) {
        log("Toggling 'Fake Lag' (Placeholder).");
    }

    public static void executeFastBuyCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        try {
            String count = CommandManager.extractCommandArgument(fullMessage);
            int c = Integer.parseInt(count);
            instance.isFastVendActive = true;
            instance.buyCount = c;
            CommandManager.sendGameMessageLog("`Enabled `5Fast Vend, amount: " + c);
        }
        catch(NumberFormatException e) {
            log("Error parsing amount for fastBuy: " + e.getMessage());
            CommandManager.sendGameMessageLog("`4Disabling `5fast vend");
            instance.isFastVendActive = false;
        }
    }

    public static void executeFastDropCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isFastDropActive = !instance.isFastDropActive;
        if (instance.isFastDropActive) {
            CommandManager.sendGameMessageLog("`#Fast Drop `5is now `2Enabled`5!``");
        } else {
            CommandManager.sendGameMessageLog("`#Fast Drop `5is now `4Disabled`5!``");
        }
    }

    public static void executeFastTrashCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isFastTrashActive = !instance.isFastTrashActive;
        CommandManager.sendGameMessageLog(instance.isFastTrashActive
                ? "`#Fast Trash`5 is now `2Enabled`5!``"
                : "`#Fast Trash `5is now `4Disabled`5!``");
    }

    public static void executeFindCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        if (arg.isEmpty()) {
            Dialog dialog = new Dialog();
            dialog.addLabelWithIcon("`#Visual Clothes", 6026, Dialog.LabelStyle.Big);
            dialog.addCheckbox("isVisualClothes", "`2Enable`5 visual clothes``",
                    GlobalState.getInstance().visualClothes ? Dialog.CheckboxState.Selected
                            : Dialog.CheckboxState.NotSelected);
            dialog.endDialog("clothesDialog", "Confirm", "Cancel");
            CommandManager.sendDialogRequest(dialog.finishDialog());
        }
        else {
            Dialog dialog = new Dialog();
            dialog.addLabelWithIcon("`#Results for " + arg + ":", 6026, Dialog.LabelStyle.Big);
            dialog.addCheckbox("isVisualClothes", "`2Enable`5 visual clothes``",
                    GlobalState.getInstance().visualClothes ? Dialog.CheckboxState.Selected
                            : Dialog.CheckboxState.NotSelected);
            dialog.addSpacer(Dialog.SpacerType.Small);
            dialog.addDescText("`5(Click on an item to add it to your inventory!)");
            dialog.addTextBox("Searched clothes: ");
            for (Item item : ItemInfoRetriever.getItemsContainingName(arg)) {
                dialog.addLabelWithIconButton(item.name, item.itemId, String.valueOf(item.itemId));
            }
            dialog.endDialog("clothesDialog", "Confirm", "Cancel");
            CommandManager.sendDialogRequest(dialog.finishDialog());
        }
    }

    public static void executeFindPathToVendCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        List<Item> results = ItemInfoRetriever.getItemsContainingName(arg);
        if (results.isEmpty()) {
            CommandManager.sendGameMessageLog("`4No item found matching: `" + arg);
            return;
        }
        int itemId = results.get(0).itemId;
        String name = results.get(0).name;
        int cheapestPrice = Integer.MAX_VALUE;
        GlobalState.Tile cheapestTile = null;
        // Cheapest tile with foreground 2978 or 9268 that holds the first matching item
        for (GlobalState.Tile tile : GlobalState.getInstance().getTileMap().values()) {
            if (tile != null && tile.pos != null) {
                int foreground = tile.foreground;
                if (foreground != 2978 && foreground != 9268 || tile.extraItemID != itemId) {
                    continue;
                }
                int price = tile.price;
                if (price < cheapestPrice) {
                    cheapestTile = tile;
                    cheapestPrice = price;
                }
            }
        }
        if (cheapestTile != null) {
            CommandManager.sendGameMessageLog(
                    new StringBuilder("`#Found cheapest vend for ``").append(name).append("` at (`5")
                            .append((int) cheapestTile.pos.x).append(",")
                            .append((int) cheapestTile.pos.y)
                            .append("`); Price: ``").append(cheapestPrice)
                            .toString());
            CommandManager.sendGameMessageLog("`2Finding path to the cheapest vend...");
            GlobalState.getInstance().execFindPath(
                    (int) cheapestTile.pos.x,
                    (int) cheapestTile.pos.y);
        }
        else {
            CommandManager.sendGameMessageLog("`4No vending machines found for: `" + name);
        }
    }

    public static void executeFindPathToggleCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.findPathing = !instance.findPathing;
        NativeENet.sendState(
                instance.getUserClient().netID, instance.accelerationX,
                instance.accelerationY, instance.speedInt, instance.gravityInt,
                instance.visualMod, instance.hasSuperSupporter, instance.findPathing,
                instance.buildRange, instance.punchRange, instance.punchEffect
        );
        log(instance.findPathing ? "Find pathing enabled." : "Find pathing disabled.");
    }

    public static void executeFpsCommand(String fullMessage) {
    }

    public static void executeGazetteCommand(String fullMessage) {
        log("Show the 'gazette' (some stored dialog text).");
    }

    public static void executeGemCountOnTileCommand(String fullMessage) {
        int gems = 0;
        for (GlobalState.DroppedItem item : GlobalState.getInstance().getObjects().values()) {
            if (item.itemID == 112) gems += item.count;
        }
        log("`5Gems lying in the world: `2" + gems);
    }

    public static void executeGetInventoryCommand(String fullMessage) {
        log("Requesting inventory data... (Placeholder)");
    }

    public static void executeGrowscanCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addCustom("add_label_with_icon|big|World Stats|left|6016|");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustom("add_textbox|This shows stats for the whole world!|left");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustom("add_textbox|Which stats would you like to view?|left");
        dialog.addButton("placedBlocksGS","World Blocks");
        dialog.addButton("floatingItemsGS","Floating Items");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("endDialogGS","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeHarvestCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isHarvestActive = !instance.isHarvestActive;
        if (instance.isHarvestActive) {
            CommandManager.sendGameMessageLog("`2Enabled`` auto harvest!");
        } else {
            CommandManager.sendGameMessageLog("`4Disabled`` auto harvest!");
        }
    }

    public static void executeHarvestProviderCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isHarvestProvidersActive = !instance.isHarvestProvidersActive;
        if (instance.isHarvestProvidersActive) {
            CommandManager.sendGameMessageLog("`2Enabled`` auto harvest providers!");
        } else {
            CommandManager.sendGameMessageLog("`4Disabled`` auto harvest providers!");
        }
    }

    public static void executeHiddenDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`5Hidden `#@Mods`5 detected by proxy users.", 5956, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        AuthResponseParser.addHiddenModRows(dialog);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addQuickExit();
        dialog.endDialog("hiddenDialog","","Confirmed");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeHideLevelCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.ignoreLevelRequirement = !instance.ignoreLevelRequirement;
        CommandManager.sendGameMessageLog(instance.ignoreLevelRequirement
                ? "`5Hide level message `2Enabled`5!"
                : "`5Hide level message `4Disabled`5!");
    }

    public static void executeHotkeyDialog(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("Hotkeys",9270,Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addSmallText("`5Hotkey 1: `o" + instance.hotkey1 + "`5 (Command: " + instance.hotkey1Command + ")");
        dialog.addButton("hotkey1","`5Configure Hotkey `91");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addSmallText("`5Hotkey 2: `o" + instance.hotkey2 + "`5 (Command: " + instance.hotkey2Command + ")");
        dialog.addButton("hotkey2","`5Configure Hotkey `92");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("hotkeyDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    /** Set by MainActivity's start-up to settings.json in the app's files directory. */
    static File settingsFile;

    public static void executeKeepCommand(String fullMessage) {
        log("Saving settings to 'settings.json'...");
        try (Writer writer = new FileWriter(settingsFile)) {
            // The world, players, inventory and session token are private fields and stay out
            new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT)
                    .create().toJson(GlobalState.getInstance(), writer);
            CommandManager.sendGameMessageLog("`2Settings saved.");
        }
        catch (IOException e) {
            log("`4Saving settings failed: " + e.getMessage());
        }
    }

    public static void executeKickAllCommand(String fullMessage) {
        log("Kick all players except self. (Placeholder)");
    }

    public static void executeLegendCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        String name = "-1".equals(instance.nickName) || instance.nickName.contains(" of Legend")
                ? instance.getUserClient().name : instance.nickName;
        String newName = "`9" + name + " of Legend``";
        instance.nickName = newName;
        CommandManager.sendOnNameChangedPacket(newName);
    }

    public static void executeLogsCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Proxy Logs",1436,Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addButton("rouletteLogs","`5Roulette Logs``");
        dialog.addButton("droppedLogs","`5Dropped Items Logs``");
        dialog.addButton("pickedupLogs","`5Picked Up Item Logs``");
        dialog.addQuickExit();
        dialog.endDialog("proxyLogs","Okay","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeModCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.visualMod = !instance.visualMod;
        // send packet => setState
        NativeENet.sendState(
                instance.getUserClient().netID, instance.accelerationX, instance.accelerationY,
                instance.speedInt, instance.gravityInt, instance.visualMod,
                instance.hasSuperSupporter, instance.findPathing,
                instance.buildRange, instance.punchRange, instance.punchEffect
        );
        if (instance.visualMod) {
            CommandManager.sendGameMessageLog("Mod state `2enabled");
        } else {
            CommandManager.sendGameMessageLog("Mod state `4disabled");
        }
    }

    public static void executeModDialog(String fullMessage) {
        // create a "modDialog" with checkboxes
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Mod Settings",5956,Dialog.LabelStyle.Big);
        dialog.addCheckbox("autoLeaveOnMod","`5Auto Leave On `#@Mod",
                instance.leaveOnMod ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("banAll","`5Ban All On `#@Mod",
                instance.banAll ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("autoCollectBeforeLeave","`5Auto Collect On `#@Mod",
                instance.autoCollectBeforeLeave ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("unAccess","`5Unaccess On `#@Mod",
                instance.unAccessOnMod ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.endDialog("modDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeModSettingsCommand(String fullMessage) {
        log("executeModSettingsCommand => not used in your final map? Placeholder only.");
    }

    public static void executeOptionsDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addStartCustomTabs();
        dialog.addCustomTabButton("tab_banner_input_/news", "interface/large/UnscheduledTabs.rttex", "228, 92",
                "0, 0", "0.15");
        dialog.addCustomTabButton("tab_banner_input_/fwrench local", "interface/large/UnscheduledTabs.rttex",
                "228, 92", "1, 1", "0.15");
        dialog.addCustomTabButton("tab_banner_input_/logs", "interface/large/UnscheduledTabs.rttex", "228, 92",
                "0, 2", "0.15");
        dialog.addEndCustomTabs();
        dialog.addLabelWithIcon("`#Options:``", 9230, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCheckbox("checkboxEnableMeTalk", "`2Enable `#Auto Talk With /me",
                GlobalState.getInstance().talkWithMe ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addDescText("`5Will Automatically Use /me When You Talk.");
        dialog.endDialog("optionsDialog", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executePanicCommand(String fullMessage) {
        // Turns off the automations and resets speed, gravity and wrench mode
        GlobalState instance = GlobalState.getInstance();
        instance.panic = !instance.panic;
        if (instance.panic) {
            instance.isAutoSurgActive = false;
            instance.assistiveAutoSurg = false;
            instance.isAutoStartopiaActive = false;
            instance.isCrimeEnabled = false;
            instance.speedInt = 250.0f;
            instance.gravityInt = 1000.0f;
            instance.accelerationX = 1000.0f;
            instance.accelerationY = 1000.0f;
            instance.wrenchMode = 0;
            NativeENet.sendState(instance.getUserClient().netID, instance.accelerationX, instance.accelerationY,
                    instance.speedInt, instance.gravityInt, instance.visualMod, instance.hasSuperSupporter,
                    instance.findPathing, instance.buildRange, instance.punchRange, instance.punchEffect);
            log("All toggles turned off, speed reset, name reset.");
        }
    }

    public static void executeParticleCommand(String fullMessage) {
        log("Creating a particle effect around bot position (Placeholder).");
    }

    public static void executePingCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.showPing = !instance.showPing;
        if (instance.showPing) {
            CommandManager.sendGameMessageLog("Show ping `2enabled");
        } else {
            CommandManager.sendGameMessageLog("Show ping `4disabled");
        }
    }

    public static void executePlantCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isPlantActive = !instance.isPlantActive;
        if (instance.isPlantActive) {
            CommandManager.sendGameMessageLog("`2Enabled`` auto plant!");
        } else {
            CommandManager.sendGameMessageLog("`4Disabled`` auto plant!");
        }
    }

    public static void executePosition1Command(String fullMessage) {
        log("Set pos1 to current bot position");
        GlobalState instance = GlobalState.getInstance();
        instance.pos1x = instance.getUserClient().pos.x;
        instance.pos1y = instance.getUserClient().pos.y;
        NativeENet.sendGameUpdatePacket(true, (byte)38, (byte)0, (byte)0, (byte)0,
                concatYX(instance.toGridCoordinate(instance.getUserClient().pos.y), instance.toGridCoordinate(instance.getUserClient().pos.x)), 0, 0,
                0.0f, 6866, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, 0L, 0L, 0L);
    }

    public static void executePosition2Command(String fullMessage) {
        log("Set pos2 to current bot position");
        GlobalState instance = GlobalState.getInstance();
        instance.pos2x = instance.getUserClient().pos.x;
        instance.pos2y = instance.getUserClient().pos.y;
        NativeENet.sendGameUpdatePacket(true, (byte)38, (byte)0, (byte)0, (byte)0,
                concatYX(instance.toGridCoordinate(instance.getUserClient().pos.y), instance.toGridCoordinate(instance.getUserClient().pos.x)), 0, 0,
                0.0f, 6866, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, 0L, 0L, 0L);
    }

    public static void executePosition3Command(String fullMessage) {
        log("Set pos3 to current bot position");
        GlobalState instance = GlobalState.getInstance();
        instance.pos3x = instance.getUserClient().pos.x;
        instance.pos3y = instance.getUserClient().pos.y;
        NativeENet.sendGameUpdatePacket(true, (byte)38, (byte)0, (byte)0, (byte)0,
                concatYX(instance.toGridCoordinate(instance.getUserClient().pos.y), instance.toGridCoordinate(instance.getUserClient().pos.x)), 0, 0,
                0.0f, 6866, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, 0L, 0L, 0L);
    }

    public static void executePosition4Command(String fullMessage) {
        log("Set pos4 to current bot position");
        GlobalState instance = GlobalState.getInstance();
        instance.pos4x = instance.getUserClient().pos.x;
        instance.pos4y = instance.getUserClient().pos.y;
        NativeENet.sendGameUpdatePacket(true, (byte)38, (byte)0, (byte)0, (byte)0,
                concatYX(instance.toGridCoordinate(instance.getUserClient().pos.y), instance.toGridCoordinate(instance.getUserClient().pos.x)), 0, 0,
                0.0f, 6866, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, 0L, 0L, 0L);
    }

    public static void executeProxyChatCommand(String fullMessage) {
        log("Sending chat to proxy.");
        sendToAuth(CommandManager.extractCommandArgument(fullMessage));
    }

    public static void executeProxyBroadcastCommand(String fullMessage) {
        log("Broadcasting something to the proxy chat.");
        // Same message<!>sender<!>world form that ProxyBroadcast reads back
        sendToAuth(CommandManager.extractCommandArgument(fullMessage) + "<!>"
                + GlobalState.getInstance().getUserClient().name + "<!>" + WorldData.name);
    }

    private static void sendToAuth(String message) {
        AuthPacketPump.send(Protocol.serializePacket(
                Protocol.serializeAction(new Protocol.SendMessageAction(message))), 1);
    }

    public static void executeProxyCommand(String fullMessage) {
        log("executeProxyCommand => Possibly toggling proxy? Placeholder.");
    }

    public static void executeProxyDialogCommand(String fullMessage) {
        CommandManager.sendDialogRequest(GlobalState.getInstance().dialogText);
    }

    public static void executePullAllCommand(String fullMessage) {
        log("Pull all players except self. (Placeholder)");
    }

    public static void executeRandomWarpCommand(String fullMessage) {
        String randomWorld = generateRandomString(4);
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|"
                + randomWorld + "\ninvitedWorld|0");
    }

    public static void executeReLogCommand(String fullMessage) {
        // Leave the world, wait a second, then join it again
        String worldName = WorldData.name;
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|EXIT\ninvitedWorld|0");
        try {
            Thread.sleep(1000);
        }
        catch(InterruptedException e){}
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|" + worldName + "\ninvitedWorld|0");
    }

    public static void executeReLogCommandDup(String fullMessage) {
        log("Second relog command. Placeholder.");
    }

    public static void executeReplaceCommand(String fullMessage) {
        log("Replacing backgrounds with item 56. (Placeholder).");
    }

    public static void executeReplaceChestsCommand(String fullMessage) {
        log("Replacing certain chest items with item 598 (Placeholder).");
    }

    public static void executeResetPosCommand(String fullMessage) {
        log("Reset pos1, pos2, pos3, pos4.");
        GlobalState instance = GlobalState.getInstance();
        instance.pos1x = instance.pos1y = instance.pos2x = instance.pos2y = 0;
        instance.pos3x = instance.pos3y = instance.pos4x = instance.pos4y = 0;
        instance.upperRoom.clear();
        instance.belowRoom.clear();
        CommandManager.sendGameMessageLog("`2Reset add added positions.");
    }

    public static void executeRouletteLogsCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Roulette Logs``",758,Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        for (String log : GlobalState.getInstance().rouletteLogs) {
            dialog.addLabelWithIcon(log,758,Dialog.LabelStyle.Small);
        }
        dialog.addQuickExit();
        dialog.endDialog("rouletteLogs","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeRudysCommand(String fullMessage) {
        CommandManager.sendGameMessageLog("`4Command not implemented yet! Coming soon.");
    }

    public static void executeRunAutoRecycleCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoRecycleEnabled = !instance.isAutoRecycleEnabled;
        CommandManager.sendGameMessageLog(instance.isAutoRecycleEnabled
                ? "`2Enabled`` Auto Recycle"
                : "`4Disabled`` Auto Recycle");
    }

    public static void executeSearchVendCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        CommandManager.sendGameMessageLog("`2Getting vend info for " + arg + "...");
        if (arg.isEmpty()) {
            // show dialog => "vendLocatorSearch"
            Dialog dialog = new Dialog();
            dialog.addLabelWithIcon("`#Vend Locator",2978,Dialog.LabelStyle.Big);
            dialog.addTextBox("`5Search for the item which you wish to `#locate:");
            dialog.addInputBox("vendLocatorSearch","","",40);
            dialog.addCheckbox("searchForSeeds","Search for seeds",
                    GlobalState.getInstance().searchForSeeds ? Dialog.CheckboxState.Selected
                            : Dialog.CheckboxState.NotSelected);
            dialog.endDialog("vendLocatorSearchDialog","Search","Cancel");
            CommandManager.sendDialogRequest(dialog.finishDialog());
        }
        else {
            // search items containing arg
            List<Item> results = ItemInfoRetriever.getItemsContainingName(arg);
            Dialog dialog = new Dialog();
            dialog.addLabelWithIcon("`#Vend Locator - " + arg + ":",2978,Dialog.LabelStyle.Big);
            String code = "";
            for (int i = 0; i < results.size(); i++) {
                code += "\nadd_label_with_icon_button|small|" + results.get(i).itemId + " : "
                        + ItemInfoRetriever.getItemProperties(results.get(i).itemId).name
                        + "|left|" + results.get(i).itemId + "|" + results.get(i).itemId + "|noflags|0|0|";
            }
            dialog.addSpacer(Dialog.SpacerType.Small);
            dialog.addDescText("`5Click on the item which you wish to find!");
            dialog.addCustom(code);
            dialog.endDialog("vendLocatorDialog","Search","Cancel");
            CommandManager.sendDialogRequest(dialog.finishDialog());
        }
    }

    public static void executeSetSaveWorldCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        GlobalState.getInstance().saveWorld = arg;
        CommandManager.sendGameMessageLog("`2Successfully`` set save world to: " + arg);
    }

    public static void executeShopCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Shop Settings Page``",10308,Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addInputBox("autoShopAmount","`5Buy `#Amount`5:``",
                String.valueOf(instance.autoShopBuyCount),8);
        dialog.addInputBox("autoShopDelay","`5Delay:``",
                String.valueOf(instance.autoShopDelay),8);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCheckbox("shopAutoBuy","`2Enable `5Auto Buy",
                instance.isAutoShopEnabled ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addSmallText("`5Shortcut command to begin buying the last bought item: `9/startshop````");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("shopSettingsDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeSpamCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Auto Spam Settings``",11230,Dialog.LabelStyle.Big);
        dialog.addCheckbox("ColoredText","`2Enable `4c`6o`9l`oo`^r`3e`pd `5text",
                instance.spamColorEnabled ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addInputBox("SpamText","`5Spam Text",instance.spamText,50);
        dialog.addInputBox("SpamDelay","`5Delay `2(in ms)",String.valueOf(instance.spamDelay),5);
        dialog.addCheckbox("StartSpam","`2Start `5auto spam",
                instance.isSpamRunning ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.endDialog("SpamPage","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeSpeedCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Speed Settings",4762,Dialog.LabelStyle.Big);
        dialog.addInputBox("speed","`5Speed:",String.valueOf(instance.speedInt),7);
        dialog.addInputBox("gravity","`5Gravity:",String.valueOf(instance.gravityInt),7);
        dialog.addInputBox("speedAcceleration","`5Speed acceleration:",String.valueOf(instance.accelerationX),7);
        dialog.addInputBox("gravityAcceleration","`5Gravity acceleration:",String.valueOf(instance.accelerationY),7);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addDescText("`5(Default speed = 250, gravity = 1000)");
        dialog.endDialog("speedPage","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeSpinnedNumberNameCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.showLastSpinnedNumber = !instance.showLastSpinnedNumber;
        CommandManager.sendGameMessageLog(instance.showLastSpinnedNumber
                ? "`5Last spinned number by name `2Enabled`5!"
                : "`5Last spinned number by name `4Disabled`5!");
    }

    public static void executeStartAutoCasino(String fullMessage) {
        log("Starting auto-casino logic in a new thread.");
        new Thread(() -> GlobalState.getInstance().handleTp()).start();
    }

    public static void executeStartFarmCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoFarmActive = !instance.isAutoFarmActive;
        if(instance.isAutoFarmActive) {
            CommandManager.sendGameMessageLog("`#Auto Farm `5is now `2Enabled`5!");
        } else {
            CommandManager.sendGameMessageLog("`#Auto Farm `5is now `4Disabled`5!``");
        }
    }

    public static void executeStartSpamCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isSpamRunning = !instance.isSpamRunning;
        log("Spam is now " + (instance.isSpamRunning ? "enabled" : "disabled"));
    }

    public static void executeTestModCommand(String fullMessage) {
        log("Test mod initiated => handleModEntered(9999, '') maybe. (Placeholder).");
    }

    public static void executeTileInfoCommand(String fullMessage) {
        log("Displaying tile info. (Placeholder)");
    }

    public static void executeTitlesDialog(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`wSelect Title:``",14186,Dialog.LabelStyle.Big);
        dialog.addCheckbox("checkboxLegendTitle","'of Legend'",
                GlobalState.getInstance().legendTitleEnabled ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.endDialog("titlesDialog","OK","");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeToggleAutoCollectCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.autoCollect = !instance.autoCollect;
        if(instance.autoCollect) {
            CommandManager.sendGameMessageLog("`#Auto Collect `5is now `2Enabled`5!``");
        }
        else {
            CommandManager.sendGameMessageLog("`#Auto Collect`5 is now `4Disabled`5!``");
        }
    }

    public static void executeToggleAutomatedCasinoCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.automatedCasinoEnabled = !instance.automatedCasinoEnabled;
        if(instance.automatedCasinoEnabled) {
            CommandManager.sendGameMessageLog("`5Automated Casino `2Enabled`5!");
        }
        else {
            CommandManager.sendGameMessageLog("`5Automated Casino `4Disabled`5!");
        }
    }

    public static void executeToggleShopCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        instance.isAutoShopEnabled = !instance.isAutoShopEnabled;
        CommandManager.sendGameMessageLog(instance.isAutoShopEnabled
                ? "`2Enabled`` Auto Shop"
                : "`4Disabled`` Auto Shop");
    }

    public static void executeUidCommand(String fullMessage) {
        log("executeUidCommand => Possibly show user ID? Placeholder.");
    }

    public static void executeUnAccessCommand(String fullMessage) {
        CommandManager.sendGameMessageLog("`2Unaccessing... (Placeholder).");
    }

    public static void executeVendCommand(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Vend", 2978,Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCheckbox("fastVend","`2Enable `5Fast Vend",
                instance.isFastVendActive ? Dialog.CheckboxState.Selected
                        : Dialog.CheckboxState.NotSelected);
        dialog.addInputBox("buyCount","`#Buy `5Count",
                String.valueOf(instance.buyCount),8);
        dialog.addCheckbox("vendEmptyStock","`2Enable `5Quick Remove Stock",
                instance.isFastEmptyVendActive ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("vendAddStock","`2Enable `5Quick Add Stock",
                instance.isFastRestockActive ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addQuickExit();
        dialog.endDialog("vendSettings","Okay","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeVipCommand(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`9VIP Information",9474,Dialog.LabelStyle.Big);
        dialog.addImageButton("banner","interface/large/vipInfo.rttex","bannerlayout",
                "https://discord.example/invite","open the Discord?");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addTextBox("`5To buy VIP do `9/deposit``");
        dialog.addTextBox("`9Included with `#VIP:");
        dialog.addTextBox("`#- Vend Locator `5/findvend <item>");
        dialog.addTextBox("`#- Autocave `5/cave (automatically completes caves worlds)");
        dialog.addTextBox("`#- Lock Checker `5/expire (lists soon-to-expire locks)");
        dialog.endDialog("vipInfoPage","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeVisualClothesCommand(String fullMessage) {
        log("Toggling or applying visual clothes. Placeholder logic here.");
    }

    public static void executeVisualClothesDialog(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("`#Visual Clothes Settings",1784,Dialog.LabelStyle.Big);
        dialog.addCheckbox("enableVisualClothes","`5Enable Visual Clothes",
                instance.visualClothes ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addCheckbox("showToOthers","`5Show Visual Clothes To `#Other Proxy Users`5!",
                instance.showVisualClothesToOthers ? Dialog.CheckboxState.Selected : Dialog.CheckboxState.NotSelected);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addTextBox("`#Save your visual clothes");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addLabelWithIcon("`#Save Slots",6292,Dialog.LabelStyle.Small);
        dialog.addButton("saveSlot1","`5Save Slot 1");
        dialog.addButton("saveSlot2","`pSave Slot 2");
        dialog.addButton("saveSlot3","`5Save Slot 3");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addLabelWithIcon("`#Load Slots",2328,Dialog.LabelStyle.Small);
        dialog.addButton("loadSlot1","`5Load Slot 1");
        dialog.addButton("loadSlot2","`pLoad Slot 2");
        dialog.addButton("loadSlot3","`5Load Slot 3");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.endDialog("visualClothesDialog","Confirm","Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static void executeWarnCommand(String fullMessage) {
        String arg = CommandManager.extractCommandArgument(fullMessage);
        String text = arg.isEmpty() ? "`#Unscheduled Proxy `5is the best" : arg;
        log("Show OnAddNotification => " + text);
        VariantList notification = new VariantList();
        notification.set(0, new Variant("OnAddNotification"));
        notification.set(1, new Variant(0));
        notification.set(2, new Variant(text));
        notification.set(3, new Variant(0));
        notification.set(4, new Variant(0));
        NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(),
                notification.serializeToMemory(), -1, 0);
    }

    public static void executeWarpBackCommand(String fullMessage) {
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|"
                + GlobalState.getInstance().previousWorld + "\ninvitedWorld|0");
    }

    public static void executeWarpCommand(String fullMessage) {
        // Remember the current world for /wb, then join the requested one
        GlobalState.getInstance().previousWorld = WorldData.name;
        String arg = CommandManager.extractCommandArgument(fullMessage);
        CommandManager.sendGameMessageLog("Warping to: " + arg);
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|"
                + arg + "\ninvitedWorld|0");
    }

    public static void executeWarpSaveWorldCommand(String fullMessage) {
        String saveWorld = GlobalState.getInstance().saveWorld;
        CommandManager.sendGameMessageLog("`#Warping`` to save world: " + saveWorld);
        NativeENet.sendTextPacket(false, 3, "action|join_request\nname|" + saveWorld + "\ninvitedWorld|0");
    }

    public static void executeWeatherDialog(String fullMessage) {
        Dialog d = new Dialog();
        d.addLabelWithIcon("`1Weather",932,Dialog.LabelStyle.Big);
        d.addSmallText("Click on the weather machine you'd like to show!");
        d.addSpacer(Dialog.SpacerType.Small);
        d.addLabelWithIconButton("Apocalypse",4486,"Apocalypse");
        d.addLabelWithIconButton("Arid",946,"arid");
        d.addLabelWithIconButton("Sunny",932,"Sunny");
        d.addQuickExit();
        d.endDialog("weatherDialog","","Cancel");
        CommandManager.sendDialogRequest(d.finishDialog());
    }

    public static void executeWeatherIntCommand(String fullMessage) {
        try {
            String arg = CommandManager.extractCommandArgument(fullMessage);
            int w = Integer.parseInt(arg);
            log("Setting weather to ID " + w + " (Placeholder).");
        }
        catch (NumberFormatException e) {
            log("WeatherIntCommand => invalid number: " + e.getMessage());
        }
    }

    public static void executeWin1(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        // Position not set yet
        if (instance.pos1x == 0.0f && instance.pos1y == 0.0f) {
            return;
        }
        Log.i("BETWIN", "Bet amount: " + instance.betAmount);
        int x = instance.toGridCoordinate(instance.pos1x);
        int y = instance.toGridCoordinate(instance.pos1y);
        Log.i("WIN1", "Drop locks to tile X;Y: " + x + ";" + y);
        new Thread(() -> dispatchWin1Path(x, y)).start();
    }

    public static void executeWin2(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        if (instance.pos2x == 0.0f && instance.pos2y == 0.0f) {
            return;
        }
        int x = instance.toGridCoordinate(instance.pos2x);
        int y = instance.toGridCoordinate(instance.pos2y);
        new Thread(() -> dispatchWin2Path(x, y)).start();
    }

    public static void executeWin3(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        if (instance.pos3x == 0.0f && instance.pos3y == 0.0f) {
            return;
        }
        int x = instance.toGridCoordinate(instance.pos3x);
        int y = instance.toGridCoordinate(instance.pos3y);
        new Thread(() -> dispatchWin3Path(x, y)).start();
    }

    public static void executeWin4(String fullMessage) {
        GlobalState instance = GlobalState.getInstance();
        if (instance.pos4x == 0.0f && instance.pos4y == 0.0f) {
            return;
        }
        int x = instance.toGridCoordinate(instance.pos4x);
        int y = instance.toGridCoordinate(instance.pos4y);
        new Thread(() -> dispatchWin4Path(x, y)).start();
    }

    public static void executeWorldCommand(String fullMessage) {
        log("executeWorldCommand => open my worlds page. (Placeholder).");
    }

    public static void executeWrenchSettings(String fullMessage) {
        Dialog dialog = new Dialog();
        dialog.addLabelWithIcon("Wrench Settings", 32, Dialog.LabelStyle.Big);
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addTextBox("Click on the mode you want to use.");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustom("add_button_with_icon|banWrench|`4Ban``|staticPurpleFrame|732|");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustom("add_button_with_icon|kickWrench|`6Kick``|staticPurpleFrame|14824|");
        dialog.addSpacer(Dialog.SpacerType.Small);
        dialog.addCustom("add_button_with_icon|pullWrench|`9Pull``|staticPurpleFrame|14492|");
        dialog.addSpacer(Dialog.SpacerType.Small);
        if (GlobalState.getInstance().wrenchMode != 0) {
            dialog.addCustom("add_button_with_icon|noWrench|`4Disable `5Wrench Settings``|staticPurpleFrame|32|");
        }
        dialog.addQuickExit();
        dialog.endDialog("wrenchSettings", "Confirm", "Cancel");
        CommandManager.sendDialogRequest(dialog.finishDialog());
    }

    public static String generateRandomString(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(26)));
        }
        return builder.toString();
    }

    public static void resetAutoCasinoSettings(String fullMessage) {
        log("Resetting all auto-casino settings.");
        GlobalState instance = GlobalState.getInstance();
        instance.automatedCasinoEnabled = false;
        instance.automatedQQ = false;
        instance.taxPercentage = 10;
        instance.betAmount = 0;
        instance.betStarted = false;
        CommandManager.sendGameMessageLog("`4Auto Casino settings have been reset.");
    }

    /**
     * Paths instantly to the given tile, drops the bet minus tax there and paths back to the start.
     */
    public static void runFindPathAsThread(int x, int y) {
        GlobalState instance = GlobalState.getInstance();
        if (instance.getUserClient() != null && instance.getUserClient().pos != null) {
            int startX = instance.toGridCoordinate(instance.getUserClient().pos.x);
            int startY = instance.toGridCoordinate(instance.getUserClient().pos.y);
            boolean previousInstaPath = instance.instaPath;
            instance.instaPath = true;
            instance.forceInstaPath = true;
            instance.execFindPath(x, y);
            try {
                Thread.sleep(250L);
            }
            catch (InterruptedException e) {}
            float betAmount = instance.betAmount;
            LockDropper.dropLocks((int) ((1.0f - instance.taxPercentage / 100.0f) * betAmount));
            instance.instaPath = false;
            instance.forceInstaPath = false;
            instance.execFindPath(startX, startY);
            instance.instaPath = previousInstaPath;
        }
    }
}
