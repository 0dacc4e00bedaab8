package com.example.unscheduledandroidproxy;

/* String helpers used by the packet handlers */

public final class BufferSkipper {

    public static final class Strings {

        public static String concat(String... parts) {
            StringBuilder sb = new StringBuilder();
            for (String part : parts) sb.append(part);
            return sb.toString();
        }
    }
}
