/*
 * Holds one item record as Gson builds it from JSON, one public field per key. ItemsDatDecoder
 * fills a list of these records, and ItemInfoRetriever answers lookups from that list. A key
 * missing from the JSON leaves an int field at 0 and a string or color field at null, so a missing
 * key looks the same as a zero value.
 */
package com.example.unscheduledandroidproxy;

import com.google.gson.annotations.SerializedName;

/**
 * Class containing item properties
 */
public class Item {
    /**
     * ItemInfoRetriever looks up by id using the list position, not this field. The two match only
     * when the JSON lists items in id order starting from 0.
     */
    @SerializedName("item_id")
    public int itemId;
    @SerializedName("editable_type")
    public int editableType;
    @SerializedName("item_category")
    public int itemCategory;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("hit_sound_type")
    public int hitSoundType;
    public String name;
    public String texture;
    @SerializedName("texture_hash")
    public int textureHash;
    @SerializedName("item_kind")
    public int itemKind;
    /**
     * Like name, texture and texture2, this field uses its own name as the JSON key.
     */
    public int val1;
    public int rarity;
    @SerializedName("max_amount")
    public int maxAmount;
    @SerializedName("extra_file")
    public String extraFile;
    @SerializedName("extra_file_hash")
    public int extraFileHash;
    @SerializedName("audio_volume")
    public int audioVolume;
    @SerializedName("pet_name")
    public String petName;
    @SerializedName("pet_prefix")
    public String petPrefix;
    @SerializedName("pet_suffix")
    public String petSuffix;
    @SerializedName("pet_ability")
    public String petAbility;
    @SerializedName("seed_base")
    public int seedBase;
    @SerializedName("seed_overlay")
    public int seedOverlay;
    @SerializedName("tree_base")
    public int treeBase;
    @SerializedName("tree_leaves")
    public int treeLeaves;
    /**
     * Parsed from a nested JSON object whose keys a, b, g and r fill the Color fields.
     */
    @SerializedName("seed_color")
    public Color seedColor;
    @SerializedName("seed_overlay_color")
    public Color seedOverlayColor;
    @SerializedName("is_stripey_wallpaper")
    public int isStripeyWallpaper;
    @SerializedName("collision_type")
    public int collisionType;
    /**
     * Declared as a String, so Gson takes a JSON string here and turns a JSON number into its text
     * form.
     */
    @SerializedName("break_hits")
    public String breakHits;
    @SerializedName("drop_chance")
    public int dropChance;
    @SerializedName("clothing_type")
    public int clothingType;
    @SerializedName("grow_time")
    public int growTime;
    public String texture2;
    @SerializedName("data_position_80")
    public String dataPosition80;
    @SerializedName("is_rayman")
    public int isRayman;
    @SerializedName("extra_options")
    public String extraOptions;
    @SerializedName("extra_options2")
    public String extraOptions2;
    @SerializedName("punch_options")
    public String punchOptions;

    @SerializedName("texture_x")
    public int textureX;

    @SerializedName("texture_y")
    public int textureY;

    @SerializedName("spread_type")
    public int spreadType;

    /**
     * The annotation repeats the field name, so it has the same effect as leaving it off.
     */
    @SerializedName("val2")
    public int val2;

    @SerializedName("str_version_15")
    public String strVersion15;

    @SerializedName("data_version_15")
    public String dataVersion15;

    @SerializedName("str_version_16")
    public String strVersion16;

    @SerializedName("int_version_17")
    public int intVersion17;

    @SerializedName("int_version_18")
    public int intVersion18;

    @SerializedName("int_version_19")
    public int intVersion19;

    @SerializedName("int_version_21")
    public int intVersion21;

    @SerializedName("data_version_12") // string hex
    public String dataVersion12;

    @SerializedName("int_version_13")
    public int intVersion13;

    @SerializedName("int_version_14")
    public int intVersion14;


    /**
     * Gson builds one Color for each of the two seed color keys. No range is checked on the
     * channels.
     */
    public static class Color {
        // Field names match the JSON keys read by Gson
        public int a;
        public int b;
        public int g;
        public int r;
    }
}
