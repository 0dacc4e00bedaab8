package com.example.unscheduledandroidproxy;

public class DroppedItem {
    public int itemID;
    public int count;
    
    public DroppedItem(int itemID, int count) {
        this.itemID = itemID;
        this.count = count;
    }
    
    @Override
    public String toString() {
        return "DroppedItem{" +
                "itemID=" + itemID +
                ", count=" + count +
                '}';
    }
}
