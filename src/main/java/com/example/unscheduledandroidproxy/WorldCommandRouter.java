package com.example.unscheduledandroidproxy;

import java.util.function.Consumer;

/* Passes the command text to the Commands handler selected by id */

public final class WorldCommandRouter implements Consumer {

    public final int id;

    public WorldCommandRouter(int id) { this.id = id; }

    @Override
    public final void accept(Object arg) {
        String s = (String) arg;
        switch (id) {
            case 0: Commands.executeSetSaveWorldCommand(s); break;
            case 1: Commands.executeWarpSaveWorldCommand(s); break;
            case 2: Commands.executeAddPosition1Command(s); break;
            case 3: Commands.executePlantCommand(s); break;
            case 4: Commands.executeAddPosition2Command(s); break;
            case 5: Commands.executeResetPosCommand(s); break;
            case 6: Commands.executeToggleAutomatedCasinoCommand(s); break;
            case 7: Commands.executeReplaceChestsCommand(s); break;
            case 8: Commands.executeReplaceCommand(s); break;
            case 9: Commands.executeGemCountOnTileCommand(s); break;
            case 10: Commands.executeShopCommand(s); break;
            case 11: Commands.executeAutoRecycleDialog(s); break;
            case 12: Commands.executeRunAutoRecycleCommand(s); break;
            case 13: Commands.executeToggleShopCommand(s); break;
            case 14: Commands.executeAutoPlantDialog(s); break;
            case 15: Commands.executeCountryListCommand(s); break;
            case 16: Commands.executeAccountCheckCommand(s); break;
            case 17: Commands.executeProxyChatCommand(s); break;
            case 18: Commands.executeProxyCommand(s); break;
            case 19: Commands.executeAutoTalkWithMeCommand(s); break;
            case 20: Commands.executeWorldCommand(s); break;
            case 21: Commands.executeLogsCommand(s); break;
            case 22: Commands.executeHideLevelCommand(s); break;
            case 23: Commands.executeFastBuyCommand(s); break;
            case 24: Commands.executeSpinnedNumberNameCommand(s); break;
            case 25: Commands.executeVendCommand(s); break;
            case 26: Commands.executeDropDlsCommand(s); break;
            case 27: Commands.executeWarnCommand(s); break;
            case 28: Commands.executeWarpCommand(s); break;
            default: Commands.executeChangeNameCommand(s);
        }
    }
}
