package com.example.unscheduledandroidproxy;

public final class AuthConnection {
    private AuthConnection() {}

    private static volatile long host = 0L;
    private static volatile long peer = 0L;

    public static void set(long host, long peer) {
        AuthConnection.host = host;
        AuthConnection.peer = peer;
    }

    public static long host() {
        return host;
    }

    public static long peer() {
        return peer;
    }

    public static boolean isReady() {
        return host != 0L && peer != 0L;
    }

    public static void clear() {
        peer = 0L;
        host = 0L;
    }
}
