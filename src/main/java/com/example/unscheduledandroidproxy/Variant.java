package com.example.unscheduledandroidproxy;

/* One typed value of a VariantList; the type's ordinal is its wire type byte */

public class Variant {

    public enum VariantType {
        TYPE_UNUSED,
        TYPE_FLOAT,
        TYPE_STRING,
        TYPE_VECTOR2,
        TYPE_VECTOR3,
        TYPE_UINT32,
        TYPE_ENTITY,
        TYPE_COMPONENT,
        TYPE_RECT,
        TYPE_INT32
    }

    public static class Vector2 {
        public float x, y;

        public Vector2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class Vector3 {
        public float x, y, z;

        public Vector3(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static class Rect {
        public float x, y, w, h;

        public Rect(float x, float y, float w, float h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    private final VariantType type;
    private final Object value;

    public Variant() { this(VariantType.TYPE_UNUSED, null); }

    public Variant(String v) { this(VariantType.TYPE_STRING, v); }

    public Variant(int v) { this(VariantType.TYPE_INT32, v); }

    public Variant(long v) { this(VariantType.TYPE_UINT32, v & 0xFFFFFFFFL); }

    public Variant(float v) { this(VariantType.TYPE_FLOAT, v); }

    public Variant(Vector2 v) { this(VariantType.TYPE_VECTOR2, v); }

    public Variant(Vector3 v) { this(VariantType.TYPE_VECTOR3, v); }

    public Variant(Rect v) { this(VariantType.TYPE_RECT, v); }

    private Variant(VariantType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public VariantType getType() { return type; }

    public int getInt() { return (Integer) value; }

    public long getUInt() { return (Long) value; }

    public float getFloat() { return (Float) value; }

    public String getString() { return (String) value; }

    public Vector2 getVector2() { return (Vector2) value; }

    public Vector3 getVector3() { return (Vector3) value; }

    public Rect getRect() { return (Rect) value; }

    @Override
    public String toString() {
        switch (type) {
            case TYPE_VECTOR2: Vector2 v2 = getVector2(); return v2.x + ", " + v2.y;
            case TYPE_VECTOR3: Vector3 v3 = getVector3(); return v3.x + ", " + v3.y + ", " + v3.z;
            case TYPE_RECT: Rect r = getRect(); return r.x + ", " + r.y + ", " + r.w + ", " + r.h;
            case TYPE_UNUSED: return "";
            default: return String.valueOf(value);
        }
    }
}
