/*
 * Opens itemsDat.json from the app assets and parses it with Gson into a wrapper that holds a
 * version, a count and the item list, then returns only the list. Returns null when the file can't
 * be opened or parsed, or when the JSON has no items array. Failures are logged, not thrown.
 */
package com.example.unscheduledandroidproxy;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Class containing methods for reading & decoding the item data in itemsDat.json
 */
public class ItemsDatDecoder {
    private static final String TAG = "ItemsDatDecoder";

    public static List<Item> decodeItemsDat(Context context) {
        List<Item> items = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("itemsDat.json");

            InputStreamReader reader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            // Gson reads the whole stream here, so the reader can be closed right after.
            ItemsDatDecoder.ItemsDatWrapper wrapper = gson.fromJson(reader, ItemsDatDecoder.ItemsDatWrapper.class);
            reader.close();

            if (wrapper == null || wrapper.items == null) {
                Log.e(TAG, "Parsed JSON is null or missing items.");
                return null;
            }

            // version and item_count are only logged; the length of the list is never checked
            // against item_count.
            items = wrapper.items;
            Log.i(TAG, "items.dat version: " + wrapper.version);
            Log.i(TAG, "Item count: " + wrapper.item_count);

        } catch (Exception e) {
            Log.e(TAG, "Error decoding itemsDat.json: " + e.getMessage());
        }
        return items;
    }

    /**
     * Matches the top-level JSON shape: the keys version, item_count and items.
     */
    public static class ItemsDatWrapper {
        public int version;
        @SerializedName("item_count")
        public int item_count;
        public List<Item> items;
    }
}
