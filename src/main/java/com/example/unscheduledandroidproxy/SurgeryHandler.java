package com.example.unscheduledandroidproxy;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Picks the next surgery tool from the surgery dialog text and sends it.
 *
 * Notes:
 *   • Thread objects are kept in {@link #surgThreads}.
 *   • Methods are static because we never need an instance.
 */
public final class SurgeryHandler {

    /* ------------------------------------------------------------------ */
    /*  TAG                                                               */
    /* ------------------------------------------------------------------ */
    private static final String  TAG = "AutoSurg";

    /* Tile remembered from the last wrench ("Edit") dialog */
    private static int wrenchX   = 0;
    private static int wrenchY   = 0;
    private static boolean usedSponge = false;

    /* ------------------------------------------------------------------ */
    /*  Threads started for surgery actions                               */
    /* ------------------------------------------------------------------ */
    private static final List<Thread> surgThreads = new CopyOnWriteArrayList<>();

    private SurgeryHandler() { /* static‑only */ }

    /* ===============================================================
     *  PUBLIC ENTRY‑POINTS                                                   *
     * =============================================================== */

    /**
     * Reacts to a surgery-related dialog.
     *
     * @param dialog  *full* dialog text block
     * @return true  if the dialog was handled here
     */
    public static synchronized boolean autoSurg(String dialog) {
        final GlobalState state = GlobalState.getInstance();
        if (!state.isAutoSurgActive && !state.assistiveAutoSurg)
            return false;                           // nothing to do

        /* ---------------- “Edit” dialog means we can store tile-x/y --- */
        if (dialog.contains("Edit")) {
            wrenchX = findIntAfter(dialog, "embed_data|tilex|");
            wrenchY = findIntAfter(dialog, "embed_data|tiley|");
        }

        /* ---------------- start the surgery on the wrenched tile ------ */
        if (dialog.contains("perform surgery")) {
            if (dialog.contains("Trade"))             return false;
            usedSponge = false;
            if (dialog.contains("Low Supply Warning:")) {
                logMsg("`4Not enough Tools.``");
                return true;                         // "handled" but no packet
            }

            /* tile of the patient, answered from a separate thread           */
            final String tx  = String.valueOf(findIntAfter(dialog,"embed_data|tilex|"));
            final String ty  = String.valueOf(findIntAfter(dialog,"embed_data|tiley|"));

            Thread t = new Thread(new Tasks.TileClickTask(tx, 2, ty));
            t.start();
            surgThreads.removeIf(o -> !o.isAlive());
            surgThreads.add(t);
            wrenchY = wrenchX = 0;

            return true;
        }

        /* ------------------------------------------------------------------
         *  STATE PARSING —— we only handle “end_dialog|surgery” replies
         * ------------------------------------------------------------------ */
        if (dialog.contains("end_dialog|surgery")) {

            String status     = slice(dialog, "Status: ");
            String pulse      = slice(dialog, "Pulse: ").split(" ")[0];
            double temp       = safeDouble(slice(dialog, "Temp: ").split(" ")[0]);
            String incision   = slice(dialog, "Incisions: ");

            /* --- the work can't be seen -> sponge ------------------------- */
            if (dialog.contains("`4You can't see what you are doing!")
                    && !dialog.contains("|noflags|1262|")) {
                spawnTool(1258, dialog); return true;
            }

            /* heart attack? -> defib */
            if (dialog.contains("`4Heart")) {
                spawnTool(4312, dialog);return true;
            }

            /* undiagnosed patient losing blood -> stitches */
            if (dialog.contains("The patient has not been diagnosed.")) {
                if (dialog.contains("Patient is losing blood `4very quickly!") ||
                        dialog.contains("Patient is `6losing blood!")             ||
                        dialog.contains("Patient is losing blood `3slowly.")) {
                    spawnTool(1270, dialog);                                       // stitches
                    return true;
                }
            }

            /* flu with temperature above 99 → antibiotics or lab kit */
            if (dialog.contains("flu.") && temp > 99) {
                spawnTool(dialog.contains("|noflags|1266|") ?
                        1266 : 4318, dialog);
                return true;
            }

            /* diagnosed – anesthetic while the patient is awake */
            if (!dialog.contains("The patient has not been diagnosed.")) {

                if (dialog.contains("Patient broke his leg.")
                        && matchesAny(status, "3Awake", "6Coming", "4Awake")) {
                    spawnTool(1262, dialog);    // anesthetic
                    return true;
                }

                if (contentMatchesAny(dialog,
                        "Patient had a heart attack.",
                        "Patient wants a nose job.",
                        "Patient has a tumor in their lung.",
                        "Patient's spine is damaged.",
                        "Patient has swallowed a world lock.")) {

                    /* these only get anesthetic when fully awake            */
                    if (status.contains("4Awake")) {
                        spawnTool(1262, dialog);
                        return true;
                    }
                } else if ((status.contains("6Coming") && !incision.contains("`61")) ||
                        status.contains("4Awake")) {
                    spawnTool(1262, dialog);
                    return true;
                }
            }

            /* ───────── Generic vitals vs tools ───────── */
            if (temp > 99) {
                spawnTool(dialog.contains("|noflags|1266|") ? 1266 : 4318, dialog);
                return true;
            }

            /* Pulse check */
            if (matchesAny(pulse, "Weak", "Extreme")) {
                spawnTool(4310, dialog); return true;
            }

            /* vision degrading & not sponged yet */
            if (dialog.contains("is becoming hard to see your work") && !usedSponge) {
                usedSponge = true;
                spawnTool(1258, dialog);
                return true;
            }

            /* ─────────────────────────── Ultrasound ─────────────────────────── */
            if (dialog.contains("The patient has not been diagnosed.") &&
                    dialog.contains("|noflags|4316|")) {     // 4316 = Ultrasound
                spawnTool(4316, dialog);
                return true;
            }

            /* ─────────────────────────── Incisions ───────────────────────── */
            if (incision.contains("`3")) {
                spawnTool(contentMatchesAny(dialog,"Not sanitized","Unsanitary","Unclean") ?
                        1264 /*antiseptic*/ : 1260 /*scalpel*/, dialog);
                return true;
            }

            /* ─────────────────────────── Other phrases & bleeding ─────────────────── */
            if (contentMatchesAny(dialog,
                    "You've opened the skull.",
                    "You removed the gravel!",
                    "You repaired it.",
                    "You cauterized it.",
                    "You grafted in some nice new arteries!",
                    "massive trauma with internal bleeding.") &&
                    dialog.contains("losing blood")) {
                spawnTool(1270, dialog);   // stitches
                return true;
            }

            if (contentMatchesAny(dialog,
                    "You removed the gravel!",
                    "fixed the patient's feet",
                    "replaced the patient's angr",
                    "You repaired it.",
                    "opened the abdomen",
                    "You cauterized it.")) {
                if (incision.contains("`6")) {
                    spawnTool(dialog.contains("shattered") ?
                            4308 /*pins*/ : 1270 /*stitches*/, dialog);
                    return true;
                }
                if (incision.contains("`2") && dialog.contains("broken``")) {
                    spawnTool(1268, dialog);   // splint
                    return true;
                }
            }

            if (dialog.contains("Patient broke his leg.")) {
                if (dialog.contains("broken``")) {
                    spawnTool(1268, dialog);   // splint
                    return true;
                }
                if (incision.contains("`20")) {
                    spawnTool(contentMatchesAny(dialog,"Not sanitized","Unsanitary","Unclean") ?
                            1264 : 1260, dialog);
                    return true;
                }
                if (dialog.contains("shattered``") && dialog.contains("noflags|4308|")) {
                    spawnTool(4308, dialog); // pins
                    return true;
                }
                if (incision.contains("`21")) {
                    spawnTool(1270, dialog); // stitches
                    return true;
                }
            }

            if (dialog.contains("Patient broke his arm.")) {
                if (dialog.contains("broken``")) {
                    spawnTool(1268, dialog); // splint
                    return true;
                }
                if (dialog.contains("You splinted a broken bone") &&
                        !dialog.contains("Bones:") && dialog.contains("|noflags|1270|")) {
                    spawnTool(1270, dialog); // stitches
                    return true;
                }
            }

            if (dialog.contains("You rearranged their face!")) {
                spawnTool(1270, dialog);   // stitches
                return true;
            }

            /* ─────────────────────────── Glove conditions ─────────────────────────── */
            if (contentMatchesAny(dialog,
                    "exposed the angriest of teeth",
                    "examined the wounds",
                    "investigated the feet",
                    "suffering from Moldy Guts",
                    "accessed the arm muscles",
                    "You found the lung puncture.",
                    "You've finally found the tumor!",
                    "You found the internal bleed.",
                    "You've found gravel in the knees.",
                    "You've opened the skull.",
                    "The heart is now exposed for operating.",
                    "You have cut into the nasal area.",
                    "The lungs are now exposed.",
                    "You've accessed the liver.",
                    "You now have access to the appendix.",
                    "You've opened up the vertebrae.",
                    "You've opened the stomach.",
                    "You now have access to the bad kidney.")) {
                if (incision.contains("`2") &&
                        dialog.contains("|noflags|1296|")) {     // 1296 = gloves
                    spawnTool(1296, dialog);
                    return true;
                }
            }

            /* ─────────────────────────── Organ steps while bleeding → clamp ───────── */
            if (contentMatchesAny(dialog,
                    "Patient suffers from appendicitis.",
                    "You got the lock out!",
                    "You yanked out the appendix!",
                    "You now have access to the appendix.",
                    "You've opened up the vertebrae.",
                    "You've opened the stomach.",
                    "You excised the tumor!",
                    "You treated the source of the infection!",
                    "The lungs are now exposed.",
                    "You've accessed the liver.",
                    "The heart is now exposed for operating.",
                    "You've found gravel in the knees.",
                    "You found the internal bleed.",
                    "You found the lung puncture.",
                    "You've finally found the tumor!") &&
                    dialog.contains("losing blood")) {
                spawnTool(4314, dialog);   // clamp
                return true;
            }

            /* ─────────────────────────── Finished steps → stitches ───── */
            if (contentMatchesAny(dialog,
                    "the gem cuts closed",
                    "You patched the torn punching",
                    "You got the lock out!",
                    "You yanked out the appendix!",
                    "You popped in a fresh new kidney!",
                    "You repaired the disc!",
                    "You excised the tumor!",
                    "You treated the source of the infection!",
                    "You rearranged their face!",
                    "You grafted in some nice new arteries!",
                    "You reduced the swelling!") &&
                    incision.contains("`6")) {
                spawnTool(1270, dialog);   // stitches
                return true;
            }

            /* ─────────────────────────── `20 incisions while bleeding ───────── */
            if (incision.contains("`20") && dialog.contains("losing blood")) {
                spawnTool(1270, dialog);
                return true;
            }

            /* ─────────────────────────── Fever ─── */
            if (dialog.contains("s fever is")) {
                spawnTool(dialog.contains("|noflags|1266|") ? 1266 : 4318, dialog);
                return true;
            }
        }

        return false;                   // nothing wanted this round
    }

    /**
     * Answers the "surge" dialog for the given tile after a short delay.
     */
    public static void sendTileDialog(String x, String y) {
        delayedTileDialog(x, y);
    }

    /* ===============================================================
     *  PRIVATE HELPERS                                                        *
     * =============================================================== */

    /** True if ANY of the needles occur in haystack */
    private static boolean containsAny(String hay, String... needles){
        for (String n : needles) if (hay.contains(n)) return true;
        return false;
    }

    private static boolean contentMatchesAny(String hay,String...n){return containsAny(hay,n);}

    /** Sends the tool with the given item-id, or shows it as a suggestion in assistive mode */
    private static void doSendTool(int itemid, String dialog) {
        String buttonName;
        switch (itemid) {
            case 1258: buttonName = "`9Sponge``";       break;
            case 1260: buttonName = "`7Scalpel``";      break;
            case 1262: buttonName = "`3Anesthetic``";   break;
            case 1264: buttonName = "`7Antiseptic``";   break;
            case 1266: buttonName = "`2Antibiotic``";   break;
            case 1268: buttonName = "`1Splint``";       break;
            case 1270: buttonName = "`9Stitches``";     break;
            case 1296: buttonName = "`1Gloves``";       break;
            case 4308: buttonName = "`4Pins``";         break;
            case 4310: buttonName = "`8Transfusion``";  break;
            case 4312: buttonName = "`6Defibrillator``";break;
            case 4314: buttonName = "`5Clamp``";        break;
            case 4316: buttonName = "`4Ultrasound``";   break;
            case 4318: buttonName = "`7Lab Kit``";      break;
            default:   buttonName = "`bID=" + itemid + "``";
        }

        if (!dialog.contains("|noflags|" + itemid + "|")){
            logMsg("You ran out of " + buttonName + " tool!");
            itemid = 4320;
        }

        /* assistive auto‑surg? Add a suggestion button before the end of the list */
        if (dialog.contains("add_button_with_icon||END_LIST|noflags|0||")
                && GlobalState.getInstance().assistiveAutoSurg) {

            String fake = dialog.replace("add_button_with_icon||END_LIST|noflags|0||",
                    "add_button_with_icon|tool" + itemid + "|<ASSISTIVE SUGGEST>|noflags|" + itemid + "||\n"
                            + "add_button_with_icon||END_LIST|noflags|0||");

            VariantList vl=new VariantList(); vl.set(0,new Variant("OnDialogRequest")); vl.set(1,new Variant(fake));
            NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(),NativeENet.getProxyServer(),
                    vl.serializeToMemory(),-1,0);
            return;
        }
        // otherwise click the tool button
        NativeENet.sendTextPacket(false, 2,"action|dialog_return\ndialog_name|surgery\nbuttonClicked|tool" + itemid);
    }

    /** Integer (digits and '-') right after “marker”, or 0 */
    private static int findIntAfter(String src, String marker) {
        int idx = src.indexOf(marker);
        if (idx < 0) return 0;
        int s = idx + marker.length(), e = s;
        while (e < src.length() && (Character.isDigit(src.charAt(e))||src.charAt(e)=='-')) e++;
        return safeInt(src.substring(s,e));
    }

    /** Waits 200 ms, then answers the surge dialog for the tile */
    private static void delayedTileDialog(String tx, String ty) {
        try { Thread.sleep(200); } catch (InterruptedException ignored) { }
        String packet="action|dialog_return\ndialog_name|surge\ntilex|" + tx +
                "|\ntiley|" + ty + "|";
        NativeENet.sendTextPacket(false, 2,packet);
    }

    /* ===============================================================
     *  SMALL UTIL SHIMS                                                       *
     * =============================================================== */

    private static void logMsg(String m) { Log.i(TAG,m);}
    private static boolean matchesAny(String s,String... a){for(String v:a)if(s.contains(v)) return true;return false;}
    private static int safeInt(String s){try{return Integer.parseInt(s.trim());}catch(NumberFormatException e){return 0;}}
    private static double safeDouble(String s){try{return Double.parseDouble(s.trim());}catch(NumberFormatException e){return 0;}}

    /** Text after marker up to the next '|', trimmed */
    private static String slice(String src,String marker){
        int a=src.indexOf(marker); if(a<0) return "";
        int e=src.indexOf('|', a+marker.length());
        return src.substring(a+marker.length(), e<0? src.length():e).trim();
    }

    /** Sends the tool from a new thread after the configured delay and keeps a handle */
    private static void spawnTool(int id,String dialog){
        int delayMs=GlobalState.getInstance().autoSurgDelay;
        Thread t=new Thread(()->{try{Thread.sleep(delayMs);}catch(InterruptedException ignored){} doSendTool(id,dialog);});
        t.setName("AutoSurg\u2011tool\u2011"+id); t.start(); surgThreads.removeIf(o -> !o.isAlive()); surgThreads.add(t);
    }
}
