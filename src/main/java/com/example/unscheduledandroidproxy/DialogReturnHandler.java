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

    private static void processDialogLine(String dialogName, String key, String value) {
        GlobalState gs = GlobalState.getInstance();

        switch (dialogName) {

            case "speedPage": {
                switch (key) {
                    case "speed":
                        gs.speedInt = Float.parseFloat(value);
                        break;
                    case "gravity":
                        gs.gravityInt = Float.parseFloat(value);
                        break;
                    case "speedAcceleration":
                        gs.accelerationX = Float.parseFloat(value);
                        break;
                    case "gravityAcceleration":
                        gs.accelerationY = Float.parseFloat(value);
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
                        gs.spamColorEnabled = value.equals("1");
                        break;
                    case "SpamText":
                        gs.spamText = value;
                        break;
                    case "SpamDelay":
                        gs.spamDelay = Integer.parseInt(value);
                        break;
                    case "StartSpam":
                        gs.isSpamRunning = value.equals("1");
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
                    gs.visualClothes = value.equals("1");
                }
                break;
            }
            case "pullPage": {
                if (key.equals("autoPull") && !value.isEmpty()) {
                    gs.addAutoPullName(value);
                    Commands.executeAutoPullDialog("");
                } else if (key.equals("buttonClicked")) {
                    gs.removeAutoPullName(value);
                    Commands.executeAutoPullDialog("");
                }
                break;
            }
            case "banPage": {
                if (key.equals("banPage") && !value.isEmpty()) {
                    gs.getAutoBanNames().add(value);
                    Commands.executeAutoBanDialog("");
                } else if (key.equals("buttonClicked")) {
                    gs.getAutoBanNames().remove(value);
                    Commands.executeAutoBanDialog("");
                }
                break;
            }
            case "wrenchSettings": {
                // noWrench is off (0), then the modes in the dialog's order
                int mode = Arrays.asList("noWrench", "banWrench", "kickWrench", "pullWrench").indexOf(value);
                if (key.equals("buttonClicked") && mode != -1) {
                    gs.wrenchMode = mode;
                }
                break;
            }
            case "vendLocatorResultsDialog":
            case "hiddenDialog": {
                if (key.equals("buttonClicked") && value.equals("vendLocatorPreviousPage")) {
                    AuthResponseParser.showVendPage(gs.currentVendPage - 1);
                } else if (key.equals("buttonClicked")) {
                    // a row's button carries the row's world
                    Commands.executeWarpCommand("/warp " + value);
                }
                break;
            }
            case "proxyLogs": {
                if (key.equals("buttonClicked") && value.equals("rouletteLogs")) {
                    Commands.executeRouletteLogsCommand("");
                }
                break;
            }
            case "visualClothesDialog": {
                if (key.equals("enableVisualClothes")) {
                    gs.visualClothes = value.equals("1");
                } else if (key.equals("showToOthers")) {
                    gs.showVisualClothesToOthers = value.equals("1");
                }
                break;
            }
            case "countryDialog": {
                if (key.equals("countryInput")) {
                    gs.countryCode = value;
                } else if (key.equals("buttonClicked") && value.equals("selectCountryButton")) {
                    Commands.executeCountryListCommand("");
                }
                break;
            }
            case "countryListDialog": {
                // set_us, set_id, set_gb
                if (key.equals("buttonClicked") && value.startsWith("set_")) {
                    gs.countryCode = value.substring(4);
                }
                break;
            }
            case "shopSettingsDialog": {
                if (key.equals("autoShopAmount")) {
                    gs.autoShopBuyCount = Integer.parseInt(value);
                } else if (key.equals("autoShopDelay")) {
                    gs.autoShopDelay = Integer.parseInt(value);
                } else if (key.equals("shopAutoBuy")) {
                    gs.isAutoShopEnabled = value.equals("1");
                }
                break;
            }
            case "CsnPage": {
                if (key.equals("taxPercentage")) {
                    gs.taxPercentage = Integer.parseInt(value);
                } else if (key.equals("autoHostQQ")) {
                    gs.automatedQQ = value.equals("1");
                }
                break;
            }
            case "surgSettings": {
                if (key.equals("autoSurgeryCB")) {
                    gs.isAutoSurgActive = value.equals("1");
                } else if (key.equals("autoSurgDelay")) {
                    gs.autoSurgDelay = Integer.parseInt(value);
                } else if (key.equals("helpSurgeryCB")) {
                    gs.assistiveAutoSurg = value.equals("1");
                }
                break;
            }
            case "optionsDialog": {
                if (key.equals("checkboxEnableMeTalk")) {
                    gs.talkWithMe = value.equals("1");
                }
                break;
            }
            case "autoCollectDialog": {
                if (key.equals("autoCollectRange")) {
                    gs.autoCollectRange = Integer.parseInt(value);
                } else if (key.equals("autoCollect")) {
                    gs.autoCollect = value.equals("1");
                } else if (key.equals("autoCollectDelay")) {
                    gs.autoCollectDelay = Integer.parseInt(value);
                }
                break;
            }
            case "titlesDialog": {
                if (key.equals("checkboxLegendTitle")) {
                    gs.legendTitleEnabled = value.equals("1");
                }
                break;
            }
            case "autoFishDialog": {
                if (key.equals("autoFish")) {
                    gs.isAutoFishActive = value.equals("1");
                } else if (key.equals("baitId")) {
                    gs.autoFishBaitID = Integer.parseInt(value);
                }
                break;
            }
            case "vendSettings": {
                if (key.equals("fastVend")) {
                    gs.isFastVendActive = value.equals("1");
                } else if (key.equals("buyCount")) {
                    gs.buyCount = Integer.parseInt(value);
                } else if (key.equals("vendEmptyStock")) {
                    gs.isFastEmptyVendActive = value.equals("1");
                } else if (key.equals("vendAddStock")) {
                    gs.isFastRestockActive = value.equals("1");
                }
                break;
            }
            case "modDialog": {
                if (key.equals("autoLeaveOnMod")) {
                    gs.leaveOnMod = value.equals("1");
                } else if (key.equals("banAll")) {
                    gs.banAll = value.equals("1");
                } else if (key.equals("autoCollectBeforeLeave")) {
                    gs.autoCollectBeforeLeave = value.equals("1");
                } else if (key.equals("unAccess")) {
                    gs.unAccessOnMod = value.equals("1");
                }
                break;
            }
            case "autoRecycleDialog": {
                if (key.equals("itemID")) {
                    gs.autoRecycleID = Integer.parseInt(value);
                } else if (key.equals("recycleAmount")) {
                    gs.recycleAmount = Integer.parseInt(value);
                } else if (key.equals("autoRecycleEnabled")) {
                    gs.isAutoRecycleEnabled = value.equals("1");
                } else if (key.equals("autoRecycleOverlayEnabled")) {
                    gs.isRecycleOverlayEnabled = value.equals("1");
                }
                break;
            }
            case "endDialogAutoFarm": {
                if (key.equals("itemID")) {
                    gs.autoFarmID = Integer.parseInt(value);
                } else if (key.equals("autoFarmDelay")) {
                    gs.autoFarmDelay = Integer.parseInt(value);
                }
                break;
            }
            case "endDialogAutoPlant": {
                if (key.equals("itemID")) {
                    gs.autoPlantID = Integer.parseInt(value);
                } else if (key.equals("autoPlantDelay")) {
                    gs.autoPlantDelay = Integer.parseInt(value);
                }
                break;
            }
            case "endDialogGS": {
                // World Blocks counts the placed foregrounds and backgrounds, Floating Items the dropped objects
                boolean blocks = value.equals("placedBlocksGS");
                if (!key.equals("buttonClicked") || !blocks && !value.equals("floatingItemsGS")) {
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
                    gs.isAutoStartopiaActive = value.equals("1");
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
                processDialogLine(dialogName, entry.getKey(), entry.getValue());
            } catch (NumberFormatException e) {
                // an empty or mistyped number field keeps its value; the other fields still apply
            }
        }
    }
}
