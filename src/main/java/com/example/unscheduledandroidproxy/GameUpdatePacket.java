package com.example.unscheduledandroidproxy;

public class GameUpdatePacket {
    public byte type = 0;
    public byte netId = 0;
    public byte jumpAmount = 0;
    public byte count = 0;
    public int playerFlags = 0;
    public int item = 0;
    public int packetFlags = 0;
    public float structFlags = 0;
    public int intData = 0;
    public float vecX = 0;
    public float vecY = 0;
    public float vec2X = 0;
    public float vec2Y = 0;
    public float particleTime = 0;
    public long intX = 0;
    public long intY = 0;
    public long dataSize = 0;
    public long data = 0;

    @Override
    public String toString() {
        return "GameUpdatePacket{" +
                "type=" + (type & 0xFF) +
                ", netId=" + (netId & 0xFF) +
                ", jumpAmount=" + (jumpAmount & 0xFF) +
                ", count=" + (count & 0xFF) +
                ", playerFlags=" + playerFlags +
                ", item=" + item +
                ", packetFlags=" + packetFlags +
                ", structFlags=" + structFlags +
                ", intData=" + intData +
                ", vecX=" + vecX +
                ", vecY=" + vecY +
                ", vec2X=" + vec2X +
                ", vec2Y=" + vec2Y +
                ", particleTime=" + particleTime +
                ", intX=" + intX +
                ", intY=" + intY +
                ", dataSize=" + dataSize +
                ", data=" + data +
                '}';
    }
}
