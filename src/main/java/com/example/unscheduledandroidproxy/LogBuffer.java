/*
 * Keeps the last 1000 tagged log lines in a static list. Every method locks on the class, and
 * getLogs returns a copy that readers can walk while others keep logging.
 */
package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing methods for working with logbuffers
 */
public class LogBuffer {
    private static final List<String> logs = new ArrayList<>();

    public static synchronized void clear() {
        logs.clear();
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public static synchronized void log(String tag, String message) {
        String formatted = "[" + tag + "] " + message;
        logs.add(formatted);
        if (logs.size() > 1000) {
            // Removing the oldest entry keeps the size capped at 1000.
            logs.remove(0);
        }
    }
}
