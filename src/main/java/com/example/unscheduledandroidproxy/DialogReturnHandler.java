package com.example.unscheduledandroidproxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DialogReturnHandler {

    private static final Set<String> RECOGNIZED_DIALOGS = Collections.unmodifiableSet(new HashSet<String>(
            Arrays.asList(
                    "CsnPage",
                    "proxyMainDialog",
                    "surgSettings",
                    "autoStartopiaDialog",
                    "SpamPage",
                    "speedPage",
                    "autoRecycleDialog",
                    "shopSettingsDialog",
                    "clothesDialog",
                    "endDialogGS",
                    "pullPage",
                    "banPage",
                    "banWordPageEndDialog",
                    "optionsDialog",
                    "modDialog",
                    "countryDialog",
                    "countryListDialog",
                    "visualClothesDialog",
                    "autoFishDialog",
                    "proxyLogs",
                    "titlesDialog",
                    "weatherDialog",
                    "autoCollectDialog",
                    "vendSettings",
                    "endDialogAutoFarm",
                    "endDialogAutoPlant",
                    "wrenchSettings",
                    "hiddenDialog",
                    "vendLocatorResultsDialog"
            )
    ));

    private static String extractDialogName(String packet) {
        String dialogNameKey = "dialog_name|";
        int index = packet.indexOf(dialogNameKey);
        if (index == -1) {
            return "";
        }
        int start = index + dialogNameKey.length();
        int end = packet.indexOf('\n', start);
        if (end == -1) {
            end = packet.length();
        }
        return packet.substring(start, end).trim();
    }

    public static boolean handleDialogReturn(String packet) {
        if (!packet.contains("action|dialog_return")) {
            return false;
        }

        PacketParser parser = PacketParser.parse(packet);

        if (!parser.hasKey("dialog_name")) {
            return false;
        }

        String dialogName = parser.get("dialog_name");

        if (!RECOGNIZED_DIALOGS.contains(dialogName)) {
            return false;
        }

        Map<String, String> attributes = new LinkedHashMap<>();
        for (String key : parser.keys()) {
            attributes.put(key, parser.get(key));
        }

        processEntireDialog(dialogName, attributes);
        return true;
    }

    private static void processDialogLineJava(String dialogName, String key, String itemsLine) {
        GlobalState gs = GlobalState.getInstance();

        switch (dialogName) {

            case "speedPage": {
                switch (key) {
                    case "speed":
                        gs.speedInt = Float.parseFloat(itemsLine);
                        break;
                    case "gravity":
                        gs.gravityInt = Float.parseFloat(itemsLine);
                        break;
                    case "speedAcceleration":
                        gs.accelerationX = Float.parseFloat(itemsLine);
                        break;
                    case "gravityAcceleration":
                        gs.accelerationY = Float.parseFloat(itemsLine);
                        break;
                }
                NativeENet.sendState(
                        gs.getUserClient().netID,
                        gs.accelerationX,
                        gs.accelerationY,
                        gs.speedInt,
                        gs.gravityInt,
                        gs.visualMod,
                        gs.hasSuperSupporter,
                        gs.findPathing,
                        gs.buildRange,
                        gs.punchRange,
                        gs.punchEffect
                );
                break;
            }
            case "SpamPage": {
                switch (key) {
                    case "ColoredText":
                        gs.spamColorEnabled = itemsLine.equals("1");
                        break;
                    case "SpamText":
                        gs.spamText = itemsLine;
                        break;
                    case "SpamDelay":
                        gs.spamDelay = Integer.parseInt(itemsLine);
                        break;
                    case "StartSpam":
                        gs.isSpamRunning = itemsLine.equals("1");
                        break;
                }
                break;
            }
            case "banWordPageEndDialog": {
                break;
            }
            case "clothesDialog": {
                if (key.equals("buttonClicked")) {
                    // No op
                } else if (key.equals("isVisualClothes")) {
                    gs.visualClothes = itemsLine.equals("1");
                }
                break;
            }
            case "pullPage": {
                if (key.equals("autoPull") && !itemsLine.isEmpty()) {
                    gs.addAutoPullName(itemsLine);
                    Commands.executeAutoPullDialog("");
                } else if (key.equals("buttonClicked")) {
                    gs.removeAutoPullName(itemsLine);
                    Commands.executeAutoPullDialog("");
                }
                break;
            }
            case "banPage": {
                if (key.equals("banPage") && !itemsLine.isEmpty()) {
                    gs.getAutoBanNames().add(itemsLine);
                    Commands.executeAutoBanDialog("");
                } else if (key.equals("buttonClicked")) {
                    gs.getAutoBanNames().remove(itemsLine);
                    Commands.executeAutoBanDialog("");
                }
                break;
            }
            case "wrenchSettings": {
                // noWrench is off (0), then the modes in the dialog's order
                int mode = Arrays.asList("noWrench", "banWrench", "kickWrench", "pullWrench").indexOf(itemsLine);
                if (key.equals("buttonClicked") && mode != -1) {
                    gs.wrenchMode = mode;
                }
                break;
            }
            case "vendLocatorResultsDialog":
            case "hiddenDialog": {
                if (key.equals("buttonClicked") && itemsLine.equals("vendLocatorPreviousPage")) {
                    AuthResponseParser.showVendPage(gs.currentVendPage - 1);
                } else if (key.equals("buttonClicked")) {
                    // a row's button carries the row's world
                    Commands.executeWarpCommand("/warp " + itemsLine);
                }
                break;
            }
            case "proxyLogs": {
                if (key.equals("buttonClicked") && itemsLine.equals("rouletteLogs")) {
                    Commands.executeRouletteLogsCommand("");
                }
                break;
            }
            case "visualClothesDialog": {
                if (key.equals("enableVisualClothes")) {
                    gs.visualClothes = itemsLine.equals("1");
                } else if (key.equals("showToOthers")) {
                    gs.showVisualClothesToOthers = itemsLine.equals("1");
                }
                break;
            }
            case "countryDialog": {
                if (key.equals("countryInput")) {
                    gs.countryCode = itemsLine;
                } else if (key.equals("buttonClicked") && itemsLine.equals("selectCountryButton")) {
                    Commands.executeCountryListCommand("");
                }
                break;
            }
            case "countryListDialog": {
                // set_us, set_id, set_gb
                if (key.equals("buttonClicked") && itemsLine.startsWith("set_")) {
                    gs.countryCode = itemsLine.substring(4);
                }
                break;
            }
            case "shopSettingsDialog": {
                if (key.equals("autoShopAmount")) {
                    gs.autoShopBuyCount = Integer.parseInt(itemsLine);
                } else if (key.equals("autoShopDelay")) {
                    gs.autoShopDelay = Integer.parseInt(itemsLine);
                } else if (key.equals("shopAutoBuy")) {
                    gs.isAutoShopEnabled = itemsLine.equals("1");
                }
                break;
            }
            case "CsnPage": {
                if (key.equals("taxPercentage")) {
                    gs.taxPercentage = Integer.parseInt(itemsLine);
                } else if (key.equals("autoHostQQ")) {
                    gs.automatedQQ = itemsLine.equals("1");
                }
                break;
            }
            case "surgSettings": {
                if (key.equals("autoSurgeryCB")) {
                    gs.isAutoSurgActive = itemsLine.equals("1");
                } else if (key.equals("autoSurgDelay")) {
                    gs.autoSurgDelay = Integer.parseInt(itemsLine);
                } else if (key.equals("helpSurgeryCB")) {
                    gs.assistiveAutoSurg = itemsLine.equals("1");
                }
                break;
            }
            case "optionsDialog": {
                if (key.equals("checkboxEnableMeTalk")) {
                    gs.talkWithMe = itemsLine.equals("1");
                }
                break;
            }
            case "autoCollectDialog": {
                if (key.equals("autoCollectRange")) {
                    gs.autoCollectRange = Integer.parseInt(itemsLine);
                } else if (key.equals("autoCollect")) {
                    gs.autoCollect = itemsLine.equals("1");
                } else if (key.equals("autoCollectDelay")) {
                    gs.autoCollectDelay = Integer.parseInt(itemsLine);
                }
                break;
            }
            case "titlesDialog": {
                if (key.equals("checkboxLegendTitle")) {
                    gs.legendTitleEnabled = itemsLine.equals("1");
                }
                break;
            }
            case "autoFishDialog": {
                if (key.equals("autoFish")) {
                    gs.isAutoFishActive = itemsLine.equals("1");
                } else if (key.equals("baitId")) {
                    gs.autoFishBaitID = Integer.parseInt(itemsLine);
                }
                break;
            }
            case "vendSettings": {
                if (key.equals("fastVend")) {
                    gs.isFastVendActive = itemsLine.equals("1");
                } else if (key.equals("buyCount")) {
                    gs.buyCount = Integer.parseInt(itemsLine);
                } else if (key.equals("vendEmptyStock")) {
                    gs.isFastEmptyVendActive = itemsLine.equals("1");
                } else if (key.equals("vendAddStock")) {
                    gs.isFastRestockActive = itemsLine.equals("1");
                }
                break;
            }
            case "modDialog": {
                if (key.equals("autoLeaveOnMod")) {
                    gs.leaveOnMod = itemsLine.equals("1");
                } else if (key.equals("banAll")) {
                    gs.banAll = itemsLine.equals("1");
                } else if (key.equals("autoCollectBeforeLeave")) {
                    gs.autoCollectBeforeLeave = itemsLine.equals("1");
                } else if (key.equals("unAccess")) {
                    gs.unAccessOnMod = itemsLine.equals("1");
                }
                break;
            }
            case "autoRecycleDialog": {
                if (key.equals("itemID")) {
                    gs.autoRecycleID = Integer.parseInt(itemsLine);
                } else if (key.equals("recycleAmount")) {
                    gs.recycleAmount = Integer.parseInt(itemsLine);
                } else if (key.equals("autoRecycleEnabled")) {
                    gs.isAutoRecycleEnabled = itemsLine.equals("1");
                } else if (key.equals("autoRecycleOverlayEnabled")) {
                    gs.isRecycleOverlayEnabled = itemsLine.equals("1");
                }
                break;
            }
            case "endDialogAutoFarm": {
                if (key.equals("itemID")) {
                    gs.autoFarmID = Integer.parseInt(itemsLine);
                } else if (key.equals("autoFarmDelay")) {
                    gs.autoFarmDelay = Integer.parseInt(itemsLine);
                }
                break;
            }
            case "endDialogAutoPlant": {
                if (key.equals("itemID")) {
                    gs.autoPlantID = Integer.parseInt(itemsLine);
                } else if (key.equals("autoPlantDelay")) {
                    gs.autoPlantDelay = Integer.parseInt(itemsLine);
                }
                break;
            }
            case "endDialogGS": {
                // World Blocks counts the placed foregrounds and backgrounds, Floating Items the dropped objects
                boolean blocks = itemsLine.equals("placedBlocksGS");
                if (!key.equals("buttonClicked") || !blocks && !itemsLine.equals("floatingItemsGS")) {
                    break;
                }
                Map<Integer, Integer> counts = new TreeMap<>();
                if (blocks) {
                    for (GlobalState.Tile tile : gs.getTileMap().values()) {
                        if (tile.foreground != 0) counts.merge(tile.foreground, 1, Integer::sum);
                        if (tile.background != 0) counts.merge(tile.background, 1, Integer::sum);
                    }
                } else {
                    for (GlobalState.DroppedItem item : gs.getObjects().values()) {
                        counts.merge(item.itemID, item.count, Integer::sum);
                    }
                }
                Dialog dialog = new Dialog();
                dialog.addLabelWithIcon(blocks ? "World Blocks" : "Floating Items", 6016, Dialog.LabelStyle.Big);
                for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                    dialog.addLabelWithIcon(ItemInfoRetriever.getItemProperties(entry.getKey()).name + ": "
                            + entry.getValue(), entry.getKey(), Dialog.LabelStyle.Small);
                }
                dialog.addQuickExit();
                dialog.endDialog("growscanResults", "", "Close");
                CommandManager.sendDialogRequest(dialog.finishDialog());
                break;
            }
            case "autoStartopiaDialog": {
                if (key.equals("autoStartopia")) {
                    gs.isAutoStartopiaActive = itemsLine.equals("1");
                }
                break;
            }
            default:
                break;
        }
    }

    public static void processEntireDialog(String dialogName, Map<String, String> attributes) {
        // Next Page, the accept button, returns the dialog without a buttonClicked line
        if (dialogName.equals("vendLocatorResultsDialog") && !attributes.containsKey("buttonClicked")) {
            AuthResponseParser.showVendPage(GlobalState.getInstance().currentVendPage + 1);
        }
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            try {
                processDialogLineJava(dialogName, entry.getKey(), entry.getValue());
            } catch (NumberFormatException e) {
                // an empty or mistyped number field keeps its value; the other fields still apply
            }
        }
    }
}
