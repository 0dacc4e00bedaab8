package com.example.unscheduledandroidproxy;

import java.util.function.Consumer;

/* Passes the command text to the Commands handler selected by id */

public final class CommandDispatcher implements Consumer {

    public final int id;

    public CommandDispatcher(int id) { this.id = id; }

    @Override
    public final void accept(Object arg) {
        String s = (String) arg;
        switch (id) {
            case 0: Commands.executeProxyDialogCommand(s); break;
            case 1: Commands.executeAutoBanDialog(s); break;
            case 2: Commands.executeBanWordDialog(s); break;
            case 3: Commands.executeAutoCrimeCommand(s); break;
            case 4: Commands.executeBlinkCommand(s); break;
            case 5: Commands.executeFindPathToVendCommand(s); break;
            case 6: Commands.executeFindPathToggleCommand(s); break;
            case 7: Commands.executeAutoFarmDialog(s); break;
            case 8: Commands.executeStartFarmCommand(s); break;
            case 9: Commands.executeCalcCommand(s); break;
            case 10: Commands.executeHarvestCommand(s); break;
            case 11: Commands.executeDropAllLocksCommand(s); break;
            case 12: Commands.executeSpamCommand(s); break;
            case 13: Commands.executeVisualClothesDialog(s); break;
            case 14: Commands.executeHiddenDialog(s); break;
            case 15: Commands.executeTestModCommand(s); break;
            case 16: Commands.executeFakeBanCommand(s); break;
            case 17: Commands.executeParticleCommand(s); break;
            case 18: Commands.executeKeepCommand(s); break;
            case 19: Commands.executePingCommand(s); break;
            case 20: Commands.executeModCommand(s); break;
            case 21: Commands.executeRandomWarpCommand(s); break;
            case 22: Commands.executeHarvestProviderCommand(s); break;
            case 23: Commands.executeDropWlsCommand(s); break;
            case 24: Commands.executeSearchVendCommand(s); break;
            case 25: Commands.executeDepositCommand(s); break;
            case 26: Commands.executeUnAccessCommand(s); break;
            case 27: Commands.executeVipCommand(s); break;
            case 28: Commands.executeExtractOSnapCommand(s); break;
        default: Commands.executeDropCommandPercentageCommand(s);
        }
    }
}
