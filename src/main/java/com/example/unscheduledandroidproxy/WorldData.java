/*
 * Parses world and tile packets from the game server into static fields here and into the
 * GlobalState tile and dropped-object maps. deserializeWorld reads a full decompressed world
 * buffer in two passes. The first walks dropped-item records backward from an offset stored at
 * 0x38. The second reads the name, the size and each tile's fixed fields, then passes every tile
 * through deserializeTileExtra to consume its variable extra block. updateTileData and
 * handleTileChangeRequest patch single tiles found through GlobalState.hashTile, so they only work
 * after deserializeWorld has filled the tile map; worldSerialized is the shared failure flag that
 * gates updateTileData until the next full world load sets it back to true.
 */
package com.example.unscheduledandroidproxy;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import util.BufferUtil;

/**
 * Every member is static, so the class models one world at a time, and each call to
 * deserializeWorld overwrites the name, size and tile list of the previous one.
 */
public class WorldData {
    /**
     * Set by deserializeWorld; width is the divisor that turns a tile's list index into its x and
     * y position.
     */
    public static int width = 0;
    public static int height = 0;
    public static int tileCount = 0;
    /**
     * Reset to false before the tile loop in deserializeWorld; while it stays false, each tile's
     * fields are read from the buffer, and while it is true, tiles are added empty without
     * consuming any bytes.
     */
    public static boolean hasExtra = false;
    /**
     * Both this and objectCount come from the record that ends the backward dropped-item walk in
     * deserializeWorld, the one whose count byte is zero.
     */
    public static int lastDroppedOid = 0;
    public static int objectCount = 0;
    /**
     * Position of the last Lock extra whose foreground is not among the four excluded ids; reset
     * to 0 for each world and used afterwards to find the tile whose admin list is reported.
     */
    public static int worldLockX = 0;
    public static int worldLockY = 0;
    /**
     * Cleared by an unknown extra type or a foreground above the item count, and set to true again
     * only at the start of deserializeWorld; while false, updateTileData ignores every packet.
     */
    public static boolean worldSerialized = true;
    public static int itemCount = 10000;
    public static String name = "EXIT";
    /**
     * Tiles in row-major order as they were read, so entry i sits at x = i % width and y = i /
     * width.
     */
    public static List<GlobalState.Tile> tiles = new ArrayList<>();
    /**
     * Rolling window of up to ten recently read tiles, printed to the log when a tile's foreground
     * is out of range.
     */
    public static Deque<GlobalState.Tile> last10Tiles = new ArrayDeque<>();
    /**
     * Bit masks over the unsigned 16-bit flags word of a tile; bits 2, 3 and 8 have no constant
     * here.
     */
    public static class TileFlags {
        public static final int IsExtra = 1 << 0;        // 1
        public static final int IsLocked = 1 << 1;       // 2
        public static final int IsSeed = 1 << 4;         // 16
        public static final int IsFlipped = 1 << 5;      // 32
        public static final int IsOpen = 1 << 6;         // 64
        public static final int IsPublic = 1 << 7;       // 128
        /**
         * IsNone uses the same bit 0 as IsExtra, so tile.isNone and tile.hasExtra are always set
         * to the same value.
         */
        public static final int IsNone = 1 << 0;         // 1
        public static final int IsSilenced = 1 << 9;     // 512
        public static final int IsWater = 1 << 10;       // 1024
        public static final int IsGlue = 1 << 11;        // 2048
        public static final int IsFire = 1 << 12;        // 4096
        public static final int IsColorRed = 1 << 13;    // 8192
        public static final int IsColorGreen = 1 << 14;  // 16384
        public static final int IsColorBlue = 1 << 15;   // 32768
    }

