package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SurgeryHandlerTest {

    private static final int[] ALL_TOOLS =
            {1258, 1260, 1262, 1264, 1266, 1268, 1270, 1296, 4308, 4310, 4312, 4314, 4316, 4318};
    /**
     * Shared by two tests: the first expects it to select tool1262, and the third removes 1262
     * from the buttons to see the handler's fallback.
     */
    private static final String AWAKE_BROKEN_LEG =
            "Patient broke his leg.\nStatus: `4Awake``\nPulse: `2Strong``\nTemp: 98\nIncisions: `20``";

    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        ProxyTestSupport.startProxy();
        ProxyTestSupport.clearNativeLines();
        gs.isAutoSurgActive = true;
        gs.assistiveAutoSurg = false;
        gs.autoSurgDelay = 0;
    }

    /**
     * Both modes are switched off and the delay set to 500 rather than to the values they had
     * before setUp.
     */
    @After
    public void tearDown() {
        gs.isAutoSurgActive = false;
        gs.assistiveAutoSurg = false;
        gs.autoSurgDelay = 500;
    }

    /** A surgery dialog as the server sends it: a line for each part of the state, a button for each tool held. */
    private static String surgery(String state, int... tools) {
        // Each state line becomes an add_smalltext row and each tool an add_button_with_icon row
        // named tool<id>; an empty END_LIST button and end_dialog|surgery close the dialog.
        StringBuilder sb = new StringBuilder("set_default_color|`o\nadd_label_with_icon|big|`4Surgery``|left|1270|\n");
        for (String line : state.split("\n")) sb.append("add_smalltext|").append(line).append("|left|\n");
        for (int tool : tools) sb.append("add_button_with_icon|tool").append(tool).append("|Tool``|noflags|").append(tool).append("||\n");
        return sb.append("add_button_with_icon||END_LIST|noflags|0||\nend_dialog|surgery|Cancel||\n").toString();
    }

    /** The wrenched patient's dialog with its tile and the "perform surgery" button. */
    private static String patient(int x, int y, String extra) {
        return "set_default_color|`o\nadd_label_with_icon|big|`wSurgery``|left|1270|\n" + extra
                + "embed_data|tilex|" + x + "\nembed_data|tiley|" + y + "\n"
                + "add_button|surgery|perform surgery|noflags|0|0|\nend_dialog|surge|Cancel||\n";
    }

    private static List<String> linesWith(String part) {
        return ProxyTestSupport.nativeLines().stream().filter(l -> l.contains(part)).collect(Collectors.toList());
    }

    /** Waits (at most 2 s) for the first line holding part, sent from the handler's thread. */
    private static String await(String part) throws InterruptedException {
        // 40 tries of 50 ms bound the wait at about 2 s; the captured lines are copied afresh on
        // each try.
        for (int i = 0; i < 40; i++) {
            List<String> lines = linesWith(part);
            if (!lines.isEmpty()) return lines.get(0);
            Thread.sleep(50);
        }
        // fail throws an AssertionError, so the null return is only reached by the compiler's
        // reckoning.
        fail("no line with " + part + " in:\n" + ProxyTestSupport.nativeText());
        return null;
    }

    private String clickFor(String dialog) throws InterruptedException {
        ProxyTestSupport.clearNativeLines();
        assertTrue(SurgeryHandler.autoSurg(dialog));
        String line = await("buttonClicked|tool");
        // The captured line carries the sent text after "text="; indexOf plus 5 skips those five
        // characters, leaving e.g.
        // "action|dialog_return.dialog_name|surgery.buttonClicked|tool1262".
        return line.substring(line.indexOf("text=") + 5);
    }

    @Test
    public void autoSurgClicksTheToolTheStateCallsFor() throws InterruptedException {
        assertEquals("action|dialog_return.dialog_name|surgery.buttonClicked|tool1262",
                clickFor(surgery(AWAKE_BROKEN_LEG, ALL_TOOLS)));
    }

    @Test
    public void rulesPickTheTool() throws InterruptedException {
        int[] noAntibiotic = Arrays.stream(ALL_TOOLS).filter(t -> t != 1266).toArray();
        String calm = "Status: `2Unconscious``\nTemp: 98\n";
        assertTrue(clickFor(surgery("Status: `4Heart attack!``", ALL_TOOLS)).endsWith("tool4312")); // defibrillator
        assertTrue(clickFor(surgery("The patient has not been diagnosed.\nPatient is losing blood `3slowly.", ALL_TOOLS))
                .endsWith("tool1270")); // stitches
        String flu = "Patient caught a bad flu.\nTemp: 101";
        assertTrue(clickFor(surgery(flu, ALL_TOOLS)).endsWith("tool1266")); // antibiotic
        // The same flu state with 1266 left out of the dialog's buttons shows the choice depends
        // on which tool buttons the dialog lists.
        assertTrue(clickFor(surgery(flu, noAntibiotic)).endsWith("tool4318")); // else the lab kit
        assertTrue(clickFor(surgery("Patient caught a bad flu.\nTemp: 99.6", ALL_TOOLS)).endsWith("tool1266"));
        assertTrue(clickFor(surgery(calm + "Pulse: `4Weak``", ALL_TOOLS)).endsWith("tool4310")); // transfusion
        assertTrue(clickFor(surgery(calm + "Pulse: `2Strong``\nIncisions: `30``", ALL_TOOLS)).endsWith("tool1260")); // scalpel
    }

    @Test
    public void missingToolIsReplacedAndAssistiveModeOnlySuggests() throws InterruptedException {
        int[] noAnesthetic = Arrays.stream(ALL_TOOLS).filter(t -> t != 1262).toArray();
        // With 1262 missing from the buttons the handler still clicks, and the id it picks, 4320,
        // is not among ALL_TOOLS.
        assertTrue(clickFor(surgery(AWAKE_BROKEN_LEG, noAnesthetic)).endsWith("tool4320"));

        gs.isAutoSurgActive = false;
        ProxyTestSupport.clearNativeLines();
        // assistiveAutoSurg is still false from setUp, so with isAutoSurgActive off autoSurg
        // returns false.
        assertFalse(SurgeryHandler.autoSurg(surgery(AWAKE_BROKEN_LEG, ALL_TOOLS))); // both off: left alone

        gs.assistiveAutoSurg = true;
        assertTrue(SurgeryHandler.autoSurg(surgery(AWAKE_BROKEN_LEG, ALL_TOOLS)));
        String suggestion = await("OnDialogRequest");
        // In assistive mode the answer is an OnDialogRequest shown to the user, marking tool1262
        // with an <ASSISTIVE SUGGEST> button, and the last assertion checks no buttonClicked went
        // out.
        assertTrue(suggestion, suggestion.contains("peer=1001 host=1002"));
        assertTrue(suggestion, suggestion.contains("add_button_with_icon|tool1262|<ASSISTIVE SUGGEST>|noflags|1262||"));
        assertTrue(linesWith("buttonClicked").isEmpty());
    }

    @Test
    public void performSurgeryAnswersThePatientsTileDialog() throws InterruptedException {
        // The three dialogs go in this order: the low-supply one returns true yet, as the final
        // count shows, sends no answer; the trade one is refused; only the plain one at (5,3) is
        // answered.
        assertTrue(SurgeryHandler.autoSurg(patient(6, 3, "add_textbox|Low Supply Warning: few tools left|left|\n")));
        assertFalse(SurgeryHandler.autoSurg(patient(7, 3, "add_button|trade|Trade|noflags|0|0|\n")));
        assertTrue(SurgeryHandler.autoSurg(patient(5, 3, "")));

        String answer = await("dialog_name|surge.");
        // The tile coordinates come back as tilex|5| and tiley|3| fields, each joined to the
        // previous field by a dot after dialog_name|surge.
        assertTrue(answer, answer.endsWith("text=action|dialog_return.dialog_name|surge.tilex|5|.tiley|3|"));
        assertEquals(1, linesWith("dialog_name|surge.").size()); // none for the low supply or the trade
    }
}
