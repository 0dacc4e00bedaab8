/*
 * Answers item lookups from a static list that setIndex installs: by list position, by exact name,
 * or by case-insensitive substring. On a miss, the id and exact-name lookups return a new
 * placeholder named "Unknown" with collision type 0 instead of null. That placeholder is never
 * added to the list.
 */
package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class containing methods for looking up items in the loaded item index
 */
public class ItemInfoRetriever {

    /**
     * Starts empty, so every lookup misses until setIndex runs.
     */
    private static List<Item> index = new ArrayList<>();

    public static Item getItemProperties(int itemId) {
        if (itemId >= 0 && itemId < index.size()) {
            return index.get(itemId);
        }

        Item item = new Item();
        item.collisionType = 0;
        item.name = "Unknown";
        return item;
    }

    public static Item getItemProperties(String name) {
        for (Item item : index) {
            if (item.name.equals(name)) {
                return item;
            }
        }

        Item item = new Item();
        item.collisionType = 0;
        item.name = "Unknown";
        return item;
    }
    public static int getItemCount() {
        return index.size();
    }
    public static List<Item> getItemsContainingName(String subName) {
        List<Item> matchingItems = new ArrayList<>();
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
        String target = subName.toLowerCase(Locale.ENGLISH);

        for (Item item : index) {
            String itemName = item.name.toLowerCase(Locale.ENGLISH);
            if (itemName.contains(target)) {
                matchingItems.add(item);
            }
        }

        return matchingItems;
    }

    public static void setIndex(List<Item> newIndex) {
        // Stores the list as given, without copying it.
        index = newIndex;
    }
}
