/*
 * Tests GlobalState's path finding, reachability check, auto harvest, /pvend and lock lookup
 * against small worlds built with the WorldDataTest helpers and loaded through
 * WorldData.deserializeWorld. A tile's key is y × width + x, and the player's position is in
 * pixels at 32 per tile. The results are read from the player's final position and from the lines
 * in the native log. setUp loads the world, places the player and sets the path flags to known
 * values, and tearDown stops harvesting and leaves the world.
 */
package com.example.unscheduledandroidproxy;

import static com.example.unscheduledandroidproxy.WorldDataTest.BEDROCK;
import static com.example.unscheduledandroidproxy.WorldDataTest.ME;
import static com.example.unscheduledandroidproxy.WorldDataTest.PLATFORM;
import static com.example.unscheduledandroidproxy.WorldDataTest.ROCK;
import static com.example.unscheduledandroidproxy.WorldDataTest.ROCK_SEED;
import static com.example.unscheduledandroidproxy.WorldDataTest.SMALL_LOCK;
import static com.example.unscheduledandroidproxy.WorldDataTest.STONE_WALL;
import static com.example.unscheduledandroidproxy.WorldDataTest.VENDING_MACHINE;
import static com.example.unscheduledandroidproxy.WorldDataTest.WORLD_LOCK;
import static com.example.unscheduledandroidproxy.WorldDataTest.change;
import static com.example.unscheduledandroidproxy.WorldDataTest.lockExtra;
import static com.example.unscheduledandroidproxy.WorldDataTest.seedExtra;
import static com.example.unscheduledandroidproxy.WorldDataTest.tile;
import static com.example.unscheduledandroidproxy.WorldDataTest.vendExtra;
import static com.example.unscheduledandroidproxy.WorldDataTest.worldPacket;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PathFindingTest {

    private final GlobalState gs = GlobalState.getInstance();

    /**
     * 10x6: bedrock floor on row 5, a stone wall at x=4 on rows 1-4, (8,2) walled in and a ripe
     * seed on (7,4). The player stands on (1,4).
     */
    @Before
    public void setUp() throws Exception {
        // The player has netId 1 and user id ME; the path flags are set on every run because
        // GlobalState is shared and other tests may have changed them.
        ProxyTestSupport.startProxy();
        WorldData.deserializeWorld(worldPacket("PATHS", 10, 6, pathsWorld()));
        gs.setUserClient(new GlobalState.Player("tester", 1, ME));
        standOn(1, 4);
        gs.instaPath = true;
        gs.forceInstaPath = false;
        gs.freezeFindPath = false;
        gs.posSetBack = false;
        gs.canFindPath = true;
        ProxyTestSupport.clearNativeLines();
    }

    private static Map<Integer, byte[]> pathsWorld() {
        Map<Integer, byte[]> tiles = new HashMap<>();
        // Row 5 is keys 50 to 59, the floor under every column.
        for (int x = 0; x < 10; x++) tiles.put(5 * 10 + x, tile(BEDROCK, 0, 0, 0));
        for (int y = 1; y <= 4; y++) tiles.put(y * 10 + 4, tile(STONE_WALL, 0, 0, 0));
        // Walls on the left, right, top and bottom of (8,2) shut it in from all four sides.
        for (int[] p : new int[][]{{7, 2}, {9, 2}, {8, 1}, {8, 3}}) tiles.put(p[1] * 10 + p[0], tile(STONE_WALL, 0, 0, 0));
        tiles.put(4 * 10 + 7, tile(ROCK_SEED, 0, 0, WorldData.TileFlags.IsSeed, seedExtra(90, 2)));
        return tiles;
    }

    @After
    public void tearDown() {
        gs.isHarvestActive = false;
        WorldDataTest.leaveWorld();
    }

    private void standOn(int x, int y) {
        // Turns tile coordinates into pixels at 32 per tile.
        gs.getUserClient().pos = new GlobalState.Player.Vector2(x * 32, y * 32);
    }

    private void assertStandsOn(int x, int y) {
        // A delta of 0 requires the exact pixel position, not just a point somewhere on the tile.
        assertEquals(x * 32f, gs.getUserClient().pos.x, 0f);
        assertEquals(y * 32f, gs.getUserClient().pos.y, 0f);
    }

    private static List<String> linesWith(String part) {
        return ProxyTestSupport.nativeLines().stream().filter(l -> l.contains(part)).collect(Collectors.toList());
    }

    @Test
    public void execFindPathGoesAroundTheWallToTheTarget() {
        // The wall at x=4 covers rows 1 to 4, so a route from (1,4) to (8,4) has to go through row
        // 0.
        gs.execFindPath(8, 4);

        String out = ProxyTestSupport.nativeText();
        // the shortest way climbs over the wall at (4,0): 15 steps
        assertTrue(out, out.contains("sendTextPacket toClient=true type=2 text=`#Findpathing ```515 blocks"));
        List<String> overlay = linesWith("OnTextOverlay");
        assertEquals(1, overlay.size());
        // The overlay goes to peer 1001 and host 1002 with netId -1 and no delay.
        assertTrue(overlay.get(0), overlay.get(0).contains("peer=1001 host=1002 netId=-1 delay=0"));
        // a move every 5th step, none into the wall, then the position set at the target
        List<String> moves = linesWith("intData=6326");
        assertEquals(3, moves.size());
        for (String move : moves) assertFalse(move, move.contains("intX=4 intY=1") || move.contains("intX=4 intY=4"));
        // Two OnSetPos lines are expected, and the player ends on the target tile.
        assertEquals(2, linesWith("OnSetPos").size());
        assertStandsOn(8, 4);
    }

    @Test
    public void execFindPathStartsFromThePlayersTileEvenInsideABlock() {
        standOn(4, 4); // inside the wall

        gs.execFindPath(6, 4);

        String out = ProxyTestSupport.nativeText();
        // "`52" is "`5" followed by 2: the count starts at the player's own tile (4,4), even
        // though that tile is solid, and runs two tiles to (6,4).
        assertTrue(out, out.contains("`#Findpathing ```52 blocks"));
        assertStandsOn(6, 4);
    }

    @Test
    public void execFindPathClimbsThroughAPlatformThatASolidBlockWouldStop() {
        // 5x6: the player in a pit at (2,4), walled in left and right, under a roof at (2,3)
        for (int roof : new int[]{STONE_WALL, PLATFORM}) {
            // The pit is the same for both roof types. A stone wall roof leaves no way up, so the
            // player stays on (2,4); a platform roof lets the path pass through to (2,1).
            Map<Integer, byte[]> tiles = new HashMap<>();
            for (int x = 0; x < 5; x++) tiles.put(5 * 5 + x, tile(BEDROCK, 0, 0, 0));
            for (int y = 3; y <= 4; y++) {
                tiles.put(y * 5 + 1, tile(STONE_WALL, 0, 0, 0));
                tiles.put(y * 5 + 3, tile(STONE_WALL, 0, 0, 0));
            }
            tiles.put(3 * 5 + 2, tile(roof, 0, 0, 0));
            WorldData.deserializeWorld(worldPacket("PIT", 5, 6, tiles));
            standOn(2, 4);

            gs.execFindPath(2, 1);

            assertStandsOn(2, roof == PLATFORM ? 1 : 4);
        }
    }

    @Test
    public void canFindPathToRefusesAWalledInTile() {
        // (8,2) is closed in on all four sides, while (8,4) can be reached over the wall.
        assertFalse(gs.canFindPathTo(8, 2));
        assertTrue(gs.canFindPathTo(8, 4));
    }

    @Test
    public void pvendTellsTheUserAndPathsToTheCheapestVendOfAWorldWithAWorldLock() {
        Map<Integer, byte[]> tiles = pathsWorld();
        tiles.put(1 * 10 + 9, tile(WORLD_LOCK, 0, 0, 0, lockExtra(7)));
        tiles.put(4 * 10 + 8, tile(VENDING_MACHINE, 0, 0, 0, vendExtra(ROCK, 5)));
        tiles.put(4 * 10 + 2, tile(VENDING_MACHINE, 0, 0, 0, vendExtra(ROCK, 9)));
        WorldData.deserializeWorld(worldPacket("PATHS", 10, 6, tiles));
        // These asserts confirm the lock owner 7 and the price 5 were read from the tile extras
        // before the commands run, and the log is then cleared so it holds only the commands'
        // output.
        assertTrue(WorldData.worldSerialized);
        assertEquals(7, gs.getTile(GlobalState.hashTile(9, 1)).ownerUserID);
        assertEquals(5, gs.getTile(GlobalState.hashTile(8, 4)).price);
        ProxyTestSupport.clearNativeLines();

        assertTrue(CommandManager.findAndExecuteCommand("/pvend rock"));
        CommandManager.findAndExecuteCommand("/pvend glass");
        CommandManager.findAndExecuteCommand("/pvend nosuchitem");

        String out = ProxyTestSupport.nativeText();
        String log = "toClient=true type=3 text=action|log.msg|";
        // The cheaper of the two Rock vends, price 5 against 9, is at (8,4); "`58,4" is "`5"
        // followed by "8,4".
        assertTrue(out, out.contains(log + "`#Found cheapest vend for ``Rock` at (`58,4`); Price: ``5"));
        assertTrue(out, out.contains(log + "`2Finding path to the cheapest vend..."));
        // "glass" matches an item, but no vend sells it. "nosuchitem" matches no item at all. Both
        // cases still produce a message.
        assertTrue(out, out.contains(log + "`4No vending machines found for: `Glass Pane"));
        assertTrue(out, out.contains(log + "`4No item found matching: `nosuchitem"));
        // Every message goes to the client only; nothing is sent to the server.
        assertFalse(out, out.contains("toClient=false"));
        assertStandsOn(8, 4);
    }

    @Test
    public void harvestStepPunchesARipeSeedThenFinishes() {
        gs.isHarvestActive = true;

        // The first step moves the player onto the ripe seed at (7,4) and sends exactly one type=3
        // packet with intData=18 at that tile.
        gs.harvestStep();

        assertStandsOn(7, 4);
        assertEquals(1, linesWith("intData=18 ").stream()
                .filter(l -> l.contains(" type=3 ") && l.contains("intX=7 intY=4")).count());

        ProxyTestSupport.clearNativeLines();
        // On the next step nothing is left to harvest, so the finish message is shown and
        // isHarvestActive is cleared.
        gs.harvestStep();
        assertTrue(ProxyTestSupport.nativeText().contains("`3Auto Harvest `2Finished!"));
        assertFalse(gs.isHarvestActive);
    }

    @Test
    public void harvestStepLeavesTheSeedPlantedWhereARipeTreeWasPunchedAway() {
        // After these two changes at (7,4) the harvest step finds nothing to punch: it sends no
        // intData=18 packet, finishes at once and leaves the player on (1,4).
        WorldData.handleTileChangeRequest(change(1, 18, 7, 4));
        WorldData.handleTileChangeRequest(change(1, ROCK_SEED, 7, 4));
        gs.isHarvestActive = true;

        gs.harvestStep();

        assertTrue(linesWith("intData=18 ").isEmpty());
        assertTrue(ProxyTestSupport.nativeText().contains("`3Auto Harvest `2Finished!"));
        assertStandsOn(1, 4);
    }

    @Test
    public void isTileLockedFollowsTheParentLockInTheTilesLockIndex() {
        // 72x3: our lock at (70,1), the world owner's at (71,2); (69,1) is under ours, (68,1) under the owner's
        Map<Integer, byte[]> tiles = new HashMap<>();
        // The third tile argument is the key of the lock tile a locked tile belongs to.
        tiles.put(1 * 72 + 70, tile(SMALL_LOCK, 0, 0, 0, lockExtra(ME)));
        tiles.put(2 * 72 + 71, tile(WORLD_LOCK, 0, 0, 0, lockExtra(7)));
        tiles.put(1 * 72 + 69, tile(0, 0, GlobalState.hashTile(70, 1), WorldData.TileFlags.IsLocked));
        tiles.put(1 * 72 + 68, tile(0, 0, GlobalState.hashTile(71, 2), WorldData.TileFlags.IsLocked));
        WorldData.deserializeWorld(worldPacket("LOCKS", 72, 3, tiles));

        // A tile under the lock owned by ME gives 0, and a tile under the lock owned by user 7
        // gives 1.
        assertEquals(0, gs.isTileLocked(69, 1));
        assertEquals(1, gs.isTileLocked(68, 1));
        // Calling isTileLocked again does not add another parent, so the list keeps a single
        // entry.
        assertEquals(1, gs.getTile(GlobalState.hashTile(68, 1)).tileParentList.size()); // one parent, however often asked
    }

    @Test
    public void isTileLockedFreesATileUnderNoLockInAPublicWorld() {
        Map<Integer, byte[]> tiles = new HashMap<>();
        // The world lock at (2,1) carries the IsPublic flag. (4,2) has no tile entry and no lock
        // above it, so it counts as free.
        tiles.put(1 * 5 + 2, tile(WORLD_LOCK, 0, 0, WorldData.TileFlags.IsPublic, lockExtra(7)));
        WorldData.deserializeWorld(worldPacket("PUBLIC", 5, 4, tiles));

        assertEquals(0, gs.isTileLocked(4, 2));
    }
}
