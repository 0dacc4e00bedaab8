package com.example.unscheduledandroidproxy;

import java.util.function.Consumer;

/* Passes the command text to the Commands handler selected by id */

public final class GameCommandRouter implements Consumer {

    public final int id;

    public GameCommandRouter(int id) { this.id = id; }

    @Override
    public final void accept(Object arg) {
        String s = (String) arg;
        switch (id) {
            case 0: Commands.executeDoorCommand(s); break;
            case 1: Commands.executeWarpBackCommand(s); break;
            case 2: Commands.executeSpeedCommand(s); break;
            case 3: Commands.executePanicCommand(s); break;
            case 4: Commands.executeCasinoCommand(s); break;
            case 5: Commands.executeLegendCommand(s); break;
            case 6: Commands.executeReLogCommand(s); break;
            case 7: Commands.executeAntiGravityCommand(s); break;
            case 8: Commands.executeAntiPunchCommand(s); break;
            case 9: Commands.executeAntiZombieCommand(s); break;
            case 10: Commands.executeAutosurgCommand(s); break;
            case 11: Commands.executeFindCommand(s); break;
            case 12: Commands.executeGrowscanCommand(s); break;
            case 13: Commands.executeCountCommand(s); break;
            case 14: Commands.executePosition1Command(s); break;
            case 15: Commands.executePosition2Command(s); break;
            case 16: Commands.executePosition3Command(s); break;
            case 17: Commands.executeColorTilesCommand(s); break;
            case 18: Commands.executePosition4Command(s); break;
            case 19: Commands.executeStartAutoCasino(s); break;
            case 20: Commands.resetAutoCasinoSettings(s); break;
            case 21: Commands.executeWin1(s); break;
            case 22: Commands.executeWin2(s); break;
            case 23: Commands.executeWin3(s); break;
            case 24: Commands.executeWin4(s); break;
            case 25: Commands.executeAutoStartopiaCommand(s); break;
            case 26: Commands.executeWrenchSettings(s); break;
            case 27: Commands.executeRouletteLogsCommand(s); break;
            case 28: Commands.executeOptionsDialog(s); break;
            default: Commands.executeGazetteCommand(s);
        }
    }
}
