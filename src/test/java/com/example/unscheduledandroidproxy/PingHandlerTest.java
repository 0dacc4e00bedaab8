/*
 * Checks the ping thread that the started proxy runs: while showPing is on, it sends OnNameChanged
 * to the player's netId with the name followed by "`2[21]". A nickName of "-1" makes it use the
 * player's own name, and any other nickName is used instead. setUp keeps the old nickName and
 * installs a player with netId 9; tearDown switches ping off and restores both.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ping thread MainActivity starts shows the round trip time as the player's name. */
@RunWith(RobolectricTestRunner.class)
public class PingHandlerTest {

    private final GlobalState gs = GlobalState.getInstance();
    private String previousNick;

    @Before
    public void setUp() throws Exception {
        previousNick = gs.nickName;
        ProxyTestSupport.startWithClient(new GlobalState.Player("pinger", 9, 90));
    }

    @After
    public void tearDown() {
        gs.showPing = false;
        gs.nickName = previousNick;
        ProxyTestSupport.restoreClient();
    }

    /**
     * Polls the native log up to 50 times, 50 ms apart (2.5 s), for an OnNameChanged line
     * addressed to peer 1001, host 1002 and netId 9 that contains the name, and returns null if
     * none appears.
     */
    private String awaitNameChange(String name) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (String line : ProxyTestSupport.nativeLines()) {
                if (line.startsWith("[native] sendVariantListPacket peer=1001 host=1002 netId=9 ")
                        && line.contains("OnNameChanged") && line.contains(name)) return line;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void showPingPutsTheHalvedRoundTripTimeAfterThePlayersName() throws Exception {
        gs.nickName = "-1";
        gs.showPing = true;

        String line = awaitNameChange("pinger `2[21]");

        assertTrue(ProxyTestSupport.nativeText(), line != null);
    }

    @Test
    public void theThreadOutlivesAnUnknownPlayer() throws Exception {
        gs.nickName = "-1";
        GlobalState.Player pinger = gs.getUserClient();
        // The player record is removed for 1.5 s so the thread runs at least one round without it,
        // then put back; a later name change shows the thread kept running.
        gs.setUserClient(null);
        gs.showPing = true;
        Thread.sleep(1500); // a round without the player's record
        gs.setUserClient(pinger);

        assertTrue(ProxyTestSupport.nativeText(), awaitNameChange("pinger `2[21]") != null);
    }

    @Test
    public void aNickNameTakesThePlayersPlace() throws Exception {
        gs.nickName = "Ghost";
        gs.showPing = true;

        assertTrue(ProxyTestSupport.nativeText(), awaitNameChange("Ghost `2[21]") != null);
    }
}
