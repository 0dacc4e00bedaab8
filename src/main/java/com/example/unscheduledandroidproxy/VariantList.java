package com.example.unscheduledandroidproxy;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class VariantList {

    private static final int MAX_VARIANTS = 7;
    private final Variant[] variants = new Variant[MAX_VARIANTS];

    public VariantList() {
        for (int i = 0; i < MAX_VARIANTS; i++) {
            variants[i] = new Variant();
        }
    }

    /* packet – full byte[] */
    public boolean deserializeFromMemory(byte[] bytes) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

            int count = buffer.get() & 0xFF;
            for (int i = 0; i < count; ++i) {
                int  index = buffer.get() & 0xFF;
                Variant.VariantType type  = Variant.VariantType.values()[buffer.get() & 0xFF];

                switch (type) {
                    case TYPE_INT32:
                        set(index, new Variant(buffer.getInt())); break;
                    case TYPE_UINT32:
                        set(index, new Variant(
                                buffer.getInt() & 0xFFFFFFFFL));break;
                    case TYPE_FLOAT:
                        set(index, new Variant(buffer.getFloat()));break;
                    case TYPE_VECTOR2:
                        set(index, new Variant(new Variant.Vector2(
                                buffer.getFloat(), buffer.getFloat())));break;
                    case TYPE_VECTOR3:
                        set(index, new Variant(new Variant.Vector3(
                                buffer.getFloat(), buffer.getFloat(), buffer.getFloat())));break;
                    case TYPE_RECT:
                        set(index, new Variant(new Variant.Rect(
                                buffer.getFloat(), buffer.getFloat(),
                                buffer.getFloat(), buffer.getFloat())));break;
                    case TYPE_STRING:
                        int len = buffer.getInt();
                        if (len > buffer.remaining()) {
                            Log.e("VariantList", "String length " + len + " past the end of the data");
                            return false;
                        }
                        byte[] str = new byte[len];
                        buffer.get(str);
                        set(index, new Variant(new String(str, StandardCharsets.UTF_8)));break;
                    default:
                        Log.e("VariantList", "Unknown variant type: " + type); 
                        return false;
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("VariantList", "Exception in deserialize: " + e.getMessage());
            return false;
        }
    }

    public Variant get(int idx) {
        return (idx >= 0 && idx < MAX_VARIANTS) ? variants[idx] : new Variant();
    }

    /* ---------- bytes needed ---------- */
    public int getMemoryNeeded() {
        int needed = 1; // variant count
        for (Variant v : variants) {
            Variant.VariantType t = v.getType();
            if (t != Variant.VariantType.TYPE_UNUSED) {
                needed += 1 + 1; // index byte + type byte
                switch (t) {
                    case TYPE_INT32: case TYPE_UINT32: case TYPE_FLOAT: needed+=4;break;
                    case TYPE_VECTOR2: needed +=8; break;
                    case TYPE_VECTOR3: needed +=12; break;
                    case TYPE_RECT: needed +=16; break;
                    case TYPE_STRING:
                        needed += 4 + v.getString().getBytes(StandardCharsets.UTF_8).length;
                        break;
                    default: break;
                }
            }
        }
        return needed;
    }

    public String getParameters() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < variants.length; ++i)
            if (variants[i].getType() != Variant.VariantType.TYPE_UNUSED)
                sb.append("Parameter ").append(i).append(": ").append(variants[i]).append('\n');
        return sb.toString().isEmpty() ? "(none)" : sb.toString();
    }

    public byte[] serializeToMemory() {
        ByteBuffer buf = ByteBuffer.allocate(getMemoryNeeded()).order(ByteOrder.LITTLE_ENDIAN);

        byte countUsed = 0;
        for (Variant v : variants)
            if (v.getType() != Variant.VariantType.TYPE_UNUSED) countUsed++;
        buf.put(countUsed);

        for (int i = 0; i < MAX_VARIANTS; i++) {
            Variant v = variants[i];
            Variant.VariantType t = v.getType();
            if (t == Variant.VariantType.TYPE_UNUSED) continue;

            buf.put((byte) i);
            buf.put((byte) t.ordinal());

            switch (t) {
                case TYPE_INT32: buf.putInt(v.getInt());break;
                case TYPE_UINT32: buf.putInt((int)v.getUInt()); break;
                case TYPE_FLOAT: buf.putFloat(v.getFloat());break;
                case TYPE_VECTOR2: Variant.Vector2 vc=v.getVector2(); buf.putFloat(vc.x); buf.putFloat(vc.y); break;
                case TYPE_VECTOR3: Variant.Vector3 vr=v.getVector3(); buf.putFloat(vr.x); buf.putFloat(vr.y); buf.putFloat(vr.z); break;
                case TYPE_RECT: Variant.Rect re=v.getRect(); buf.putFloat(re.x); buf.putFloat(re.y); buf.putFloat(re.w); buf.putFloat(re.h); break;
                case TYPE_STRING:
                    byte[] strBytes=v.getString().getBytes(StandardCharsets.UTF_8);
                    buf.putInt(strBytes.length);
                    buf.put(strBytes);
                    break;
                default: break;
            }
        }
        return buf.array();
    }

    public void set(int idx, Variant v) {
        if (idx >= 0 && idx < MAX_VARIANTS) variants[idx] = v;
    }
  }
