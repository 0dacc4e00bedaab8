/*
 * Immutable holder for one vending entry: world name, tile x and y, an accessibility flag, item
 * name, cost and amount. toString prints "ParsedVend{WORLD@x,y item cost=.. amount=..}" and leaves
 * out the accessibility flag.
 */
package com.example.unscheduledandroidproxy;

public class ParsedVend {
    public final String worldName;
    public final int x, y;
    public final boolean isAccessible;
    public final String itemName;
    public final int cost;
    public final int amount;

    public ParsedVend(String worldName, int x, int y, boolean isAccessible, String itemName, int cost, int amount) {
        this.worldName = worldName;
        this.x = x; this.y = y;
        this.isAccessible = isAccessible;
        this.itemName = itemName;
        this.cost = cost;
        this.amount = amount;
    }
    @Override public String toString(){
        return "ParsedVend{" + worldName + "@" + x + "," + y + " " + itemName + " cost=" + cost + " amount=" + amount + "}";
    }
}
