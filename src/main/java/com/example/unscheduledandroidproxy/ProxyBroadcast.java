/*
 * Splits the raw text on the literal "<!>" with limit -1, so empty fields are kept, and needs at
 * least message, sender and world. "hi<!>name<!>WORLD" is stored as lastProxyWorld "WORLD" and
 * logged as a formatted broadcast line.
 */
package com.example.unscheduledandroidproxy;

import java.util.regex.Pattern;

public final class ProxyBroadcast {
    private static final Pattern SPLIT = Pattern.compile(Pattern.quote("<!>"));
    private static final GlobalState GS = GlobalState.getInstance();

    public static void handle(String raw) {
        String[] parts = SPLIT.split(raw, -1);
        if (parts.length < 3) return;

        String message = parts[0];
        String senderName = parts[1];
        String senderWorld = parts[2];

        String formatted = "`5**PSB from (`3" + senderName + "`5) in [`1" + senderWorld + "`5]:`` " + message;

        GS.lastProxyWorld = senderWorld;
        GS.sendGameMessageLog(formatted);
    }
}
