package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OnConsoleMessage as the core hands it to ConsoleMessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleMessageHandlerTest {

    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        gs.nickName = "-1";
        gs.panic = false;
        ProxyTestSupport.startWithClient(new GlobalState.Player("me", 7, 70));
    }

    @After
    public void tearDown() {
        ProxyTestSupport.restoreClient();
    }

    private static VariantList message(String text) {
        VariantList vl = new VariantList();
        vl.set(0, new Variant("OnConsoleMessage"));
        vl.set(1, new Variant(text));
        return vl;
    }

    @Test
    public void forwardsTheTextWithTheProxysPrefix() {
        assertTrue(ConsoleMessageHandler.handleOnConsoleMessage(message("Welcome back")));
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("sendVariantListPacket peer=1001 host=1002") && out.contains("`#[`5Unscheduled`#]`````` Welcome back"));
    }

    @Test
    public void aRenamedWorldIsJoinedAgainUnderItsNewName() throws InterruptedException {
        ConsoleMessageHandler.handleOnConsoleMessage(message(
                "`5This world has just been renamed to `wNEWTOWN`` by the owner! (Please join it again)"));
        for (int i = 0; i < 100 && !ProxyTestSupport.nativeText().contains("join_request"); i++) Thread.sleep(20);
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("toClient=false type=3 text=action|join_request.name|NEWTOWN.invitedWorld|0"));
    }
}
