package com.example.unscheduledandroidproxy;

import java.util.function.Consumer;

/* Passes the command text to the Commands handler selected by id */

public final class AdminCommandRouter implements Consumer {

    public final int id;

    public AdminCommandRouter(int id) { this.id = id; }

    @Override
    public final void accept(Object arg) {
        String s = (String) arg;
        switch (id) {
            case 0: Commands.executeRudysCommand(s); break;
            case 1: Commands.executeFpsCommand(s); break;
            case 2: Commands.executeFakeLagCommand(s); break;
            case 3: Commands.executeFastDropCommand(s); break;
            case 4: Commands.executeFastTrashCommand(s); break;
            case 5: Commands.executeAutoWellCommand(s); break;
            case 6: Commands.executeKickAllCommand(s); break;
            case 7: Commands.executeBanAllCommand(s); break;
            case 8: Commands.executePullAllCommand(s); break;
            case 9: Commands.executeModDialog(s); break;
            case 10: Commands.executeToggleAutoCollectCommand(s); break;
            case 11: Commands.executeAutocollectCommand(s); break;
            case 12: Commands.executeCollectCommand(s); break;
            case 13: Commands.executeDropBglsCommand(s); break;
            case 14: Commands.executeBalanceCommand(s); break;
            case 15: Commands.executeProxyBroadcastCommand(s); break;
            case 16: Commands.executeTitlesDialog(s); break;
            case 17: Commands.executeWeatherDialog(s); break;
            case 18: Commands.executeAutoPullDialog(s); break;
            case 19: Commands.executeAutoPullCommand(s); break;
            default: Commands.executeCountryCommand(s);
        }
    }
}