    /**
     * One-byte type tag at the start of each tile's extra block; deserializeTileExtra switches on
     * it to know how many bytes follow. ExtraType90 and ExtraType111 have no case in that switch,
     * so they take the default branch like any value not listed.
     */
    public static class TileExtraType {
        public static final int None = 0;
        public static final int Door = 1;
        public static final int Sign = 2;
        public static final int Lock = 3;
        public static final int Seed = 4;
        public static final int UnknownExtra4 = 5;
        public static final int MailBox = 6;
        public static final int BulletinBoard = 7;
        public static final int Dice = 8;
        public static final int Provider = 9;
        public static final int AchievementBlock = 10;
        public static final int HeartMonitor = 11;
        public static final int DonationBox = 12;
        public static final int ToyBox = 13;
        public static final int Mannequin = 14;
        public static final int MagicEgg = 15;
        public static final int GameGrave = 16;
        public static final int GameGenerator = 17;
        public static final int Xenonite = 18;
        public static final int PhoneBooth = 19;
        public static final int Crystal = 20;
        public static final int CrimeInProgress = 21;
        public static final int Spotlight = 22;
        public static final int DisplayBlock = 23;
        public static final int VendingMachine = 24;
        public static final int FishTankPort = 25;
        public static final int SolarCollector = 26;
        public static final int Forge = 27;
        public static final int GivingTree = 28;
        public static final int GivingTreeStump = 29;
        public static final int SteamOrgan = 30;
        public static final int SilkWorm = 31;
        public static final int SewingMachine = 32;
        public static final int CountryFlag = 33;
        public static final int LobsterTrap = 34;
        public static final int PaintingEasel = 35;
        public static final int PetBattleCage = 36;
        public static final int PetTrainer = 37;
        public static final int SteamEngine = 38;
        public static final int LockBot = 39;
        public static final int WeatherMachine = 40;
        public static final int SpiritStorageUnit = 41;
        public static final int DataBedrock = 42;
        public static final int Shelf = 43;
        public static final int VipEntrance = 44;
        public static final int ChallengeTimer = 45;
        public static final int UnknownExtra5 = 46;
        public static final int FishWallMount = 47;
        public static final int Portrait = 48;
        public static final int GuildWeatherMachine = 49;
        public static final int FossilPrepStation = 50;
        public static final int DnaExtractor = 51;
        public static final int Howler = 52;
        public static final int ChemsynthTank = 53;
        public static final int StorageBlock = 54;
        public static final int CookingOven = 55;
        public static final int AudioRack = 56;
        public static final int GeigerCharger = 57;
        public static final int AdventureBegins = 58;
        public static final int TombRobber = 59;
        public static final int BalloonOMatic = 60;
        public static final int TrainingPort = 61;
        public static final int ItemSucker = 62;
        public static final int CyBot = 63;
        public static final int UnknownExtra1 = 64;
        public static final int GuildItem = 65;
        public static final int Growscan = 66;
        public static final int ContainmentFieldPowerNode = 67;
        public static final int SpiritBoard = 68;
        public static final int TeserractManipulator = 69;
        public static final int UnknownExtra6 = 70;
        public static final int StormyCloud = 72;
        public static final int TemporaryPlatform = 73;
        public static final int SafeVault = 74;
        public static final int AngelicCountingCloud = 75;
        public static final int Pve_Npc = 76;
        public static final int InfinityWeatherMachine = 77;
        public static final int Completionist = 78;
        public static final int PineappleGuzzler = 79;
        public static final int KrakenGalaticBlock = 80;
        public static final int FriendsEntrance = 81;
        /**
         * Declared last but numbered 71, between UnknownExtra6 and StormyCloud.
         */
        public static final int UnknownExtra2 = 71;
        public static final int ExtraType90 = 90;
        public static final int ExtraType111 = 111;
    }

    /**
     * Used when reading Seed and Provider extras: a tile counts as ready to harvest when its
     * stored growth is at least this value.
     */
    public static int getGrowTime(int blockID) {
        return ItemInfoRetriever.getItemProperties(blockID).growTime;
    }

    /**
     * Applies a tile-change packet to the cached tile and, when the packet comes from this client,
     * adjusts the bot inventory. An intData of 18 is handled as removal: it clears the foreground
     * when there is one and the background otherwise, while any other id is placed on the layer
     * chosen by isBackground.
     */
    public static void handleTileChangeRequest(GameUpdatePacket gamePacket) {
        // The inventory is only touched when playerFlags matches this client's netID, and not for
        // the removal value 18, which places no item.
        if (gamePacket.playerFlags == GlobalState.getInstance().getUserClient().netID && gamePacket.intData != 18) {
            BotInventory inventory = GlobalState.getInstance().getBotInventory();
            InventoryItem item = inventory.items.get(gamePacket.intData);
            if (item != null) {
                item.count--;
                // An entry whose count leaves the range 1 to 200 is dropped; for example, placing
                // the last of one item takes the count from 1 to 0 and removes it.
                if (item.count < 1 || item.count > 200) {
                    inventory.items.remove(Integer.valueOf(gamePacket.intData));
                }
            }

        }
        // Coordinates are cut to int before hashing, matching how deserializeWorld hashed tile
        // positions when it filled the map.
        int tileHash = GlobalState.hashTile((int) gamePacket.intX, (int) gamePacket.intY);
        GlobalState.Tile tile = GlobalState.getInstance().getTile(tileHash);

        // No tile is found when no world has been loaded or when the map was left empty by a
        // failed world parse, so the packet is ignored after logging.
        if (tile == null) {
            Log.e("NativeENet", "[handleTileChangeRequest] Tile at (" + gamePacket.intX + "," + gamePacket.intY + ") not found.");
            return;
        }

        // Removal takes off the top layer first, so a tile with both layers needs two such packets
        // to become empty.
        if (gamePacket.intData == 18) {
            if (tile.foreground != 0) {
                tile.foreground = 0;
                tile.readyToHarvest = false;
            } else {
                tile.background = 0;
            }
        } else if (isBackground(gamePacket.intData)) {
            tile.background = gamePacket.intData;
        } else {
            tile.foreground = gamePacket.intData;
            // Odd foreground ids are treated as seeds: growth restarts at 0 and growTime comes
            // from the item's properties. For example, placing id 3 starts a new seed with fruits
            // taken from the packet count, while id 4 only replaces the foreground.
            if (gamePacket.intData %2==1) {
                tile.isSeed = true;
                tile.readyToHarvest = false;
                tile.growth = 0;
                tile.growTime = ItemInfoRetriever.getItemProperties(gamePacket.intData).growTime;
                tile.fruits = gamePacket.count;
            }

        }
    }

