package com.example.unscheduledandroidproxy;

/**
 * Holds the information about a hidden mod.
 */
public class HiddenModData {
    public final String modName;
    public final String nickName;
    public final String lastVisitedWorld;
    public final String date;

    public HiddenModData(String modName, String nickName, String lastVisit, String date) {
        this.modName = modName;
        this.nickName = nickName;
        this.lastVisitedWorld = lastVisit;
        this.date = date;
    }

    @Override
    public String toString() {
        return "HiddenModData{" +
                "modName='" + modName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", world='" + lastVisitedWorld + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
