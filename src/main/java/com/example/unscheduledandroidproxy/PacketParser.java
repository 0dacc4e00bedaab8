/*
 * Parses newline-separated "key|value" text into an insertion-ordered map and writes it back in
 * the same form. Only the first pipe after an optional single leading pipe splits a line, so
 * values may contain pipes. Blank lines, lines made only of pipes, lines without a pipe and lines
 * with empty keys are skipped with a warning to stderr.
 */
package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PacketParser {
    private final Map<String, String> data = new LinkedHashMap<>();

    /**
     * A missing key and an empty value both return "", so use hasKey to tell them apart.
     */
    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defaultValue) {
        return data.getOrDefault(key, defaultValue);
    }

    private static int firstNonPipeIndex(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != '|') return i;
        }
        return -1;
    }

    /**
     * For "|text|hi|there" the leading pipe is stripped, giving the key "text" and the value
     * "hi|there". For "||a|b" only one pipe is stripped, which leaves an empty key, so the line is
     * skipped. Surrounding whitespace, including a trailing "\r", is removed from each line, key
     * and value.
     */
    public static PacketParser parse(String text) {
        PacketParser parser = new PacketParser();
        String[] lines = text.split("\n");
        int lineCount = 0;
        for (String line : lines) {
            lineCount++;
            String trimmed = trim(line);
            if (trimmed.isEmpty()) {
                continue;
            }
            if (trimmed.matches("^\\|+$")) {
                System.err.println("Warning: Line " + lineCount + " contains only '|' characters. Skipping.");
                continue;
            }
            if (trimmed.startsWith("|")) {
                trimmed = trimmed.substring(1);
            }
            int pipeIndex = trimmed.indexOf('|');
            if (pipeIndex == -1) {
                System.err.println("Warning: Line " + lineCount + " is invalid (no '|'). Skipping.");
                continue;
            }
            String key = trim(trimmed.substring(0, pipeIndex));
            String value = trim(trimmed.substring(pipeIndex + 1));
            if (key.isEmpty()) {
                System.err.println("Warning: Line " + lineCount + " has an empty key. Skipping.");
                continue;
            }
            // A repeated key overwrites its value but keeps the position of its first occurrence,
            // because LinkedHashMap does not reorder on re-insertion.
            parser.data.put(key, value);
        }
        return parser;
    }


    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    public boolean hasKey(String key) {
        return data.containsKey(key);
    }

    /**
     * Returns a copy, so changing the list does not affect the parser.
     */
    public List<String> keys() {
        return new ArrayList<>(data.keySet());
    }

    public void remove(String key) {
        data.remove(key);
    }

    /**
     * Writes no leading pipe and no trailing newline, and an empty map gives "". Text re-parses to
     * the same map only when no key or value contains a newline.
     */
    public String serialize() {
        return data.entrySet().stream()
                .map(entry -> entry.getKey() + "|" + entry.getValue())
                .collect(Collectors.joining("\n"));
    }

    public void set(String key, String value) {
        data.put(key, value);
    }

    public List<String> values() {
        return new ArrayList<>(data.values());
    }
}
