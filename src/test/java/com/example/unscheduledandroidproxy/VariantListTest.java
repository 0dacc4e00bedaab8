/*
 * Checks that VariantList's binary form carries each Variant kind used here (string, signed int,
 * unsigned int, float and two-, three- and four-float values) through serializeToMemory and
 * deserializeFromMemory unchanged, and that deserializeFromMemory returns false on cut-short,
 * unknown or oversized-length input.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VariantListTest {

    @Test
    public void eachVariantTypeSurvivesSerializeAndDeserialize() {
        VariantList list = new VariantList();
        list.set(0, new Variant("OnConsoleMessage"));
        list.set(1, new Variant(-7));
        // 4000000000 is above Integer.MAX_VALUE (2147483647), so it can only survive the trip if
        // getUInt hands it back as a long.
        list.set(2, new Variant(4000000000L));
        list.set(3, new Variant(1.5f));
        list.set(4, new Variant(new Variant.Vector2(1f, 2f)));
        list.set(5, new Variant(new Variant.Vector3(3f, 4f, 5f)));
        list.set(6, new Variant(new Variant.Rect(6f, 7f, 8f, 9f)));
        byte[] bytes = list.serializeToMemory();

        VariantList back = new VariantList();
        assertTrue(back.deserializeFromMemory(bytes));
        assertEquals("OnConsoleMessage", back.get(0).getString());
        assertEquals(-7, back.get(1).getInt());
        assertEquals(4000000000L, back.get(2).getUInt());
        assertEquals(1.5f, back.get(3).getFloat(), 0f);
        assertEquals(2f, back.get(4).getVector2().y, 0f);
        assertEquals(5f, back.get(5).getVector3().z, 0f);
        assertEquals(9f, back.get(6).getRect().h, 0f);
        // Serializing the parsed list again must give the same bytes, so the parse keeps every
        // slot's index, type and value.
        assertArrayEquals(bytes, back.serializeToMemory());
    }

    @Test
    public void truncatedOrUnknownDataIsRefused() {
        VariantList list = new VariantList();
        list.set(0, new Variant("text"));
        byte[] bytes = list.serializeToMemory();
        // Cutting the last two bytes leaves fewer bytes than the serialized string needs.
        assertFalse(new VariantList().deserializeFromMemory(java.util.Arrays.copyOf(bytes, bytes.length - 2)));
        assertFalse(new VariantList().deserializeFromMemory(new byte[]{1, 0, 6}));
        byte[] hugeLength = java.util.Arrays.copyOf(bytes, bytes.length);
        // The four bytes from offset 3 are overwritten with Integer.MAX_VALUE in little-endian
        // order, a length far beyond the buffer, which the parse must refuse rather than try to
        // read.
        java.nio.ByteBuffer.wrap(hugeLength, 3, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(Integer.MAX_VALUE);
        assertFalse(new VariantList().deserializeFromMemory(hugeLength));
    }
}
