package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Licence-server messages, handed to AuthResponseParser.handle as the auth thread and the pump do. */
@RunWith(RobolectricTestRunner.class)
public class AuthResponseParserTest {

    private final GlobalState gs = GlobalState.getInstance();
    private String token, version, depositWorld, lastProxyWorld;

    @Before
    public void setUp() throws Exception {
        ProxyTestSupport.startProxy();
        token = gs.getSessionToken();
        version = gs.proxyVersion;
        depositWorld = gs.depositWorld;
        lastProxyWorld = gs.lastProxyWorld;
        ProxyTestSupport.clearNativeLines();
    }

    @After
    public void tearDown() {
        gs.setSessionToken(token);
        gs.proxyVersion = version;
        gs.depositWorld = depositWorld;
        gs.lastProxyWorld = lastProxyWorld;
        gs.modData.clear();
        gs.vendList.clear();
        gs.currentVendPage = 1;
    }

    @Test
    public void thePumpStartsAgainAfterAStop() throws Exception {
        ProxyTestSupport.connectAuth();
        AuthPacketPump.start();
        AuthPacketPump.stop();
        for (Thread pump : pumpThreads()) pump.join(); // the stopped pump ends after its wait
        AuthPacketPump.start();
        assertFalse(pumpThreads().isEmpty());
    }

    private static java.util.List<Thread> pumpThreads() {
        java.util.List<Thread> pumps = new java.util.ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("enet-auth-pump") && t.isAlive()) pumps.add(t);
        return pumps;
    }

    @Test
    public void vendDataIsShownTwentyRowsAPage() {
        StringBuilder rows = new StringBuilder("VENDDATA:");
        for (int i = 1; i <= 21; i++) rows.append("W").append(i).append("|").append(i).append("|2|true|Rock|").append(i).append("|1\n");

        assertTrue(AuthResponseParser.handle(rows.toString()));

        assertEquals(21, gs.vendList.size());
        String page1 = ProxyTestSupport.nativeText();
        assertTrue(page1, page1.contains("add_label_with_icon_button||`5Rock, `91 Wls each`5, In: `6W1 `5(`61`5;`62`5)|left|4|W1|"));
        assertTrue(page1, page1.contains("|left|4|W20|"));
        assertFalse(page1, page1.contains("|W21|"));
        assertFalse(page1, page1.contains("Previous Page"));
        assertTrue(page1, page1.contains("end_dialog|vendLocatorResultsDialog|Cancel|Next Page|"));

        ProxyTestSupport.clearNativeLines();
        AuthResponseParser.showVendPage(2);
        String page2 = ProxyTestSupport.nativeText();
        assertTrue(page2, page2.contains("add_button|vendLocatorPreviousPage|Previous Page|"));
        assertTrue(page2, page2.contains("In: `6W21 `5(`621`5;`62`5)|left|4|W21|"));
        assertFalse(page2, page2.contains("|W20|"));
        assertTrue(page2, page2.contains("end_dialog|vendLocatorResultsDialog|Cancel||"));
    }

    @Test
    public void vendDataWithoutVipSaysItIsAVipFunction() {
        assertTrue(AuthResponseParser.handle("VENDDATA:NO_VIP"));

        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("This is a VIP function."));
        assertTrue(out, out.contains("end_dialog|searchedVendLocatorQuery|Okay||"));
    }

    @Test
    public void allModDataListsEachHiddenMod() {
        assertTrue(AuthResponseParser.handle("ALLMODDATA:ModA<!!>nickA<!!>WORLDA<!!>2024-01-01"
                + "||ModB<!!>nickB<!!>WORLDB<!!>2024-01-02"));

        assertEquals(2, gs.modData.size());
        assertEquals("2024-01-01", gs.modData.get(0).date);
        assertEquals("ModB", gs.modData.get(1).modName);
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("add_label_with_icon_button||[2024-01-01] Mod Name: ModA, network ID: (nickA) in WORLDA|left|1908|WORLDA|"));
        assertTrue(out, out.contains("add_label_with_icon_button||[2024-01-02] Mod Name: ModB, network ID: (nickB) in WORLDB|left|1908|WORLDB|"));
    }

    @Test
    public void depositOpensTheBalanceDialogAndBalanceIsLogged() {
        assertTrue(AuthResponseParser.handle("BANKWORLD|GETDEPOWORLD~1500"));
        assertTrue(AuthResponseParser.handle("SUCCESSBALANCE|500"));

        assertEquals("BANKWORLD", gs.depositWorld);
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("Your current balance is: "));
        assertTrue(out, out.contains("add_button|depositWorld|Deposit World|"));
        assertTrue(out, out.contains("end_dialog|balanceSettings|Cancel|Okay|"));
        assertTrue(out, out.contains("text=action|log.msg|Updated balance: `2500 World Locks."));
    }

    @Test
    public void proxyChatAndBroadcastReachThePlayer() {
        assertTrue(AuthResponseParser.handle("`2Sender<?>x<?>hello there"));
        assertTrue(AuthResponseParser.handle("sale today<!>me<!>START"));

        String out = ProxyTestSupport.nativeText();
        assertTrue(out, ProxyTestSupport.nativeLines().stream().anyMatch(l ->
                l.contains("OnTalkBubble") && l.contains("`#[`5Proxy`#]`w: hello there")));
        assertTrue(out, out.contains("msg|`#[`5Proxy Chat`#] `#<`b`2Sender`#>```````````` hello there"));
        assertTrue(out, out.contains("msg|`5**PSB from (`3me`5) in [`1START`5]:`` sale today"));
        assertEquals("START", gs.lastProxyWorld);
    }

    @Test
    public void versionIsKeptAndUnknownTextBecomesTheSessionToken() {
        assertTrue(AuthResponseParser.handle("PROXYVERSION|1.2|beta"));
        assertEquals("1.2|beta", gs.proxyVersion);

        assertFalse(AuthResponseParser.handle("tok-3f9a"));
        assertEquals("tok-3f9a", gs.getSessionToken());
        assertFalse(ProxyTestSupport.nativeText(), ProxyTestSupport.nativeText().contains("tok-3f9a"));
    }
}
