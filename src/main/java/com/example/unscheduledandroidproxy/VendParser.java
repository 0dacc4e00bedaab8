package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses vend lines and sorts / pages the results.
 */
public final class VendParser {

    /** bulk vends first (largest amount first), then cheapest single vends */
    public static void sortInProxyOrder(List<ParsedVend> list)
    {
        Collections.sort(list, new Comparator<ParsedVend>()
        {
            @Override public int compare(ParsedVend a, ParsedVend b)
            {
                boolean aBulk = a.amount > 1;
                boolean bBulk = b.amount > 1;

                if (aBulk && bBulk) {
                    return b.amount - a.amount;        // bigger bulk first
                }
                if (aBulk != bBulk) {
                    return aBulk ? -1 : 1;           // bulk > single
                }
                return a.cost - b.cost;            // cheaper first
            }
        });
    }

    /** return a one‑based page slice */
    public static List<ParsedVend> page(List<ParsedVend> all, int page, int size)
    {
        if (page < 1 || size <= 0) return Collections.emptyList();

        int from = (page - 1) * size;
        int to   = Math.min(from + size, all.size());

        if (from >= all.size())    return Collections.emptyList();
        return all.subList(from, to);
    }

    /* ------------------------------------------------------------------ */
    /*  Raw server text → parsed structures                                */
    /* ------------------------------------------------------------------ */

    public static List<ParsedVend> parse(String serverMsg)
    {
        List<ParsedVend> out = new ArrayList<>();
        if (serverMsg == null || serverMsg.isEmpty()) return out;

        for (String row : serverMsg.split("\\R")) {
            if (row.isEmpty()) continue;

            String[] f = row.split("\\|");
            if (f.length < 7) continue;

            try {
                String name     = f[0];
                int    itemId   = Integer.parseInt(f[1]);
                int    cost     = Integer.parseInt(f[2]);
                boolean sold    = "true".equalsIgnoreCase(f[3]);
                String position = f[4];
                int    respId   = Integer.parseInt(f[5]);
                int    amount   = Integer.parseInt(f[6]);

                out.add(new ParsedVend(name, itemId, cost, sold,
                        position, respId, amount));
            } catch (NumberFormatException ignored) { }
        }
        return out;
    }

    /* splits on a literal separator, keeping trailing empty parts         */
    private static String[] splitBy(String s, String sep)
    {
        return s.split(Pattern.quote(sep), -1);
    }
}
