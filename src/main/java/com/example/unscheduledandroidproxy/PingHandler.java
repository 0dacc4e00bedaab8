/*
 * Loops forever on its own thread and wakes once a second. When a game-server peer exists, ping
 * display is enabled and the player is in a world, it takes half the round-trip time. It then
 * sends an OnNameChanged variant list to the local client, so the player's own name shows that
 * ping in color. An interrupt during either sleep restores the interrupt flag and ends the thread.
 */
package com.example.unscheduledandroidproxy;

public class PingHandler implements Runnable {

    @Override
    public void run() {
        GlobalState gs = GlobalState.getInstance();
        while (true) {
            // A peer handle of 0 is treated as "not connected", so the round-trip query below only
            // runs with a live peer.
            if (NativeENet.getGameServerPeer() != 0 && gs.showPing && NativeENet.isInWorld()) {
                // Get ping in milliseconds
                int ping = NativeENet.getRoundTripTime(NativeENet.getGameServerPeer()) / 2;

                String pingColor;
                // The thresholds are strict, so a ping of exactly 200 takes the middle branch and
                // exactly 100 takes the last one. For example, a round trip of 250 gives a ping of
                // 125 and the middle color.
                if (ping > 200) {
                    pingColor = " `4[" + ping + "]";
                } else if (ping > 100) {
                    pingColor = " `9[" + ping + "]";
                } else {
                    pingColor = " `2[" + ping + "]";
                }

                // Nicknames containing "of Legend" skip the rename entirely, but the loop still
                // sleeps before polling again.
                if (!gs.nickName.contains("of Legend")) {

                    String rouletteInfo = "";
                    GlobalState.Player myPlayer = gs.getUserClient();
                    if (myPlayer != null) {
                        // A value of -1 means no number has been recorded. A spin of 17 prefixes
                        // the name with "[`417``] ".
                        if (myPlayer.lastSpinnedRouletteNumber != -1) {
                            rouletteInfo = "[`4" + myPlayer.lastSpinnedRouletteNumber + "``] ";
                        }
                    }

                    // Append colored ping to nickname
                    String displayName = "-1".equals(gs.nickName)
                            ? rouletteInfo + (myPlayer != null ? myPlayer.name : "") + pingColor
                            : rouletteInfo + gs.nickName + pingColor;

                    // Construct the VariantList for OnNameChanged
                    VariantList varList = new VariantList();
                    varList.set(0, new Variant("OnNameChanged"));
                    varList.set(1, new Variant(displayName));

                    // Holds the shared ENet lock so this send does not interleave with other
                    // native calls that take the same lock. Nothing is sent when there is no local
                    // player, because the outgoing packet needs its netID.
                    synchronized (NativeENet.enetLock) {
                        if (myPlayer != null) {
                            // Send packet to change name for self
                            // Using sendVariantListPacket with netID = our own netID
                            // and peer as the ProxyPeer.
                            NativeENet.sendVariantListPacket(
                                    NativeENet.getProxyPeer(),
                                    NativeENet.getProxyServer(),
                                    varList.serializeToMemory(),
                                    myPlayer.netID,
                                    -1);
                        }
                    }

                }

                // Both branches sleep the same second, so polling continues at a steady rate
                // whether or not the conditions held.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

}
