package com.example.unscheduledandroidproxy;

/* JNI facade of the native proxy core, the library "unscheduledandroidproxy" */

public final class NativeENet {

    public static final Object enetLock = new Object();

    static {
        System.loadLibrary("unscheduledandroidproxy");
    }

    private NativeENet() {}

    public static native int initialize();

    public static native long createHost();

    public static native long connect(long host, String ip, int port, int channels, int data);

    public static native void hostFlush(long host);

    public static native byte[] hostService(long host, int timeoutMs);

    public static native void peerSend(long peer, byte[] data, int channel);

    public static native void destroyHost(long host);

    public static native void deinitialize();

    public static native byte[] createAuthRegisterPacket(String user, String licence, String deviceId);

    public static native byte[] createAuthCheckLicensePacket(String user, String licence, String deviceId);

    public static native long getProxyPeer();

    public static native long getProxyServer();

    public static native long getGameServerPeer();

    public static native long getGameServerHost();

    public static native boolean isInWorld();

    public static native int getRoundTripTime(long peer);

    public static native int getNetID(String name);

    public static native String removeBackticks(String text);

    public static native void sendTextPacket(boolean toClient, int type, String text);

    public static native void sendVariantListPacket(long peer, long host, byte[] data, int netId, int delay);

    public static native void sendGameUpdatePacket(boolean reliable, byte type, byte netId, byte jump, byte count,
                                                   int playerFlags, int item, int packetFlags, float structFlags,
                                                   int intData, float vecX, float vecY, float vec2X, float vec2Y,
                                                   float particleTime, long intX, long intY, long dataSize, long data);

    public static native void sendState(int netId, float accelX, float accelY, float speed, float gravity,
                                        boolean visualMod, boolean superSupporter, boolean findPathing,
                                        int buildRange, int punchRange, int punchEffect);
}
