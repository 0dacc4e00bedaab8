package com.example.unscheduledandroidproxy;

import java.util.HashMap;
import java.util.Map;

public class BotInventory {
    // Maps item IDs to inventory items.
    public Map<Integer, InventoryItem> items = new HashMap<>();

    public int slotCount;
    public int itemCount;

    // Clears the inventory data.
    public void clear() {
        items.clear();
        slotCount = 0;
        itemCount = 0;
    }

    public boolean doesItemExist(int itemID) {
        return doesItemExistUnsafe(itemID);
    }

    public boolean doesItemExistUnsafe(int itemID) {
        return items.containsKey(itemID);
    }

    public int getItemCount(int itemID) {
        return getItemCountUnsafe(itemID);
    }

    public int getItemCountUnsafe(int itemID) {
        InventoryItem item = items.get(itemID);
        return (item != null) ? item.count : 0;
    }

    public int getObjectAmountToPickUp(GlobalState.DroppedItem droppedItem) {
        return getObjectAmountToPickUpUnsafe(droppedItem);
    }

    public int getObjectAmountToPickUpUnsafe(GlobalState.DroppedItem droppedItem) {
        int amount = 0;
        int itemCount = getItemCountUnsafe(droppedItem.itemID);

        if (itemCount > 0) {
            if (itemCount < 200) {
                if (200 - itemCount < droppedItem.count) {
                    amount = 200 - itemCount;
                } else {
                    amount = droppedItem.count;
                }
            }
        } else if (slotCount > items.size()) {
            amount = droppedItem.count;
        }

        return amount;
    }

    public boolean isItemEquipped(int itemID) {
        InventoryItem item = items.get(itemID);
        // Type 1 marks an equipped item
        return item != null && item.type == 1;
    }

    // Returns the number of unique item types in the inventory.
    public int size() {
        return items.size();
    }
}
