/*
 * Builds world and tile-update packets byte by byte in the little-endian layout WorldData reads,
 * passes them to WorldData.deserializeWorld, updateTileData and handleTileChangeRequest, and
 * checks the resulting tiles, dropped objects, world lock and bot inventory. That state lives in
 * the GlobalState singleton and in WorldData's static fields, so it is shared by every test. setUp
 * installs a fresh user client and empties the bot inventory; tearDown empties the inventory again
 * and calls leaveWorld, which clears the tile and object maps and the lock position. Tile changes
 * carrying id 1 act as this client's, 99 as another player's.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorldDataTest {

    /**
     * The ids must exist in the item index MainActivity loads, since a foreground beyond it
     * (20000, below) stops the parse.
     */
    static final int DIRT = 2, DIRT_SEED = 3, ROCK = 4, ROCK_SEED = 5, STONE_WALL = 8, BEDROCK = 16, PLATFORM = 54;
    static final int SMALL_LOCK = 202, WORLD_LOCK = 242, VENDING_MACHINE = 2978;
    static final int ME = 42;

    private final GlobalState gs = GlobalState.getInstance();

    @Before
    public void setUp() throws Exception {
        ProxyTestSupport.startProxy();
        ProxyTestSupport.clearNativeLines();
        // The change packets below treat 1 as this client's id and 99 as another's, and only
        // changes with 1 touch the inventory.
        gs.setUserClient(new GlobalState.Player("tester", 1, ME));
        gs.getBotInventory().clear();
    }

    @After
    public void tearDown() {
        leaveWorld();
        gs.getBotInventory().clear();
    }

    /** Back out of the test's world, so that no other test sees its tiles, objects or lock. */
    static void leaveWorld() {
        GlobalState.getInstance().clearTileMap();
        GlobalState.getInstance().clearObjectMap();
        WorldData.name = "EXIT";
        // A lock position of 0,0 is what a world without a lock leaves behind, as
        // aWorldWithoutALockForgetsThePreviousWorldsLock checks.
        WorldData.worldLockX = 0;
        WorldData.worldLockY = 0;
    }

    // ---- the world packet, as WorldData.deserializeWorld reads it ----

    /** One tile record: fg, bg, lockIndex, flags, 2 more bytes if locked, then the extra if any. */
    static byte[] tile(int fg, int bg, int lockIndex, int flags, byte... extra) {
        // IsExtra is set whenever extra bytes are passed, so callers give only IsLocked or IsSeed;
        // IsLocked adds 2 zero bytes, e.g. tile(ROCK, DIRT, 102, IsLocked) is 10 bytes.
        if (extra.length > 0) flags |= WorldData.TileFlags.IsExtra;
        int locked = (flags & WorldData.TileFlags.IsLocked) != 0 ? 2 : 0;
        return ByteBuffer.allocate(8 + locked + extra.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) fg).putShort((short) bg).putShort((short) lockIndex).putShort((short) flags)
                .put(new byte[locked]).put(extra).array();
    }

    static byte[] lockExtra(int owner, int... admins) {
        // 18 bytes are the type byte, a zero byte, the owner int, the admin count int and 8
        // trailing zero bytes; each admin adds 4, so lockExtra(7, 11, 12) is 26 bytes.
        ByteBuffer bb = ByteBuffer.allocate(18 + 4 * admins.length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) WorldData.TileExtraType.Lock).put((byte) 0).putInt(owner).putInt(admins.length);
        for (int admin : admins) bb.putInt(admin);
        return bb.array(); // the last 8 bytes stay 0
    }

    static byte[] vendExtra(int item, int price) {
        // Nine bytes: the type byte, the item int and the price int.
        return ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) WorldData.TileExtraType.VendingMachine).putInt(item).putInt(price).array();
    }

    static byte[] seedExtra(int growth, int fruits) {
        // Six bytes: the type byte, the growth int and a single fruit-count byte, so counts above
        // 255 would wrap.
        return ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) WorldData.TileExtraType.Seed).putInt(growth).put((byte) fruits).array();
    }

    /**
     * The world packet: header (the int at 0x38 locates the end), name, width, height, tile count,
     * 5 unknown bytes, the tiles row by row (missing ones blank), then the object count, the last
     * object id and the dropped objects {item, pixel x, pixel y, count} with ids 1, 2, ...
     */
    static byte[] worldPacket(String name, int width, int height, Map<Integer, byte[]> tiles, int[]... drops) {
        // The buffer is oversized (1024 plus 64 per tile) and cut down to the written length by
        // the final copyOf.
        ByteBuffer bb = ByteBuffer.allocate(1024 + width * height * 64).order(ByteOrder.LITTLE_ENDIAN);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        // The first 66 bytes stay zero except the end-locating int at 0x38, which can only be
        // written once the drops are in.
        bb.position(66);
        bb.putShort((short) n.length).put(n).putInt(width).putInt(height).putInt(width * height).put(new byte[5]);
        for (int i = 0; i < width * height; i++) bb.put(tiles.getOrDefault(i, tile(0, 0, 0, 0)));
        bb.putInt(drops.length).putInt(drops.length);
        for (int i = 0; i < drops.length; i++) {
            int[] d = drops[i];
            // Each drop is 19 bytes: short item, float x, float y, byte count, a zero byte and the
            // int id, numbered from 1.
            bb.putShort((short) d[0]).putFloat(d[1]).putFloat(d[2]).put((byte) d[3]).put((byte) 0).putInt(i + 1);
        }
        // The value is the final position less 48; for the empty 5x4 "OPEN" world the data ends at
        // 66+2+4+12+5+160+8 = 257, so 209 is written.
        bb.putInt(0x38, bb.position() - 4 - 44);
        return Arrays.copyOf(bb.array(), bb.position());
    }

    /** A tile update packet, framed as the world packet: x and y at 48, the record's size at 56, the record from 60. */
    static byte[] tileUpdate(int x, int y, byte[] record) {
        // The update is 60 bytes plus the record: x at 48, y at 52, the record length at 56; a
        // plain 8-byte tile makes 68 bytes.
        return ByteBuffer.allocate(60 + record.length).order(ByteOrder.LITTLE_ENDIAN)
                .position(48).putInt(x).putInt(y).putInt(record.length).put(record).array();
    }

    /** 5x4: world lock at (2,1) owned by 7 with admins 11 and 12, seeds on row 2, bedrock row 3. */
    static byte[] smallWorld(int seedGrowth) {
        Map<Integer, byte[]> tiles = new HashMap<>();
        // Tiles are keyed by y * width + x, so (2,1) in a 5-wide world is index 7.
        tiles.put(1 * 5 + 2, tile(WORLD_LOCK, 0, 0, 0, lockExtra(7, 11, 12)));
        tiles.put(2 * 5 + 1, tile(DIRT_SEED, 0, 0, WorldData.TileFlags.IsSeed, seedExtra(seedGrowth, 3)));
        tiles.put(2 * 5 + 3, tile(ROCK_SEED, 0, 0, WorldData.TileFlags.IsSeed, seedExtra(seedGrowth, 1)));
        for (int x = 0; x < 5; x++) tiles.put(3 * 5 + x, tile(BEDROCK, 0, 0, 0));
        // The two drops sit at pixel positions (32,64) and (96,64) and get ids 1 and 2.
        return worldPacket("SMALL", 5, 4, tiles, new int[]{ROCK, 32, 64, 2}, new int[]{DIRT, 96, 64, 5});
    }

    private GlobalState.Tile tileAt(int x, int y) {
        return gs.getTile(GlobalState.hashTile(x, y));
    }

    // ---- deserializeWorld ----

    @Test
    public void deserializeWorldFillsTilesObjectsAndTheWorldLock() {
        WorldData.deserializeWorld(smallWorld(60));

        assertTrue(WorldData.worldSerialized);
        assertEquals("SMALL", WorldData.name);
        assertEquals(5, WorldData.width);
        assertEquals(4, WorldData.height);
        // All 20 tiles of the 5x4 world are kept, the blank ones included.
        assertEquals(20, gs.getTileMapSize());
        assertEquals(BEDROCK, tileAt(4, 3).foreground);
        assertTrue(tileAt(1, 2).isSeed);

        assertEquals(2, WorldData.worldLockX);
        assertEquals(1, WorldData.worldLockY);
        assertEquals(7, tileAt(2, 1).ownerUserID);
        // The owner's id comes first in worldAdminList, ahead of the admins from the lock record.
        assertEquals(Arrays.asList(7, 11, 12), tileAt(2, 1).worldAdminList);
        // Loading a locked world prints the admin and owner ids as console messages, which show up
        // among the captured native lines.
        String out = ProxyTestSupport.nativeText();
        assertTrue(out, out.contains("msg|`2World `5Admin's `#UIDs:"));
        assertTrue(out, out.contains("msg|`#11"));
        assertTrue(out, out.contains("msg|`#12"));
        assertTrue(out, out.contains("msg|`5World Owner's UID: 7"));

        assertEquals(2, gs.getObjectMapSize());
        assertEquals(2, WorldData.objectCount);
        // objectCount and lastDroppedOid come from the two ints written as drops.length, and the
        // object ids from each drop's own id field.
        assertEquals(2, WorldData.lastDroppedOid);
        GlobalState.DroppedItem rock = gs.getObject(1);
        assertEquals(ROCK, rock.itemID);
        assertEquals(2, rock.count);
        assertEquals(32f, rock.pos.x, 0f);
        assertEquals(64f, rock.pos.y, 0f);
        assertEquals(DIRT, gs.getObject(2).itemID);
        assertEquals(5, gs.getObject(2).count);
    }

    @Test
    public void seedIsRipeOnceItsGrowthReachesTheGrowTimeOfTheItemIndex() {
        // Growth 60 makes the dirt seed ripe but not the rock seed; the reload with growth 59
        // shows that ripeness needs growth of at least the grow time, not just close to it.
        WorldData.deserializeWorld(smallWorld(60)); // Dirt Seed grows in 60, Rock Seed in 90

        assertTrue(tileAt(1, 2).readyToHarvest);
        assertEquals(3, tileAt(1, 2).fruits);
        assertEquals(60, tileAt(1, 2).growth);
        assertFalse(tileAt(3, 2).readyToHarvest);

        WorldData.deserializeWorld(smallWorld(59));
        assertFalse(tileAt(1, 2).readyToHarvest);
    }

    @Test
    public void aWorldWithoutALockForgetsThePreviousWorldsLock() {
        WorldData.deserializeWorld(smallWorld(60));
        WorldData.deserializeWorld(worldPacket("OPEN", 5, 4, new HashMap<>()));

        assertEquals(0, WorldData.worldLockX);
        assertEquals(0, WorldData.worldLockY);
        // isTileLocked returns an int, and 0 means the old lock tile at (2,1) is no longer treated
        // as locked.
        assertEquals(0, gs.isTileLocked(2, 1));
    }

    @Test
    public void badWorldStopsTileUpdatesUntilAGoodWorldIsParsed() {
        Map<Integer, byte[]> unknownExtra = new HashMap<>();
        // A lone extra byte of 200 is not a type the parser reads, so the whole world is refused.
        unknownExtra.put(0, tile(DIRT, 0, 0, 0, (byte) 200));
        WorldData.deserializeWorld(worldPacket("BAD", 5, 4, unknownExtra));
        assertFalse(WorldData.worldSerialized);
        WorldData.updateTileData(tileUpdate(2, 2, tile(ROCK, 0, 0, 0)));
        // While worldSerialized is false, tile updates leave the map untouched.
        assertEquals(0, tileAt(2, 2).foreground);

        WorldData.deserializeWorld(smallWorld(60));
        assertTrue(WorldData.worldSerialized);
        WorldData.updateTileData(tileUpdate(2, 2, tile(ROCK, 0, 0, 0)));
        assertEquals(ROCK, tileAt(2, 2).foreground);

        // A foreground beyond the item index stops the parse before any tile is kept
        Map<Integer, byte[]> unknownItem = new HashMap<>();
        // Index 3 is tile (3,0); the foreground 20000 lies beyond the item index.
        unknownItem.put(3, tile(20000, 0, 0, 0));
        WorldData.deserializeWorld(worldPacket("BAD", 5, 4, unknownItem));
        assertFalse(WorldData.worldSerialized);
        // Even the previous good world's tiles are gone after this failed parse.
        assertEquals(0, gs.getTileMapSize());

        WorldData.deserializeWorld(smallWorld(60));
        assertTrue(WorldData.worldSerialized);
    }

    // ---- updateTileData ----

    @Test
    public void updateTileDataSetsTheTileFromItsRecord() {
        WorldData.deserializeWorld(smallWorld(60));

        // lockIndex 102 with IsLocked, so the record carries the 2 extra lock bytes.
        WorldData.updateTileData(tileUpdate(2, 2, tile(ROCK, DIRT, 102, WorldData.TileFlags.IsLocked)));

        GlobalState.Tile t = tileAt(2, 2);
        assertEquals(ROCK, t.foreground);
        assertEquals(DIRT, t.background);
        assertEquals(102, t.lockIndex);
        assertTrue(t.isLocked);
        // No extra bytes were passed, so IsExtra stays unset and hasExtra false.
        assertFalse(t.hasExtra);
    }

    @Test
    public void updateTileDataReadsTheTileExtraAndIgnoresUnknownTiles() {
        WorldData.deserializeWorld(smallWorld(60));

        WorldData.updateTileData(tileUpdate(0, 1, tile(VENDING_MACHINE, 0, 0, 0, vendExtra(ROCK, 5))));
        assertEquals(VENDING_MACHINE, tileAt(0, 1).foreground);
        assertEquals(ROCK, tileAt(0, 1).extraItemID);
        assertEquals(5, tileAt(0, 1).price);

        // Tile (50,50) is outside the 5x4 world, so there is no tile to change and no entry is
        // made for it.
        WorldData.updateTileData(tileUpdate(50, 50, tile(ROCK, 0, 0, 0))); // no such tile: ignored
        // 67 bytes is one short of the 68-byte update, so the record cannot be read whole and tile
        // (0,0) keeps foreground 0.
        byte[] tooShort = Arrays.copyOf(tileUpdate(0, 0, tile(ROCK, 0, 0, 0)), 67);
        WorldData.updateTileData(tooShort);
        assertEquals(0, tileAt(0, 0).foreground);
    }

    // ---- handleTileChangeRequest ----

    static GameUpdatePacket change(int netId, int item, int x, int y) {
        // Type 3 marks a tile change; the acting player's id travels in playerFlags and the item
        // in intData.
        GameUpdatePacket p = new GameUpdatePacket();
        p.type = 3;
        p.playerFlags = netId;
        p.intData = item;
        p.intX = x;
        p.intY = y;
        return p;
    }

    @Test
    public void placingABlockSetsTheTileAndTakesItFromTheInventory() {
        WorldData.deserializeWorld(smallWorld(60));
        gs.getBotInventory().items.put(STONE_WALL, new InventoryItem(STONE_WALL, 1, 0));

        WorldData.handleTileChangeRequest(change(1, STONE_WALL, 2, 2));

        assertEquals(STONE_WALL, tileAt(2, 2).foreground);
        // The only stone wall held was placed, so the inventory entry is removed, not left at a
        // count of 0.
        assertFalse(gs.getBotInventory().doesItemExist(STONE_WALL));
    }

    @Test
    public void tileChangesOfOthersAndPunchesLeaveTheInventory() {
        WorldData.deserializeWorld(smallWorld(60));
        gs.getBotInventory().items.put(ROCK, new InventoryItem(ROCK, 2, 0));

        WorldData.handleTileChangeRequest(change(1, ROCK, 0, 0));
        // The client placed one of its two rocks, leaving 1.
        assertEquals(1, gs.getBotInventory().getItemCount(ROCK));

        WorldData.handleTileChangeRequest(change(99, ROCK, 0, 0)); // another player's
        assertEquals(1, gs.getBotInventory().getItemCount(ROCK));

        // The background is set straight on the cached tile, so the two punches can be seen
        // clearing foreground and background in turn.
        tileAt(0, 0).background = DIRT;
        WorldData.handleTileChangeRequest(change(1, 18, 0, 0)); // a punch takes the foreground first
        assertEquals(0, tileAt(0, 0).foreground);
        assertEquals(DIRT, tileAt(0, 0).background);
        WorldData.handleTileChangeRequest(change(1, 18, 0, 0)); // then the background
        assertEquals(0, tileAt(0, 0).background);

        WorldData.handleTileChangeRequest(change(99, ROCK, 50, 50)); // no such tile: nothing happens
        // getTile gives null for (50,50), so the change created no tile there.
        assertNull(tileAt(50, 50));
    }
}