    /**
     * Consumes one tile's extra block from bb's current position and leaves the position at the
     * next tile. Each case must read exactly the bytes its type uses, because both world parsing
     * and single-tile updates continue straight from wherever this method stops. Only a few values
     * (label, owner and admins, growth, fruits, item id, price, pattern, jar and egg counts,
     * flags) are stored on the tile; the rest are read and dropped.
     */
    public static void deserializeTileExtra(ByteBuffer bb, GlobalState.Tile tile) {
        bb.order(ByteOrder.LITTLE_ENDIAN);

        int entryCount = 0;
        // Returning before the type byte is read lets callers invoke this for every tile; a tile
        // without the IsExtra bit has no extra block in the stream.
        if (!hasFlag(tile.flags, TileFlags.IsExtra))
            return;
        // Masking gives 0 to 255, so a type byte above 127 is not seen as a negative number.
        int type = bb.get() & 0xFF;

        switch (type) {
            // A door label followed by one byte.
            case TileExtraType.Door:
                tile.tileLabel = readString(bb);
                bb.get();
                break;

            case TileExtraType.Sign:
                tile.tileLabel = readString(bb);
                bb.getInt();
                break;
            // One byte, the owner id, an admin count, then that many admin ids. The owner goes
            // into the list first, so a count of 2 gives a list of size 3, and a size above 1
            // means at least one admin is present.
            case TileExtraType.Lock:
                bb.get();
                int ownerUserID = bb.getInt();
                int adminCount = bb.getInt();
                tile.ownerUserID = ownerUserID;
                tile.worldAdminList.clear();
                tile.worldAdminList.add(ownerUserID);
                for (int i = 0; i < adminCount; i++) {
                    tile.worldAdminList.add(bb.getInt());
                }
                // Locks with these four foregrounds do not move the recorded position; any other
                // lock does, so when several are present, the last one read wins.
                if (tile.foreground != 202 &&
                        tile.foreground != 204 &&
                        tile.foreground != 206 &&
                        tile.foreground != 4994) {
                    worldLockX = (int)tile.pos.x;
                    worldLockY = (int)tile.pos.y;
                }

                //Accessing Bytes from World lock
                bb.get();
                // Every lock has seven more bytes here, and foreground 5814 has sixteen after
                // those.
                bb.position(bb.position()+7);
                if (tile.foreground == 5814) {
                    BufferUtil.skip(bb, 16);
                }
                break;

            // Growth is compared with the item's grow time; with a grow time of 30, a growth of 30
            // or more marks the tile ready.
            case TileExtraType.Seed:
                tile.growth = bb.getInt();
                tile.readyToHarvest= !(getGrowTime(tile.foreground) > tile.growth);
                tile.fruits = bb.get()&0xFF;
                break;
            case TileExtraType.UnknownExtra4:
                break;
            case TileExtraType.MailBox:
                BufferUtil.skip(bb, 7);
                break;
            case TileExtraType.BulletinBoard:
                break;
            // Dice, GameGrave and SilkWorm each store one unsigned byte in pattern; Forge,
            // SteamEngine and CookingOven store a full int there.
            case TileExtraType.Dice:
                tile.pattern = bb.get()&0xFF;
                break;
            // Uses the same readiness rule as Seed; foreground 10656 carries one more int after
            // the growth.
            case TileExtraType.Provider:
                tile.growth = bb.getInt();
                tile.readyToHarvest= !(getGrowTime(tile.foreground) > tile.growth);
                if (tile.foreground == 10656) {
                    bb.getInt();
                }
                break;
            case TileExtraType.AchievementBlock:
                entryCount = bb.getInt();
                bb.get();
                break;
            case TileExtraType.HeartMonitor:
                entryCount = bb.getInt();
                tile.tileLabel = readString(bb);
                break;
            case TileExtraType.DonationBox:
                BufferUtil.skip(bb, 7);
                break;
            case TileExtraType.ToyBox:
                tile.tileLabel = readString(bb);
                readString(bb);
                readString(bb);
                readString(bb);
                bb.get();
                break;

            // A label, one byte, then eleven clothing ids, each read as an unsigned short.
            case TileExtraType.Mannequin:
                tile.tileLabel = readString(bb);
                bb.get();
                int clothing_1 = bb.getShort()&0xFFFF;
                int clothing_2 = bb.getShort()&0xFFFF;
                int clothing_3 = bb.getShort()&0xFFFF;
                int clothing_4 = bb.getShort()&0xFFFF;
                int clothing_5 = bb.getShort()&0xFFFF;
                int clothing_6 = bb.getShort()&0xFFFF;
                int clothing_7 = bb.getShort()&0xFFFF;
                int clothing_8 = bb.getShort()&0xFFFF;
                int clothing_9 = bb.getShort()&0xFFFF;
                int clothing_10 =bb.getShort()&0xFFFF;
                int clothing_11 = bb.getShort()&0xFFFF;
                // The last value is peeked without advancing the buffer
                int clothing_12 =bb.getShort(bb.position())&0xFFFF;
                // When any of the twelve ids equals 5712 or 10044, eight more bytes (an int and
                // two shorts) are consumed; otherwise the position stays at the twelfth id, which
                // was only peeked.
                if (clothing_1 == 5712 || clothing_1 == 10044 ||
                        clothing_2 == 5712 || clothing_2 == 10044 ||
                        clothing_3 == 5712 || clothing_3 == 10044 ||
                        clothing_4 == 5712 || clothing_4 == 10044 ||
                        clothing_5 == 5712 || clothing_5 == 10044 ||
                        clothing_6 == 5712 || clothing_6 == 10044 ||
                        clothing_7 == 5712 || clothing_7 == 10044 ||
                        clothing_8 == 5712 || clothing_8 == 10044 ||
                        clothing_9 == 5712 || clothing_9 == 10044 ||
                        clothing_10 == 5712 || clothing_10 == 10044 ||
                        clothing_11 == 5712 || clothing_11 == 10044 ||
                        clothing_12 == 5712 || clothing_12 == 10044) {
                    bb.getInt();
                    bb.getShort();

                    bb.getShort();
                }
                break;
            // MagicEgg stores an egg count, while SpiritStorageUnit and ContainmentFieldPowerNode
            // store jarCount.
            case TileExtraType.MagicEgg:
                tile.eggCount = bb.getInt();
                break;
            case TileExtraType.GameGrave:
                tile.pattern = bb.get()&0xFF;
                break;
            case TileExtraType.GameGenerator:
                break;
            case TileExtraType.Xenonite:
                BufferUtil.skip(bb, 5);
                break;
            // Nine shorts, 18 bytes in all, none of them kept.
            case TileExtraType.PhoneBooth:
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                bb.getShort();
                break;
            // The leading length is divided by 13 to get how many single bytes to skip; a length
            // of 26 skips 2 bytes, and the remainder of the division is dropped.
            case TileExtraType.Crystal:
                entryCount = (bb.getShort()&0xFFFF)/13;
                for (int i = 0; i < entryCount; i++) {
                    bb.get();
                }
                break;
            case TileExtraType.CrimeInProgress:
                tile.tileLabel = readString(bb);
                BufferUtil.skip(bb, 5);
                break;
            case TileExtraType.Spotlight:
                break;
            case TileExtraType.DisplayBlock:
                tile.extraItemID = bb.getInt();
                break;
            // Stores both the sold item id and its price on the tile.
            case TileExtraType.VendingMachine:
                tile.extraItemID = bb.getInt();
                tile.price = bb.getInt();
                break;
            // One byte and a count, then count / 2 pairs of ints; a count of 6 reads 3 pairs (24
            // bytes), and an odd count rounds down.
            case TileExtraType.FishTankPort:
                bb.get();
                entryCount = bb.getInt();

                for (int i = 0; i < entryCount / 2; i++) {
                    bb.getInt(); // fish item ID
                    bb.getInt(); // fish weight (LBS)
                }
                break;
            case TileExtraType.SolarCollector:
                BufferUtil.skip(bb, 5);
                break;
            case TileExtraType.Forge:
                tile.pattern = bb.getInt();
                break;
            case TileExtraType.GivingTree:
                bb.get();
                bb.getInt();
                bb.get();
                break;
            case TileExtraType.GivingTreeStump:
                break;
            case TileExtraType.SteamOrgan:
                bb.get();
                bb.getInt();
                break;
            // A pattern byte and a label, followed by a fixed run of ints and bytes totalling 30
            // bytes.
            case TileExtraType.SilkWorm:
                tile.pattern = bb.get()&0xFF;
                tile.tileLabel = readString(bb);
                bb.getInt();
                bb.getInt();
                bb.getInt();
                bb.get();
                bb.getInt();
                bb.getInt();
                bb.get();
                bb.get();
                bb.get();
                bb.get();
                bb.getInt();
                break;
            // A count followed by that many ints, 4 bytes each.
            case TileExtraType.SewingMachine:
                entryCount = bb.getInt();
                for (int i = 0; i < entryCount; i++) {
                    bb.getInt();
                }
                break;
            // Reads nothing when the foreground is above the known item count or its item category
            // is 0x56; otherwise reads a 16-bit length and skips that many bytes.
            case TileExtraType.CountryFlag:
                if (tile.foreground > ItemInfoRetriever.getItemCount())
                    break;

                if (ItemInfoRetriever.getItemProperties(tile.foreground).itemCategory == 0x56)
                    break;

                BufferUtil.skip(bb, bb.getShort()&0xFFFF);
                break;
            case TileExtraType.LobsterTrap:
                break;
            case TileExtraType.PaintingEasel:
                tile.extraItemID = bb.getInt();
                tile.tileLabel = readString(bb);
                break;
            // Two strings around three ints, then two more bytes; the strings are read only to
            // move past them.
            case TileExtraType.PetBattleCage:
                readString(bb);
                bb.getInt();
                bb.getInt();
                bb.getInt();
                readString(bb);
                bb.position(bb.position() + 2);
                break;
            // A label, an entry count, four bytes, then four bytes per entry.
            case TileExtraType.PetTrainer:
                tile.tileLabel = readString(bb);
                entryCount = bb.getInt();
                BufferUtil.skip(bb, 4);
                for (int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            case TileExtraType.SteamEngine:
                tile.pattern = bb.getInt();
                break;
            case TileExtraType.LockBot:
                bb.getInt();
                break;
            // The flags word from the tile header is overwritten by this int, while the boolean
            // flag fields set earlier keep their old values.
            case TileExtraType.WeatherMachine:
                tile.flags = bb.getInt();
                break;
            case TileExtraType.SpiritStorageUnit:
                tile.jarCount = bb.getInt();
                break;
            // Twenty-one bytes, plus twenty-two more when the foreground is 0x1992.
            case TileExtraType.DataBedrock:
                BufferUtil.skip(bb, 21);
                if (tile.foreground == 0x1992) {
                    BufferUtil.skip(bb, 22);
                }
                break;
            case TileExtraType.Shelf:
                bb.getInt();
                bb.getInt();
                bb.getInt();
                bb.getInt();
                break;
            // One byte and an int, then a count followed by four bytes per entry.
            case TileExtraType.VipEntrance:
                bb.get();
                bb.getInt();
                entryCount = bb.getInt();

                for(int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            case TileExtraType.ChallengeTimer:
                break;
            case TileExtraType.UnknownExtra5:
                break;
            case TileExtraType.FishWallMount:
                tile.tileLabel = readString(bb);
                bb.getInt();
                bb.get();
                break;
            // A label and four ints, then three unsigned shorts. If any of them is 5712 or 10044,
            // two extra ints follow; an int always comes next, and a trailing string appears only
            // when the second short is 12958.
            case TileExtraType.Portrait:
                tile.tileLabel = readString(bb);
                bb.getInt();
                bb.getInt();
                bb.getInt();
                bb.getInt();
                int face = bb.getShort()&0xFFFF;
                int hair = bb.getShort()&0xFFFF;
                int shirt = bb.getShort()&0xFFFF;
                if (face == 10044 || face == 5712 || hair == 10044 || hair == 5712 || shirt == 10044 || shirt == 5712) {
                    bb.getInt();
                    bb.getInt();
                }
                bb.getInt();
                if (hair == 12958) {
                    readString(bb);
                }
                break;
            // Here flags is overwritten with a single unsigned byte, so its bits above 7 become
            // zero.
            case TileExtraType.GuildWeatherMachine:
                bb.getInt();
                bb.getInt();
                tile.flags = bb.get() & 0xFF;
                break;
            case TileExtraType.FossilPrepStation:
                bb.getInt();
                break;
            case TileExtraType.DnaExtractor:
                break;
            // The short is peeked without moving; when its lowest bit is set, eleven bytes are
            // skipped, and otherwise this type consumes nothing.
            case TileExtraType.Howler:
                if ((bb.getShort(bb.position()) & 1) != 0) {
                    BufferUtil.skip(bb, 11);
                }
                break;
            case TileExtraType.ChemsynthTank:
                bb.getInt();
                bb.getInt();
                break;
            // Each entry is 3 + 4 + 2 + 4 = 13 bytes, so the length divided by 13 is the entry
            // count; a length of 39 gives 3 entries and consumes 39 bytes.
            case TileExtraType.StorageBlock:
                entryCount = (bb.getShort()&0xFFFF)/13;
                for (int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 3);
                    bb.getInt();
                    bb.position(bb.position() + 2);
                    bb.getInt();
                }
                break;
            // A pattern, a count of int pairs, then three trailing ints.
            case TileExtraType.CookingOven:
                tile.pattern = bb.getInt();
                entryCount = bb.getInt();
                for(int i = 0; i < entryCount; i++) {
                    bb.getInt();
                    bb.getInt();
                }
                bb.getInt();
                bb.getInt();
                bb.getInt();
                break;
            case TileExtraType.AudioRack:
                tile.tileLabel = readString(bb);
                bb.getInt();
                break;
            case TileExtraType.GeigerCharger:
                bb.getInt();
                break;
            case TileExtraType.AdventureBegins:
                break;
            case TileExtraType.TombRobber:
                break;
            case TileExtraType.BalloonOMatic:
                bb.getInt();
                bb.get();
                break;
            // A fixed block of 4 + 2 + 4 + 4 + 8 + 4 + 4 + 5 = 35 bytes.
            case TileExtraType.TrainingPort:
                bb.getInt();
                bb.getShort();
                bb.getInt();
                bb.getInt();
                bb.position(bb.position() + 8);
                bb.getInt();
                bb.getInt();
                bb.position(bb.position() + 5);
                break;
            // A fixed block of 4 + 4 + 2 + 4 = 14 bytes.
            case TileExtraType.ItemSucker:
                bb.getInt();
                bb.getInt();
                bb.getShort();
                bb.getInt();
                break;
            // A count of 15-byte entries (two ints and seven bytes), followed by two trailing
            // ints.
            case TileExtraType.CyBot:
                entryCount = bb.getInt();

                for (int i = 0; i < entryCount; i++) {
                    bb.getInt();
                    bb.getInt();
                    bb.position(bb.position() + 7);
                }
                bb.getInt();
                bb.getInt();
                break;
            case TileExtraType.UnknownExtra1:
                BufferUtil.skip(bb, 2);
                break;
            case TileExtraType.GuildItem:
                BufferUtil.skip(bb, 17);
                break;
            case TileExtraType.Growscan:
                BufferUtil.skip(bb, 1);
                break;
            // The first int goes into jarCount; then comes a count followed by four bytes per
            // entry.
            case TileExtraType.ContainmentFieldPowerNode:
                tile.jarCount = bb.getInt();
                entryCount = bb.getInt();
                for (int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            // Four bytes, two strings, then a count followed by four bytes per entry.
            case TileExtraType.SpiritBoard:
                bb.position(bb.position() + 4);
                readString(bb);
                readString(bb);
                entryCount = bb.getInt();
                for(int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            case TileExtraType.TeserractManipulator:
                BufferUtil.skip(bb, 16);
                break;
            case TileExtraType.UnknownExtra6:
                break;
            case TileExtraType.StormyCloud:
                bb.getInt();
                bb.getInt();
                bb.getInt();
                break;
            case TileExtraType.TemporaryPlatform:
                BufferUtil.skip(bb, 4);
                break;
            case TileExtraType.SafeVault:
                break;
            case TileExtraType.AngelicCountingCloud:
                bb.getInt();
                readString(bb);
                break;
            // A fixed 312-byte block, the largest fixed skip in this switch.
            case TileExtraType.Pve_Npc:
                BufferUtil.skip(bb, 312);
                break;
            case TileExtraType.UnknownExtra2:
                BufferUtil.skip(bb, 8);
                break;
            case TileExtraType.InfinityWeatherMachine:
                bb.getInt();
                entryCount = bb.getInt();
                for (int i = 0; i < entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            case TileExtraType.Completionist:
                break;
            case TileExtraType.PineappleGuzzler:
                BufferUtil.skip(bb, 4);
                break;
            case TileExtraType.KrakenGalaticBlock:
                bb.get();
                bb.getInt();
                bb.get();
                bb.get();
                bb.get();
                break;
            // An int and a short, then an unsigned 16-bit count of 4-byte entries.
            case TileExtraType.FriendsEntrance:
                bb.getInt();
                bb.getShort();
                entryCount = bb.getShort()&0xFFFF;
                for (int i = 0; i<entryCount; i++) {
                    bb.position(bb.position() + 4);
                }
                break;
            // Type 0 carries no bytes after its tag.
            case TileExtraType.None:
                break;
            // With no known length for an unlisted type, nothing past the type byte is consumed;
            // clearing worldSerialized makes updateTileData reject later single-tile updates until
            // the next world load.
            default:
                worldSerialized = false;
                break;
        }
    }

    /**
     * An item counts as background when its action type is 28, 22 or 18; each comparison calls
     * getItemProperties again for the same id.
     */
    public static boolean isBackground(int id) {
        return ItemInfoRetriever.getItemProperties(id).actionType == 28 || ItemInfoRetriever.getItemProperties(id).actionType == 22 || ItemInfoRetriever.getItemProperties(id).actionType == 18;
    }

    /**
     * Updates one cached tile from a tile-update packet. It returns false when worldSerialized is
     * cleared, the packet is shorter than 68 bytes, or the tile is not in the map, and true after
     * the tile is rewritten.
     */
    public static boolean updateTileData(byte[] buffer) {
        if (!worldSerialized)
            return false;

        // 68 bytes is the smallest packet holding every fixed field: a 48-byte header, 12 bytes of
        // x, y and extra-data size, and 8 bytes of tile fields.
        if (buffer.length < 68) {
            Log.e("WorldData", "[updateTileData] Packet too short, need >= 68 bytes.");
            return false;
        }

        ByteBuffer inflatedData = ByteBuffer.wrap(buffer);
        inflatedData.order(ByteOrder.LITTLE_ENDIAN);
        // The 4-byte lead and the 44-byte packet structure come before the tile's coordinates.
        inflatedData.position(4 + 44);
        int x = inflatedData.getInt();
        int y = inflatedData.getInt();
        BufferUtil.skip(inflatedData, 4); // the extra-data size

        int foreground = inflatedData.getShort()&0xFFFF;
        int background =inflatedData.getShort()&0xFFFF;

        int lockArea = inflatedData.getShort()&0xFFFF;

        short rawFlags = inflatedData.getShort();
        // Convert signed -> unsigned
        int f  = rawFlags & 0xFFFF;

        // The tile must already exist from deserializeWorld; this method updates tiles but never
        // creates them.
        int tileHash = GlobalState.hashTile(x, y);
        GlobalState.Tile tile = GlobalState.getInstance().getTile(tileHash);

        if (tile == null) {
            Log.e("WorldData", "[updateTileData] Could not find tile at ("+x+", "+y+")");
            return false;
        }

        tile.foreground = foreground;
        tile.background = background;
        tile.lockIndex = lockArea;

        // Set flags in object
        tile.flags = f;
        tile.hasExtra = (f & TileFlags.IsExtra) != 0;
        tile.isNone = (f & TileFlags.IsNone) != 0;
        tile.isLocked = (f & TileFlags.IsLocked) != 0;
        tile.isSeed = (f & TileFlags.IsSeed) != 0;
        tile.isFlipped = (f & TileFlags.IsFlipped) != 0;
        tile.isSilenced = (f & TileFlags.IsSilenced) != 0;
        tile.isWater = (f & TileFlags.IsWater) != 0;
        tile.isGlue = (f & TileFlags.IsGlue) != 0;
        tile.isFire = (f & TileFlags.IsFire) != 0;
        tile.isColoredRed = (f & TileFlags.IsColorRed) != 0;
        tile.isColoredGreen = (f & TileFlags.IsColorGreen) != 0;
        tile.isColoredBlue = (f & TileFlags.IsColorBlue) != 0;

        // Locked tiles carry two extra bytes after the fixed fields; the remaining-bytes check
        // lets a packet that ends here finish without an underflow.
        if (hasFlag(f, TileFlags.IsLocked) && inflatedData.remaining() >= 2) {
            BufferUtil.skip(inflatedData, 2);
        }

        // These two foregrounds are marked as seeds and carry a string plus two bytes, which are
        // skipped only as far as the packet has data.
        if (foreground == 14662 || foreground == 14666) {
            tile.isSeed = true;
            if (inflatedData.remaining() >= 2) {
                readString(inflatedData);
                if (inflatedData.remaining() >= 2) {
                    BufferUtil.skip(inflatedData, 2);
                }
            }
        }

        // Growth and fruits are cleared first, so a Seed extra reloads them and any other tile
        // keeps zero.
        tile.growth = 0;
        tile.fruits = 0;

        if (tile.hasExtra) {
            deserializeTileExtra(inflatedData, tile);
        }

        return true;
    }

    /**
     * True when any bit of flagToCheck is set; for example, flags 3 with IsLocked (2) gives true.
     */
    public static boolean hasFlag(int flags, int flagToCheck) {
        return (flags & flagToCheck) != 0;
    }
    /**
     * Loads a whole world from a decompressed buffer. Both maps are cleared, dropped items are
     * read by absolute offset, the tiles are read in sequence with their extras, and the tile map
     * is rebuilt at the end. Any exception stops the parse and is reported as a game message, so
     * the maps may be left partly filled.
     */
    public static void deserializeWorld(byte[] decompressedBuffer) {
        try {
            ByteBuffer bb = ByteBuffer.wrap(decompressedBuffer);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            // The absolute reads below do not move the position, which stays at 4 until the tile
            // pass.
            bb.position(4);

            // The int at 0x38, plus 44, gives the position where the backward walk over 16-byte
            // dropped-item records begins.
            int currentPosition = bb.getInt(0x38) + 44;
            int droppedItemsCount = bb.getInt(currentPosition);

            GlobalState gameState = GlobalState.getInstance();
            // Both maps are emptied first so that no tile or object from the previous world
            // survives, even when the parse fails later.
            gameState.clearObjectMap();
            gameState.clearTileMap();
            // Record i ends at currentPosition - 16 * i; for example, i = 2 ends 32 bytes earlier.
            // The item id sits 12 bytes before that end, the two floats 10 and 6 bytes before it,
            // the count and flags bytes 2 and 1 before it, and the object id at the end itself.
            for (int i = 0; i <= droppedItemsCount; i++) {
                int nextCheck = currentPosition - (i * 16);
                int checkPos = nextCheck - 2;
                // A zero count byte marks the end of the records; that record supplies objectCount
                // and lastDroppedOid instead of an item.
                if (bb.get(checkPos) == 0) {
                    objectCount = bb.getInt(nextCheck - 4);
                    lastDroppedOid = bb.getInt(nextCheck);
                    break;
                }
                int itemID = bb.getShort(nextCheck - 12) & 0xFFFF;
                float posX = bb.getFloat(nextCheck - 10);
                float posY = bb.getFloat(nextCheck - 6);
                int count = bb.get(checkPos) & 0xFF;
                int flags = bb.get(nextCheck - 1) & 0xFF;
                int objectID = bb.getInt(nextCheck);
                gameState.addObject(objectID, new GlobalState.DroppedItem(itemID, new GlobalState.DroppedItem.Vector2(posX, posY), count, flags, objectID));
            }

            bb.position(4);

            // === Parse the world data ===
            // Skip the header before the world name
            bb.position(bb.position() + 62 );
            // The name starts 66 bytes into the buffer and is followed by the width, height and
            // tile count.
            name = readString(bb);
            width = bb.getInt();
            height = bb.getInt();
            tileCount = bb.getInt();
            bb.position(bb.position() + 5); // Skipping 5 bytes (unknown)

            // Per-world state is reset before any tile is read, so a Lock extra in this world sets
            // the lock position from a clean start.
            hasExtra = false;
            worldSerialized = true;
            worldLockX = 0;
            worldLockY = 0;
            tiles.clear();
            for (int i = 0; i < tileCount; ++i) {
                GlobalState.Tile tile = new GlobalState.Tile();
                // Row-major placement: with a width of 100, tile 250 lands at (50, 2). A width of
                // 0 throws here, and that exception reaches the catch below.
                int x = i % width;
                int y = i / width;

                tile.pos = new GlobalState.Tile.Vector2(x, y);

                if (!hasExtra) {
                    tile.foreground = bb.getShort()&0xFFFF;
                    tile.background = bb.getShort()&0xFFFF;
                    tile.lockIndex = bb.getShort()&0xFFFF;

                    short rawFlags = bb.getShort();
                    // Convert signed -> unsigned
                    // .. set flags in object
                    tile.flags = rawFlags & 0xFFFF;
                    // rawFlags is a signed short, but sign extension keeps bit 15 set, so the test
                    // against IsColorBlue (32768) still matches.
                    tile.isColoredBlue = (rawFlags & TileFlags.IsColorBlue) != 0;
                    tile.isColoredGreen = (rawFlags & TileFlags.IsColorGreen) != 0;
                    tile.isColoredRed = (rawFlags & TileFlags.IsColorRed) != 0;
                    tile.isFire = (rawFlags & TileFlags.IsFire) != 0;
                    tile.isGlue = (rawFlags & TileFlags.IsGlue) != 0;
                    tile.isOpen = (rawFlags & TileFlags.IsOpen) != 0;
                    tile.isWater = (rawFlags & TileFlags.IsWater) != 0;
                    tile.isLocked = (rawFlags & TileFlags.IsLocked) != 0;
                    tile.isPublic = (rawFlags & TileFlags.IsPublic) != 0;
                    tile.isNone = (rawFlags & TileFlags.IsNone) != 0;
                    tile.hasExtra = (rawFlags & TileFlags.IsExtra) != 0;
                    tile.isSeed = (rawFlags & TileFlags.IsSeed) != 0;
                    tile.isFlipped = (rawFlags & TileFlags.IsFlipped) != 0;
                    tile.isSilenced = (rawFlags & TileFlags.IsSilenced) != 0;

                    // Handle special IDs
                    if (tile.foreground == 15376) {
                        // Foreground 15376 carries a string and two bytes, read before the lock
                        // bytes; the order must match the stream.
                        readString(bb);
                        bb.position(bb.position() + 2);
                    }

                    // If tile is locked, skip 2
                    if (hasFlag(tile.flags, TileFlags.IsLocked)) {
                        // As in updateTileData, a locked tile has two more bytes before its extra
                        // block.
                        bb.position(bb.position() + 2);
                    }
                    // These two foregrounds get the IsSeed bit added to their flags word and carry
                    // a string and two bytes.
                    if (tile.foreground == 14662 || tile.foreground == 14666) {
                        tile.flags |= TileFlags.IsSeed;
                        readString(bb);
                        bb.position(bb.position() + 2);
                    }

                    // A foreground above the known item count is treated as a failed parse: the
                    // flag is cleared, the last ten tiles are logged, and the method returns
                    // before the map is rebuilt, which leaves the tile map empty.
                    if (tile.foreground > ItemInfoRetriever.getItemCount()) {
                        worldSerialized = false;
                        Log.e("WorldData", "Current foreground: " + tile.foreground);
                        Log.e("WorldData", "Last 10 tiles:");
                        for (GlobalState.Tile t : last10Tiles) {
                            Log.e("WorldData", "Foreground: " + t.foreground + ", Background: " + t.background + ", X: " + t.pos.x + ", Y: " + t.pos.y);
                        }
                        return;
                    }

                    // Keeps at most ten entries by dropping the oldest once an eleventh is added.
                    last10Tiles.add(tile);
                    if (last10Tiles.size() > 10) {
                        last10Tiles.pollFirst();
                    }

                    // The tile is listed before its extra is read; deserializeTileExtra fills the
                    // same object in place.
                    tiles.add(tile);
                    deserializeTileExtra(bb, tile);
                } else {
                    tile.foreground = 0;
                    tile.background = 0;
                    tile.flags = 0;
                    tiles.add(tile);
                }
            }
            // The map is filled only after every tile has been read, so handleTileChangeRequest
            // and updateTileData find no tiles until the whole world has parsed.
            for (GlobalState.Tile tile : tiles) {
                int tileHash = GlobalState.hashTile((int)tile.pos.x, (int)tile.pos.y);
                gameState.addTile(tileHash, tile);
            }
            // If no lock was recorded, both coordinates are still 0, so the tile at (0, 0) is the
            // one looked up.
            GlobalState.Tile worldLockTile = gameState.getTile((GlobalState.hashTile(worldLockX, worldLockY)));
            if (worldLockTile != null) {
                // Admins are listed only when the list holds more than the owner and both lock
                // coordinates are non-zero; the owner's own id is skipped inside the loop.
                if (worldLockTile.worldAdminList.size() > 1 && worldLockX != 0 && worldLockY != 0) {
                    CommandManager.sendGameMessageLog("`2World `5Admin's `#UIDs:");
                    for (int id : worldLockTile.worldAdminList) {
                        if (id != worldLockTile.ownerUserID)
                            CommandManager.sendGameMessageLog("`#" + id);
                    }
                }
                CommandManager.sendGameMessageLog("`5World Owner's UID: " + worldLockTile.ownerUserID);
            } else {
                CommandManager.sendGameMessageLog("`4World lock tile is null");
            }


        } catch (Exception ex) {
            // Buffer underflows and out-of-range absolute reads both end up here, and the tiles
            // read before the failure stay in the tiles list.
            CommandManager.sendGameMessageLog("Deserialization error: " + ex.getMessage());
        }
    }

    // --- Helper methods ---

    public static String readString(ByteBuffer bb) {
        // A string is an unsigned 16-bit length followed by that many UTF-8 bytes, so length 5
        // consumes 7 bytes. With fewer than two bytes left, nothing is consumed; with a short
        // body, only the length is consumed; in both cases an empty string is returned.
        if (bb.remaining() < 2) {
            Log.e("WorldData", "Not enough data to read string length.");
            return "";
        }
        int strLen = bb.getShort()&0xFFFF;
        if (bb.remaining() < strLen) {
            Log.e("WorldData", "Not enough data to read string content.");
            return "";
        }
        byte[] strBytes = new byte[strLen];
        bb.get(strBytes);
        return new String(strBytes, StandardCharsets.UTF_8);
    }

}
