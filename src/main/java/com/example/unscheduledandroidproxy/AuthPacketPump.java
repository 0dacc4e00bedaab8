package com.example.unscheduledandroidproxy;

import android.util.Log;

public final class AuthPacketPump implements Runnable {

    private static volatile AuthPacketPump INSTANCE;
    private static final String TAG = "AuthActivity";
    private volatile boolean running = true;

    private ENetEvent convertBytesToEvent(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return new ENetEvent(-1, new byte[0]);
        }

        int type = ((bytes[0] & 0xff) << 24) |
                ((bytes[1] & 0xff) << 16) |
                ((bytes[2] & 0xff) << 8) |
                (bytes[3] & 0xff);

        byte[] data = new byte[bytes.length - 4];
        System.arraycopy(bytes, 4, data, 0, bytes.length - 4);

        return new ENetEvent(type, data);
    }

    private Protocol.Packet deserializePacketFromBytes(byte[] packetBytes) {
        return Protocol.deserializePacket(packetBytes);
    }

    public static void send(byte[] data, int channel) {
        if (INSTANCE == null)
            return;
        synchronized (NativeENet.enetLock) {
            NativeENet.peerSend(AuthConnection.peer(), data, channel);
            NativeENet.hostFlush(AuthConnection.host());
        }
    }

    public static void start() {
        if (INSTANCE != null)
            return;
        if (!AuthConnection.isReady())
            return;

        INSTANCE = new AuthPacketPump();
        new Thread(INSTANCE, "enet-auth-pump").start();
    }

    public static void stop() {
        if (INSTANCE != null)
            INSTANCE.running = false;
        INSTANCE = null;
    }

    @Override
    public void run() {

        while (running) {

            long host = AuthConnection.host();

            byte[] eventBytes = NativeENet.hostService(host, 1000);

            if (eventBytes == null) {

                Log.i(TAG, "hostService returned null (timeout / no event)");

                Log.i(TAG, "host : " + host);

                Log.i(TAG, "peer : " + AuthConnection.peer());

                continue;

            }

            ENetEvent event = convertBytesToEvent(eventBytes);

            Log.i(TAG, "ENet Event type: " + event.eventType);

            if (event.eventType == 1) {

                Log.i(TAG, "ENet CONNECT received? Already logged on though.");

            }

            switch (event.eventType) {

                case 2:

                    Log.i(TAG, "ENet DISCONNECT received");

                    break;

                case 3:

                    Log.i(TAG, "Received packet from server");

                    Protocol.Packet packet = Protocol.deserializePacket(event.packetData);

                    Protocol.Action action = Protocol.deserializeAction(packet);

                    Log.i(TAG, "Parsed actionId: " + packet.actionId);

                    if (action instanceof Protocol.VarListAction) {

                        Protocol.VarListAction vl = ((Protocol.VarListAction) action);

                        Log.i(TAG, "VarListAction received. Item count: " + vl.items.size());

                        if (packet.actionId == Protocol.ACTION_AUTH_SUCCESS) {

                            Log.i(TAG, vl.items.get(0));

                            AuthResponseParser.handle(vl.items.get(0));

                        } else if (packet.actionId == Protocol.ACTION_AUTH_FAIL) {

                            Log.i(TAG, "AUTH FAILED?");

                            LogBuffer.log("[LOGIN]",
                                    "Auth Packet failure detected? reason: "
                                            + (vl.items.size() > 0 ? vl.items.get(0)
                                                    : "Unknown reason"));

                        } else {

                            Log.i(TAG, "Unhandled VarListAction with actionId: " + packet.actionId);

                        }

                    } else {

                        Log.i(TAG,
                                "Received non-VarListAction: " + action.getClass().getSimpleName());

                    }

                    break;

            }

        }
    }
}
