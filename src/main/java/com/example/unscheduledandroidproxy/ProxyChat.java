/*
 * Splits the raw text on the literal "<?>" and needs three fields. The middle field is never read.
 * The sender's netID is looked up by the backtick-stripped name. A talk bubble tagged as proxy
 * chat is sent for that netID, and the message is also written to the game log.
 */
package com.example.unscheduledandroidproxy;

import java.util.regex.Pattern;

public final class ProxyChat {
    private static final Pattern SPLIT = Pattern.compile(Pattern.quote("<?>"));
    private static final GlobalState GS = GlobalState.getInstance();

    public static void handleChat(String raw) {
        String[] parts = SPLIT.split(raw, -1);
        if (parts.length < 3) return;

        String senderName = parts[0];
        String message = parts[2];

        int senderNetID = NativeENet.getNetID(NativeENet.removeBackticks(senderName));

        VariantList pkt = new VariantList();
        pkt.set(0, new Variant("OnTalkBubble"));
        pkt.set(1, new Variant(senderNetID));
        pkt.set(2, new Variant("`#[`5Proxy`#]`w: " + message));
        pkt.set(3, new Variant(0));
        GS.sendPacket(true, pkt);

        GS.sendGameMessageLog("`#[`5Proxy Chat`#] `#<`b" + senderName + "`#>```````````` " + message);
    }
}
