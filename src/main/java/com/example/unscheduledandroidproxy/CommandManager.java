package com.example.unscheduledandroidproxy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class CommandManager {

    private static final Map<String, Consumer<String>> commandMap = new HashMap<>();

    public static String extractCommandArgument(String sentence) {
        int space_position = sentence.indexOf(' ');
        if (space_position == -1) return "";
        int value_start = space_position + 1;
        String value = sentence.substring(value_start).trim();
        return value;
    }

    public static boolean findAndExecuteCommand(String text) {
        if (text == null || text.isEmpty() || text.charAt(0) != '/') {
            return false;
        }

        String command = "";
        int space_index = text.indexOf(' ');

        if (space_index != -1) {
            // Команда с аргументом (e.g., "/cd 20")
            command = text.substring(1, space_index);
        } else {
            // Команда без аргументов (e.g., "/cd")
            command = text.substring(1);
        }
        Consumer<String> executor = commandMap.get(command);
        if (executor != null) {
            String logMessage = "`5" + text;
            sendGameMessageLog(logMessage);
            executor.accept(text);
            return true;
        }
        return false;
    }

    public static void registerCommands() {
        commandMap.put("proxy", new CommandDispatcher(0));
        commandMap.put("warn", new WorldCommandRouter(27));

        commandMap.put("legend", new GameCommandRouter(5));
        commandMap.put("autosurg", new GameCommandRouter(10));
        commandMap.put("surg", new GameCommandRouter(10)); // Alias for autosurg
        commandMap.put("autostartopia", new GameCommandRouter(25));
        commandMap.put("autostar", new GameCommandRouter(25)); // Alias for autostartopia
        commandMap.put("star", new GameCommandRouter(25)); // Alias for autostartopia

        commandMap.put("crime", new CommandDispatcher(3));
        commandMap.put("spam", new CommandDispatcher(12));
        commandMap.put("daw", new CommandDispatcher(11));
        commandMap.put("cd", new CommandDispatcher(23));
        commandMap.put("csplit", new CommandDispatcher(29));

        commandMap.put("gems", new WorldCommandRouter(9));
        commandMap.put("autome", new WorldCommandRouter(19));
        commandMap.put("hidelevel", new WorldCommandRouter(22));
        commandMap.put("fastbuy", new WorldCommandRouter(23));
        commandMap.put("nn", new WorldCommandRouter(24));
        commandMap.put("numbername", new WorldCommandRouter(24));
        commandMap.put("dd", new WorldCommandRouter(26));
        commandMap.put("warp", new WorldCommandRouter(28));
        commandMap.put("wrap", new WorldCommandRouter(28)); // Alias for warp
        commandMap.put("awrp", new WorldCommandRouter(28)); // Alias for warp
        commandMap.put("name", new WorldCommandRouter(29));
        commandMap.put("nick", new WorldCommandRouter(29)); // Alias for name

        commandMap.put("door", new GameCommandRouter(0));
        commandMap.put("back", new GameCommandRouter(1));
        commandMap.put("speed", new GameCommandRouter(2));
        commandMap.put("panic", new GameCommandRouter(3));
        commandMap.put("csn", new GameCommandRouter(4));
        commandMap.put("tax", new GameCommandRouter(4));

        // --- Antigrav Aliases ---
        commandMap.put("antigravity", new GameCommandRouter(7));
        commandMap.put("antigrav", new GameCommandRouter(7));
        commandMap.put("anti", new GameCommandRouter(7));
        commandMap.put("ag", new GameCommandRouter(7));

        // --- Antipunch Aliases ---
        commandMap.put("antipunch", new GameCommandRouter(8));
        commandMap.put("punch", new GameCommandRouter(8));
        commandMap.put("ap", new GameCommandRouter(8));

        // --- Antizombie Aliases ---
        commandMap.put("antizombie", new GameCommandRouter(9));
        commandMap.put("zombie", new GameCommandRouter(9));
        commandMap.put("az", new GameCommandRouter(9));

        // --- Find & Growscan Aliases ---
        commandMap.put("find", new GameCommandRouter(11));
        commandMap.put("search", new GameCommandRouter(11));
        commandMap.put("growscan", new GameCommandRouter(12));
        commandMap.put("gscan", new GameCommandRouter(12));
        commandMap.put("gs", new GameCommandRouter(12));

        commandMap.put("count", new GameCommandRouter(13));
        commandMap.put("pos1", new GameCommandRouter(14));
        commandMap.put("pos2", new GameCommandRouter(15));
        commandMap.put("pos3", new GameCommandRouter(16));
        commandMap.put("pos4", new GameCommandRouter(18));
        commandMap.put("tp", new GameCommandRouter(19));
        commandMap.put("reset", new GameCommandRouter(20));
        commandMap.put("win1", new GameCommandRouter(21));
        commandMap.put("w1", new GameCommandRouter(21));
        commandMap.put("win2", new GameCommandRouter(22));
        commandMap.put("w2", new GameCommandRouter(22));
        commandMap.put("w3", new GameCommandRouter(23));
        commandMap.put("win3", new GameCommandRouter(23));
        commandMap.put("win4", new GameCommandRouter(24));
        commandMap.put("w4", new GameCommandRouter(24));
        commandMap.put("wrench", new GameCommandRouter(26));
        commandMap.put("autowrench", new GameCommandRouter(26));
        commandMap.put("roulette", new GameCommandRouter(27));
        commandMap.put("gazette", new GameCommandRouter(29));

        commandMap.put("rep", new AdminCommandRouter(0));
        commandMap.put("dav", new AdminCommandRouter(0)); // Alias for rep
        commandMap.put("fps", new AdminCommandRouter(1));
        commandMap.put("fakelag", new AdminCommandRouter(2));
        commandMap.put("fd", new AdminCommandRouter(3));
        commandMap.put("drop", new AdminCommandRouter(3)); // Alias for fd
        commandMap.put("ft", new AdminCommandRouter(4));
        commandMap.put("trash", new AdminCommandRouter(4)); // Alias for ft
        commandMap.put("autowell", new AdminCommandRouter(5));
        commandMap.put("kickall", new AdminCommandRouter(6));
        commandMap.put("banall", new AdminCommandRouter(7));
        commandMap.put("pullall", new AdminCommandRouter(8));
        commandMap.put("ac", new AdminCommandRouter(10));
        commandMap.put("autocollect", new AdminCommandRouter(11));
        commandMap.put("c", new AdminCommandRouter(12));
        commandMap.put("collect", new AdminCommandRouter(12)); // Alias for c
        commandMap.put("dbgl", new AdminCommandRouter(13));
        commandMap.put("balance", new AdminCommandRouter(14));
        commandMap.put("psb", new AdminCommandRouter(15));
        commandMap.put("titles", new AdminCommandRouter(16));
        commandMap.put("weather", new AdminCommandRouter(17));
        commandMap.put("autopullpage", new AdminCommandRouter(18));
        commandMap.put("autopull", new AdminCommandRouter(19));

        commandMap.put("autobanpage", new CommandDispatcher(1));
        commandMap.put("bword", new CommandDispatcher(2));
        commandMap.put("blacklist", new CommandDispatcher(1)); // Alias for autobanpage
        commandMap.put("blink", new CommandDispatcher(4));
        commandMap.put("pvend", new CommandDispatcher(5));
        commandMap.put("fpath", new CommandDispatcher(6));
        commandMap.put("findpath", new CommandDispatcher(6)); // Alias for fpath
        commandMap.put("pf", new CommandDispatcher(6)); // Alias for fpath
        commandMap.put("autofarm", new CommandDispatcher(7));
        commandMap.put("farm", new CommandDispatcher(8));
        commandMap.put("calc", new CommandDispatcher(9));
        commandMap.put("harvest", new CommandDispatcher(10));
        commandMap.put("harvestprovider", new CommandDispatcher(22));
        commandMap.put("harvestproviders", new CommandDispatcher(22));

        commandMap.put("plant", new WorldCommandRouter(3));
        commandMap.put("autoplant", new WorldCommandRouter(14));
        commandMap.put("vend", new WorldCommandRouter(25));
        commandMap.put("relog", new GameCommandRouter(6));

        commandMap.put("color", new GameCommandRouter(17));

        commandMap.put("options", new GameCommandRouter(28));

        commandMap.put("mod", new AdminCommandRouter(9));

        commandMap.put("country", new AdminCommandRouter(20));

        commandMap.put("clothes", new CommandDispatcher(13));

        commandMap.put("hidden", new CommandDispatcher(14));

        commandMap.put("testmod", new CommandDispatcher(15));

        commandMap.put("fakeban", new CommandDispatcher(16));

        commandMap.put("particle", new CommandDispatcher(17));
        commandMap.put("p", new CommandDispatcher(17)); // Alias for particle

        commandMap.put("keep", new CommandDispatcher(18));

        commandMap.put("ping", new CommandDispatcher(19));

        commandMap.put("ghost", new CommandDispatcher(20));

        commandMap.put("rndm", new CommandDispatcher(21));

        commandMap.put("searchVend", new CommandDispatcher(24));
        commandMap.put("searchvend", new CommandDispatcher(24)); // Alias
        commandMap.put("findvend", new CommandDispatcher(24)); // Alias
        commandMap.put("findVend", new CommandDispatcher(24)); // Alias

        commandMap.put("deposit", new CommandDispatcher(25));
        commandMap.put("unaccess", new CommandDispatcher(26));
        commandMap.put("unacc", new CommandDispatcher(26)); // Alias
        commandMap.put("uacc", new CommandDispatcher(26)); // Alias

        commandMap.put("vip", new CommandDispatcher(27));
        commandMap.put("extract", new CommandDispatcher(28));

        commandMap.put("ext", new CommandDispatcher(28)); // Alias for extract
        commandMap.put("scan", new CommandDispatcher(28)); // Alias for extract

        commandMap.put("setsave", new WorldCommandRouter(0));
        commandMap.put("save", new WorldCommandRouter(1));

        commandMap.put("addpos1", new WorldCommandRouter(2));
        commandMap.put("addpos2", new WorldCommandRouter(4));
        commandMap.put("resetpos", new WorldCommandRouter(5));

        commandMap.put("autocsn", new WorldCommandRouter(6));
        commandMap.put("chest", new WorldCommandRouter(7));
        commandMap.put("replace", new WorldCommandRouter(8));
        commandMap.put("shop", new WorldCommandRouter(10));
        commandMap.put("autorecycle", new WorldCommandRouter(11));
        commandMap.put("recycle", new WorldCommandRouter(12));
        commandMap.put("toggleshop", new WorldCommandRouter(13));
        commandMap.put("countrylist", new WorldCommandRouter(15));
        commandMap.put("check", new WorldCommandRouter(16));
        commandMap.put("account", new WorldCommandRouter(16)); // Alias for check

        commandMap.put("/", new WorldCommandRouter(17));
        commandMap.put("", new WorldCommandRouter(18));
        commandMap.put(" ", new WorldCommandRouter(18));

        commandMap.put("world", new WorldCommandRouter(20));
        commandMap.put("worlds", new WorldCommandRouter(20)); // Alias for world

        commandMap.put("logs", new WorldCommandRouter(21));
    }

    public static void sendDialogRequest(String message) {
        VariantList variantList = new VariantList();
        variantList.set(0, new Variant("OnDialogRequest"));
        variantList.set(1, new Variant(message));

        NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(), variantList.serializeToMemory(), -1, 0);
    }

    public static void sendGameMessageLog(String message) {
        String packet = "action|log\nmsg|" + message;
        NativeENet.sendTextPacket(true, 3, packet);
    }

    public static void sendOnNameChangedPacket(String name) {
        VariantList nameVariant = new VariantList();
        nameVariant.set(0, new Variant("OnNameChanged"));
        nameVariant.set(1, new Variant(name));
        NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(), nameVariant.serializeToMemory(), -1, 0);
    }

    public static void sendTextOverlay(String text) {
        VariantList variantList = new VariantList();
        variantList.set(0, new Variant("OnTextOverlay"));
        variantList.set(1, new Variant(text));

        NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(), variantList.serializeToMemory(), -1, 0);
    }
}
