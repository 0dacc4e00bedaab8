package com.example.unscheduledandroidproxy;

public class InventoryItem {
    public int id;
    public int count;
    public int type;
    
    public InventoryItem(int id, int count, int type) {
        this.id = id & 0xFFFF;
        this.count = count & 0xFF;
        this.type = type & 0xFF;
    }
    
    @Override
    public String toString() {
        return "InventoryItem{" +
                "id=" + id +
                ", count=" + count +
                ", type=" + type +
                '}';
    }
}
