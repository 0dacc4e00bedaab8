package util;

import java.nio.ByteBuffer;

/* Helpers for reading packed data from a ByteBuffer */

public final class BufferUtil {

    public static void skip(ByteBuffer buffer, int n) {
        buffer.position(buffer.position() + n);
    }
}
