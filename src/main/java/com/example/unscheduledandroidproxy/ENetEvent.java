package com.example.unscheduledandroidproxy;

public class ENetEvent {

    public static final int NONE = 0;
    public static final int CONNECT = 1;
    public static final int DISCONNECT = 2;
    public static final int RECEIVE = 3;
    public static final int ERROR = -1;

    public int eventType;
    public long peerPtr;
    public byte[] packetData;

    public ENetEvent(int type, byte[] data) {
        this.eventType = type;
        this.packetData = data;
    }
}
