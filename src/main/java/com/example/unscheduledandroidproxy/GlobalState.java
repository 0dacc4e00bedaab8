package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GlobalState {


    private static final GlobalState INSTANCE = new GlobalState();
    public static String lastBoughtPack = "";


    boolean isAutoWellActive = false;

    String previousWorld = "";

    int autoPlantID = 0; // stores the ID of the block/seed being auto planted
    int autoPlantDelay = 200; // the delay of planting for autoplant

    public boolean autoAcceptAccess = false;

    public String nickName = "-1";

    public String originalBotName = "";
    public boolean showPing = false;
    public String countryCode = "us";

    public String saveWorld = "NONE";

    public boolean checkUserAccount = false;


    public boolean panic = false;

    public boolean visualMod = false;

    public boolean isBlinkActive = false;

    public float accelerationX = 1000.0f;
    public float accelerationY = 1000.0f;
    public float speedInt = 250.0f;
    public float gravityInt = 1000.0f;


    public boolean legendTitleEnabled = false;
    public boolean drTitleEnabled = false;
    public boolean maxLevelTitleEnabled = false;
    public boolean donorTitleEnabled = false;
    public boolean masterTitleEnabled = false;
    public boolean partyAnimalTitleEnabled = false;
    public boolean ccBadgeEnabled = false;
    public boolean thanksgivingTitleEnabled = false;
    public boolean oldTimerTitleEnabled = false;

    public boolean bglTitleEnabled = false, awardWinningTitleEnabled = false;
    public boolean adminTitleEnabled = false;
    public boolean goldTitleEnabled = false, silverTitleEnabled = false, bronzeTitleEnabled = false;


    public boolean visualClothes = false;
    public boolean showVisualClothesToOthers = false;


    public boolean spamColorEnabled = false;
    public String spamText = "Hello";
    public int spamDelay = 2000;
    public boolean isSpamRunning = false;

    public boolean talkWithMe = false;

    public int wrenchMode = 0;

    public boolean leaveOnMod = false, banAll = false, autoCollectBeforeLeave = false, unAccessOnMod = false;

    int buildRange = 128, punchRange = 128, punchEffect = 0;



    public boolean isAutoSurgActive = false;
    public int autoSurgDelay = 500;
    public boolean assistiveAutoSurg = false;


    public boolean isAutoStartopiaActive = false;

    public boolean isCrimeEnabled = false;
    public boolean isAntiGravityActive = false;
    public boolean isAntiPunchActive = false;
    public boolean isAntiZombieActive = false;

    public String AuthUsername = "Dummy Username";
    public String authPassword = "Dummy Password";
    public String licenseRole = "Dummy License";
    public String licenseKey = "Dummy License Key";
    public String displayName = "Dummy Display Name";
    private String sessionToken = "";
    public String licenseInformation = "";
    public boolean isLicenseVIP = false;

    public String proxyVersion = "";

    public String depositWorld = "";

    public List<ParsedVend> vendList = new ArrayList<>();
    public int currentVendPage = 1;
    public List<HiddenModData> modData = new ArrayList<>();

    public String lastProxyWorld = "";


    public boolean isFastDropActive = false;


    public boolean isFastTrashActive = false;


    public boolean isFastVendActive = false;
    public int buyCount = 0;

    public boolean isFastEmptyVendActive = false;

    public boolean isFastRestockActive = false;

    public int quickDropCount = 0;
    public boolean isAutoFarmActive = false;
    public int autoFarmID = 18;
    public int autoFarmDelay = 500;
    public boolean isHarvestActive = false;
    public boolean isHarvestProvidersActive = false;
    public boolean isPlantActive = false;
    public int taxPercentage = 10;
    public boolean automatedQQ = false;
    public boolean automatedCasinoEnabled = false;
    public int betAmount = 0;
    public boolean betStarted = false;

    public float pos1x = 0, pos1y = 0, pos2x = 0, pos2y = 0, pos3x = 0, pos3y = 0, pos4x = 0, pos4y = 0;
    // Positions kept by /addpos1 and /addpos2
    public List<Player.Vector2> upperRoom = new ArrayList<>(), belowRoom = new ArrayList<>();
    public boolean showQqOutcome = false;

    public boolean autoCollect = false;
    public int autoCollectRange = 10;
    public int autoCollectDelay = 10;
    public boolean colorTiles = false;
    public List<String> rouletteLogs = new ArrayList<>();
    public int autoShopBuyCount = 10;
    public int autoShopDelay = 300;
    public boolean isAutoShopEnabled = false;
    public boolean isAutoRecycleEnabled = false, isRecycleOverlayEnabled = false;
    public int autoRecycleID = 0, recycleAmount = 200;
    public boolean isAutoFishActive = false;
    public int autoFishBaitID = 2;
    public boolean ignoreLevelRequirement = false, showLastSpinnedNumber = false;
    public boolean extractOSnap = false;
    public String hotkey1 = "F1";
    public String hotkey1Command = "pullall";
    public String hotkey2 = "F2";
    public String hotkey2Command = "kickall";
    public String hotkey3 = "F3";
    public String hotkey3Command = "banall";

    public boolean hasSuperSupporter = false;
    public boolean findPathing = false;




    private Map<Integer, DroppedItem> objects = new HashMap<>();
    private Map<Integer, Tile> tiles = new HashMap<>();
    private List<String> autoPullNames = new ArrayList<>();
    private List<String> autoBanNames = new ArrayList<>();
    String dialogText = "";

    private boolean runApp = true;
    public AccessList access = AccessList.ADMIN;
    public boolean canFindPath = true;
    public boolean posSetBack = false;
    public boolean instaPath = true;
    public boolean freezeFindPath = false;
    public boolean forceInstaPath = false;

    private transient List<Tile> harvestWork = null;
    private transient int harvestIdx = 0;

    public boolean autoPullJoined = false;

    private transient List<Tile> plantWork = null;
    private transient int plantIdx = 0;


    public Statuses currentStatus = Statuses.OFFLINE;

    public boolean searchForSeeds = false;
    private Map<Integer, Player> players = new HashMap<>();
    private Player userClient = null;
    private final BotInventory botInventory = new BotInventory();

    public boolean blockDiamondLockDialog = false;
    public boolean blockWorldLockDialog = false;
    public boolean blockBlueGemLockDialog = false;

    private String serverIP = "";
    private String serverPort = "";

    int blockDialogCount = 0;


    private GlobalState() {
    }

    private boolean isInside(int centerX, int centerY, int radius, int targetX, int targetY) {
        int dx = targetX - centerX;
        int dy = targetY - centerY;
        return (dx * dx + dy * dy) <= (radius * radius);
    }

    private static int tileXOf(Tile t) { return (int) t.pos.x; }
    private static int tileYOf(Tile t) { return (int) t.pos.y; }

    public static GlobalState getInstance() {
        return INSTANCE;
    }

    // Tiles are keyed by row * 100 + column
    public static int hashTile(int x, int y) {
        return y * 100 + x;
    }

    public static String[] splitBy(String text, String delimiter) {
        return text.split(Pattern.quote(delimiter), -1);
    }

    public static synchronized void setLastBoughtPack(String boughtPackName) {
        lastBoughtPack = boughtPackName;
    }

    public static synchronized String getLastBoughtPack() {
        return lastBoughtPack;
    }






    public static class DroppedItem {
        public int itemID;
        public Vector2 pos;
        public int count;
        public int flags;
        public int oid;

        public DroppedItem(int itemID, Vector2 pos, int count, int flags, int oid) {
            this.itemID = itemID;
            this.pos = pos;
            this.count = count;
            this.flags = flags;
            this.oid = oid;
        }

        public static class Vector2 {
            public float x, y;

            public Vector2(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }


    public static class Player {
        public String name;
        public int netID;
        public int userID;

        public String country;
        public Vector2 pos;
        public boolean invis;
        public boolean mod;
        public float ances;

        public float back;
        public float face;
        public float hat;
        public float hair;
        public float hand;
        public float mask;
        public float neck;
        public float shirt;
        public float pants;
        public float shoes;

        public int lastSpinnedRouletteNumber = -1;

        public Player(String name, int netID, int userID) {
            this.name = name;
            this.netID = netID;
            this.userID = userID;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Player player = (Player) o;
            return netID == player.netID && userID == player.userID;
        }

        public static class Vector2 {
            public float x;
            public float y;

            public Vector2(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }

    public static class Tile {
        public int parentLockX = -1, parentLockY = -1;
        public int isAreaLocked;

        // Lock flags
        public int lockFlags, extraItemID;
        public boolean readyToHarvest, hasExtra;

        public boolean isNone;
        public boolean isLocked;
        public boolean isSeed;
        public boolean isColoredRed;
        public boolean isColoredGreen;
        public boolean isColoredBlue;
        public boolean isFire;
        public boolean isGlue;
        public boolean isWater;
        public boolean isSilenced;
        public boolean isFlipped;
        public boolean isOpen;
        public boolean isPublic;

        public int providerGrowth;


        public int ENeTPacketFlags;
        public List<Integer> worldAdminList = new ArrayList<>();
        public int foreground, background, pattern, lockIndex, flags, data, lockWorldLevel, ownerUserID, price, fruits, jarCount, eggCount, growth, growTime;

        public List<TileParent> tileParentList = new ArrayList<>();
        public String tileLabel;

        public Vector2 pos;

        public static class TileParent {
            public int posX, posY, isTileLocked;

            public TileParent(int posX, int posY, int isTileLocked) {
                this.posX = posX;
                this.posY = posY;
                this.isTileLocked = isTileLocked;
            }
        }

        public static class Vector2 {
            public float x;
            public float y;

            public Vector2(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }

    public static class TileParent {
        public int posX, posY, isTileLocked;

        public TileParent(int posX, int posY, int isTileLocked) {
            this.posX = posX;
            this.posY = posY;
            this.isTileLocked = isTileLocked;
        }
    }

    public int toGridCoordinate(float pos) {
        return (int) Math.floor((pos + 10.0f) / 32.0f);
    }

    public boolean collectObjects(int tileX, int tileY) {
        boolean collected = false;

        for (DroppedItem item : getObjects().values()) {
            if (item == null || item.pos == null) continue;

            int itemTileX = toGridCoordinate(item.pos.x);
            int itemTileY = toGridCoordinate(item.pos.y);

            if (itemTileX == tileX && itemTileY == tileY) {
                NativeENet.sendGameUpdatePacket(false, (byte) 11, (byte) 0, (byte) 0, (byte) 0, 0,
                        0, 0, 0.0f, item.oid, item.pos.x, item.pos.y, 0.0f, 0.0f, 0.0f,
                        0L, 0L, 0L, 0L);
                collected = true; // At least one object collected in this tile
            }
        }

        return collected;
    }

    public boolean collectObjectsInRadius(int radius) {
        if (getUserClient() == null || getUserClient().pos == null) {
            return false;
        }
        boolean collected = false;

        int playerTileX = toGridCoordinate(getUserClient().pos.x);
        int playerTileY = toGridCoordinate(getUserClient().pos.y);

        List<DroppedItem> snapshot;
        synchronized (NativeENet.enetLock) {
            snapshot = new ArrayList<>(getObjects().values());
        }

        for (DroppedItem item : snapshot) {
            if (item == null || item.pos == null) continue;

            int itemTileX = toGridCoordinate(item.pos.x);
            int itemTileY = toGridCoordinate(item.pos.y);

            if (Math.abs(itemTileX - playerTileX) <= radius
                    && Math.abs(itemTileY - playerTileY) <= radius
                    && canFindPathTo(itemTileX, itemTileY)) {
                synchronized (NativeENet.enetLock) {
                    NativeENet.sendGameUpdatePacket(false, (byte) 11, (byte) 0, (byte) 0, (byte) 0, 0,
                            0, 0, 0.0f, item.oid, item.pos.x, item.pos.y, 0.0f, 0.0f, 0.0f,
                            0L, 0L, 0L, 0L);
                }
                try {
                    Thread.sleep(autoCollectDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                collected = true;
            }
        }

        return collected;
    }

    public boolean collectBetsFromPositions(List<DroppedItem.Vector2> positions) {
        for (DroppedItem.Vector2 pos : positions) {
            int gridX = toGridCoordinate(pos.x);
            int gridY = toGridCoordinate(pos.y);
            boolean collected = collectObjects(gridX, gridY);
            if (!collected) {
                return false;  // Early exit if any position fails
            }
            try {
                Thread.sleep(1L);
            } catch (InterruptedException ignored) {}
        }

        return true;  // Only return true if all are collected
    }


    public Pair<Integer, Integer> breakString(String input, int idx) {
        if (idx < 0 || idx >= input.length()) {
            return new Pair<>(-1, -1);
        }
        String part1 = input.substring(0, idx);
        String part2 = input.substring(idx);
        int num1 = Integer.parseInt(part1);
        int num2 = Integer.parseInt(part2);
        return new Pair<>(num1, num2);
    }

    public Pair<Integer, Integer> parentPos(int data) {
        int parentX = -1;
        int parentY = -1;

        int len = String.valueOf(data).length();
        if (len < 3 || len > 8) {
            return new Pair<>(parentY, parentX);
        }

        String temp = String.valueOf(data);
        int idx = len - 2;
        Pair<Integer, Integer> result = breakString(temp, idx);

        parentX = result.second;
        parentY = result.first;

        return new Pair<>(parentX, parentY);
    }

    public final class TileFlags {
        public static final int IS_NONE = 0x0001;
        public static final int IS_LOCKED = 0x0002;
        public static final int IS_EXTRA = 0x0001;
        public static final int IS_SEED = 0x0010;
        public static final int IS_FLIPPED = 0x0020;
        public static final int IS_OPEN = 0x0040;
        public static final int IS_PUBLIC = 0x0080;
        public static final int IS_COLOR_RED = 0x2000;
        public static final int IS_COLOR_GREEN = 0x4000;
        public static final int IS_COLOR_BLUE = 0x8000;
        public static final int IS_FIRE = 0x1000;
        public static final int IS_GLUE = 0x0800;
        public static final int IS_WATER = 0x0400;
        public static final int IS_SILENCED = 0x0200;

        private TileFlags() {
        }
    }

    public enum AccessList {
        ADMIN, LOCKED, PUBLIC
    }

    public enum Statuses {
        OFFLINE(0),
        ONLINE(1),
        WRONG_PASSWORD(2),
        ACCOUNT_BANNED(3),
        LOCATION_BANNED(4),
        VERSION_UPDATE(5),
        AAP(6),
        SERVER_OVERLOADED(7),
        TOO_MANY_LOGIN(8),
        MAINTENANCE(9),
        SERVER_BUSY(10),
        GUEST_LIMIT(11),
        GUEST_DISABLED(12),
        ACCOUNT_RESTRICTED(13),
        NETWORK_RESTRICTED(14),
        HTTP_BLOCK(15),
        BAD_NAME(16),
        INVALID_ACCOUNT(17),
        ERROR_CONNECTING(18),
        LOGIN_FAIL(19),
        CAPTCHA_REQUESTED(20),
        MOD_ENTERED(21),
        PLAYER_ENTERED(22),
        HIGH_LOAD(23),
        HIGH_PING(24),
        CHANGING_SUBSERVER(25),
        STOPPED(26),
        GETTING_SERVER_DATA(27),
        BYPASSING_SERVER_DATA(28);

        private final int value;

        Statuses(int value) {
            this.value = value;
        }

        public static Statuses fromValue(int value) {
            for (Statuses status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    public static int getTileX(Tile t) { return tileXOf(t); }
    public static int getTileY(Tile t) { return tileYOf(t); }

    private List<Tile> createLinearTileList() {
        List<Tile> lst = new ArrayList<>(getTileMap().values());
        lst.sort(
                Comparator.comparingInt(GlobalState::tileYOf)
                        .thenComparingInt(GlobalState::tileXOf)
        );
        return lst;
    }

    private List<Tile> createZigZagTileList() {
        List<Tile> base = createLinearTileList();
        List<Tile> out  = new ArrayList<>(base.size());

        // Row by row; every other pair of rows runs right to left
        for (int y = 0; y <= 54; y++) {
            List<Tile> row = new ArrayList<>();
            for (Tile t : base) if (t.pos.y == y) row.add(t);
            int m = y % 4;
            if (m == 0 || m == 1) {
                out.addAll(row);
            } else {
                Collections.reverse(row);
                out.addAll(row);
            }
        }
        return out;
    }


    public synchronized void harvestStep() {
        if (!isHarvestActive || !WorldData.worldSerialized) return;

        if (harvestWork == null) {
            harvestIdx  = 0;
            harvestWork = createZigZagTileList();
        }

        while (harvestIdx < harvestWork.size()) {
            Tile t = harvestWork.get(harvestIdx++);
            if (t.foreground % 2 != 1 || !t.readyToHarvest) continue;

            execFindPath(getTileX(t), getTileY(t));
            if (isInside(getTileX(t), getTileY(t), 3,
                    toGridCoordinate(getUserClient().pos.x),
                    toGridCoordinate(getUserClient().pos.y))) {
                punch(getTileX(t), getTileY(t));
            }
            return;
        }

        CommandManager.sendGameMessageLog("`3Auto Harvest `2Finished!");
        isHarvestActive = false;
        harvestWork = null;
    }

    public synchronized void plantStep() {
        if (!isPlantActive || !WorldData.worldSerialized) return;

        if (plantWork == null) {
            plantIdx = 0;
            plantWork = createLinearTileList();
        }

        while (plantIdx < plantWork.size()) {
            Tile t = plantWork.get(plantIdx++);
            if (t.foreground != 0 || t.background != 0) continue;

            Tile below = getTile(hashTile(getTileX(t), getTileY(t) + 1));
            if (below == null || below.foreground == 0 || below.foreground % 2 != 0)
                continue;

            if (getBotInventory().getItemCount(autoPlantID) <= 0) continue;

            execFindPath(getTileX(t), getTileY(t));
            if (isInside(getTileX(t), getTileY(t), 3,
                    toGridCoordinate(getUserClient().pos.x),
                    toGridCoordinate(getUserClient().pos.y))) {
                modifTile(autoPlantID, getTileX(t), getTileY(t));
            }
            return;
        }

        isPlantActive = false;
        plantWork = null;
    }

    public boolean handleTp() {
        List<DroppedItem.Vector2> positions = new ArrayList<>();

        if (pos1x != 0 || pos1y != 0) positions.add(new DroppedItem.Vector2(pos1x, pos1y));
        if (pos2x != 0 || pos2y != 0) positions.add(new DroppedItem.Vector2(pos2x, pos2y));
        if (pos3x != 0 || pos3y != 0) positions.add(new DroppedItem.Vector2(pos3x, pos3y));
        if (pos4x != 0 || pos4y != 0) positions.add(new DroppedItem.Vector2(pos4x, pos4y));

        if (positions.isEmpty()) {
            return false;
        }

        int referenceAmount = getLockCountOnTile(
                toGridCoordinate(positions.get(0).x),
                toGridCoordinate(positions.get(0).y)
        );

        if (!haveSameBetAmount(positions, referenceAmount)) {
            return false;
        }

        betStarted = true;
        betAmount = positions.size() * referenceAmount;

        // Only return true if all objects were collected
        return collectBetsFromPositions(positions);
    }


    public boolean haveSameBetAmount(List<DroppedItem.Vector2> positions, int referenceAmount) {
        if (positions.isEmpty()) return false;

        for (DroppedItem.Vector2 pos : positions) {
            int tileX = toGridCoordinate(pos.x);
            int tileY = toGridCoordinate(pos.y);
            if (getLockCountOnTile(tileX, tileY) != referenceAmount) return false;
        }

        return referenceAmount > 0;
    }


    public int getLockCountOnTile(int tileX, int tileY) {
        int count = 0;

        for (DroppedItem item : getObjects().values()) {
            if (item == null || item.pos == null) continue;

            int itemTileX = toGridCoordinate(item.pos.x);
            int itemTileY = toGridCoordinate(item.pos.y);

            if (itemTileX != tileX || itemTileY != tileY) continue;

            switch (item.itemID) {
                case 242: // World Lock
                    count += item.count;
                    break;
                case 7188: // Blue Gem Lock
                    count += item.count * 10000;
                    break;
                case 1796: // Diamond Lock
                    count += item.count * 100;
                    break;
                default:
                    // Ignore other items
                    break;
            }
        }

        return count;
    }


    public List<String> getAutoBanNames() {
        return autoBanNames;
    }



    public void execFindPath(int endTileX, int endTileY) {
        if (!("EXIT".equals(WorldData.name)) && !WorldData.name.isEmpty() && canFindPath && WorldData.worldSerialized) {
            float tempGravity = gravityInt;
            gravityInt = 0.0f;
            if (userClient != null) {
                NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
            }

            canFindPath = false;
            AStar aStar = new AStar(100, 60);
            for (int y = 0; y < WorldData.height; y++) {
                for (int x = 0; x < WorldData.width; x++) {
                    int hashTile = hashTile(x, y);
                    Tile tile = getTile(hashTile);
                    if (tile != null) {
                        Item itemProperties = ItemInfoRetriever.getItemProperties(tile.foreground);
                        int collisionType = itemProperties.collisionType;
                        if (userClient == null || tile.pos == null || ((int) tile.pos.x != toGridCoordinate(userClient.pos.x)) || ((int) tile.pos.y != toGridCoordinate(userClient.pos.y))) {
                            if ((tile.flags & TileFlags.IS_FIRE) != 0) {
                                aStar.setCollision(x, y);
                            } else {
                                switch (collisionType) {
                                    case 1:
                                        aStar.setCollision(x, y);
                                        break;
                                    case 2:
                                        aStar.setPlatform(x, y);
                                        break;
                                    case 3:
                                        if (!tile.isPublic && isTileLocked((int) tile.pos.x, (int) tile.pos.y) == 1) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 4:
                                        if (!tile.isOpen) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 5:
                                        if (tile.isFlipped) {
                                            aStar.setOnewayBlock_left(x, y);
                                        } else {
                                            aStar.setOnewayBlock_right(x, y);
                                        }
                                        break;
                                    case 6:
                                        if (!tile.isPublic && isTileLocked(x, y) == 1) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 7:
                                        aStar.setWaterfall(x, y);
                                        break;
                                    case 8:
                                        if (!tile.isOpen) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 9:
                                        if (tile.isOpen) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 10:
                                    case 11:
                                    case 13:
                                        if (!tile.isPublic && isTileLocked(x, y) == 1) {
                                            aStar.setCollision(x, y);
                                        }
                                        break;
                                    case 12:
                                        aStar.setCollision(x, y);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
            int startX = (int) (getInstance().getUserClient().pos.x / 32);
            int startY = (int) (getInstance().getUserClient().pos.y / 32);
            List<Pair<Integer, Integer>> path = aStar.findPath(startX, startY, endTileX, endTileY);
            if (!path.isEmpty()) {
                path.remove(0);
            }
            System.out.println("Travelling " + path.size() + " blocks;");
            NativeENet.sendTextPacket(true, 2,"`#Findpathing ```5" + path.size() + " blocks");

            VariantList varList = new VariantList();
            varList.set(0, new Variant("OnTextOverlay"));
            varList.set(1, new Variant("`#Findpathing ```5" + path.size() + " blocks"));
            NativeENet.sendVariantListPacket(NativeENet.getProxyPeer(), NativeENet.getProxyServer(), varList.serializeToMemory(), -1, 0);


            if (!instaPath) {
                if (path.size() <= 7 && !path.isEmpty()) {
                    aStar.instaTeleportTo(endTileX, endTileY, true);
                    canFindPath = true;
                    posSetBack = false;
                    aStar.resetTiles();
                    gravityInt = tempGravity;
                    NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
                    return;
                } else {
                    aStar.teleportToSafe(path, startX, startY, endTileX, endTileY);
                    gravityInt = tempGravity;
                    NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
                }
            } else {
                if (freezeFindPath && !forceInstaPath) {
                    NativeENet.sendTextPacket(true, 2,"Please wait a bit before trying to findPath again.");
                } else {
                    if (path.size() <= 7 && !path.isEmpty() && !forceInstaPath) {
                        aStar.instaTeleportTo(endTileX, endTileY, true);
                        canFindPath = true;
                        posSetBack = false;
                        aStar.resetTiles();
                        gravityInt = tempGravity;
                        NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
                        return;
                    } else {
                        aStar.teleportToUnSafe(path, startX, startY, endTileX, endTileY);
                        gravityInt = tempGravity;
                        NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
                    }
                }
            }
            canFindPath = true;
            posSetBack = false;
            aStar.resetTiles();
            gravityInt = tempGravity;
            NativeENet.sendState(getUserClient().netID, accelerationX, accelerationY, speedInt, gravityInt, visualMod, hasSuperSupporter, findPathing, buildRange, punchRange, punchEffect);
        }
    }

    public boolean canFindPathTo(int endTileX, int endTileY) {
        boolean canFind = false;
        if (!("EXIT".equals(WorldData.name)) && !WorldData.name.isEmpty() && WorldData.worldSerialized) {
            AStar aStar = new AStar(100, 60);
            for (int y = 0; y < WorldData.height; y++) {
                for (int x = 0; x < WorldData.width; x++) {
                    int hashTile = hashTile(x, y);
                    Tile tile = getTile(hashTile);
                    if (tile != null) {
                        Item itemProperties = ItemInfoRetriever.getItemProperties(tile.foreground);
                        int collisionType = itemProperties.collisionType;
                        if ((tile.flags & TileFlags.IS_FIRE) != 0) {
                            aStar.setCollision(x, y);
                        } else {
                            switch (collisionType) {
                                case 1:
                                    aStar.setCollision(x, y);
                                    break;
                                case 2:
                                    aStar.setPlatform(x, y);
                                    break;
                                case 3:
                                    if (!tile.isPublic && isTileLocked((int) tile.pos.x, (int) tile.pos.y) == 1) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 4:
                                    if (!tile.isOpen) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 5:
                                    if (tile.isFlipped) {
                                        aStar.setOnewayBlock_left(x, y);
                                    } else {
                                        aStar.setOnewayBlock_right(x, y);
                                    }
                                    break;
                                case 6:
                                    if (!tile.isPublic && isTileLocked(x, y) == 1) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 7:
                                    aStar.setWaterfall(x, y);
                                    break;
                                case 8:
                                    if (!tile.isOpen) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 9:
                                    if (tile.isOpen) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 10:
                                case 11:
                                case 13:
                                    if (!tile.isPublic && isTileLocked(x, y) == 1) {
                                        aStar.setCollision(x, y);
                                    }
                                    break;
                                case 12:
                                    aStar.setCollision(x, y);
                                    break;
                            }
                        }
                    }
                }
            }
            if (getUserClient() != null && getUserClient().pos != null) {
                List<Pair<Integer, Integer>> path = aStar.findPath((int) (getUserClient().pos.x / 32), (int) (getUserClient().pos.y / 32), endTileX, endTileY);
                if (!path.isEmpty() && path.size() > 1) {
                    canFind = true;
                }
            }
        }
        return canFind;
    }
    public void modifTile(int id, int pos_x, int pos_y) {
        if (NativeENet.getGameServerPeer() == 0)
            return;
        if (getUserClient() != null && getUserClient().pos != null) {
            synchronized (NativeENet.enetLock) {
                sendApplyDamagePacket(pos_x, pos_y, false);
                NativeENet.sendGameUpdatePacket(false, (byte)0, (byte)0, (byte)0, (byte)0, 0, 0, 18, 0.0f, id, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, pos_x, pos_y, 0L, 0L);
                NativeENet.sendGameUpdatePacket(false, (byte)38, (byte)0, (byte)0, (byte)0, 0, 0, 0, 0.0f, 0, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, 0L, 0L, 0L, 0L);
                NativeENet.sendGameUpdatePacket(false, (byte)3, (byte) 0, (byte)0, (byte)0, 0, 0, 0, 0.0f, id, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, pos_x, pos_y, 0L, 0L);
            }
        }
    }
    public void punch(int pos_x, int pos_y) {
        if (getUserClient() != null && getUserClient().pos != null) {
            int x = toGridCoordinate(getUserClient().pos.x);
            int punchPositionX = 0;
            if (pos_x < x) {
                punchPositionX = 1;
            } else {
                punchPositionX = 0;
            }
            synchronized (NativeENet.enetLock) {
                int punchPositionXInt = 0;
                if (punchPositionX == 1) {
                    punchPositionXInt = 16;
                }
                NativeENet.sendGameUpdatePacket(false, (byte)3, (byte) 0, (byte)0, (byte)0, 0, 0, punchPositionXInt, 0.0f, 18, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, pos_x, pos_y, 0L, 0L);
                NativeENet.sendGameUpdatePacket(false, (byte)0, (byte)0, (byte)0, (byte)0, 0, 0, punchPositionX == 0 ? 2594 : 2610, 0.0f, 0, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, pos_x, pos_y, 0L, 0L);
            }
        }
    }

    public void toggleMachine(int pos_x, int pos_y, int itemID) {
        synchronized(NativeENet.enetLock) {
            NativeENet.sendGameUpdatePacket(true,(byte)3,(byte)0,(byte)0,(byte)0,0,0,0,0.0f,itemID,0.0f,0.0f,0.0f,0.0f,0.0f,pos_x,pos_y,0L,0L);
            NativeENet.sendGameUpdatePacket(true,(byte)0,(byte)0,(byte)0,(byte)0,0,0,18,0.0f,itemID,0.0f,0.0f,0.0f,0.0f,0.0f,pos_x,pos_y,0L,0L);
            sendApplyDamagePacket(pos_x, pos_y, true);
            NativeENet.sendGameUpdatePacket(true,(byte)0,(byte)0,(byte)0,(byte)0,0,0,18,0.0f,18,getUserClient().pos.x,getUserClient().pos.y,0.0f,0.0f,0.0f,pos_x,pos_y,0L,0L);
        }
    }
    public void sendApplyDamagePacket(int pos_x, int pos_y, boolean isReliable) {
        if (NativeENet.getGameServerPeer() == 0)
            return;
        NativeENet.sendGameUpdatePacket(isReliable, (byte)8, (byte)0, (byte)0, (byte)0, getUserClient().netID, 6, 0, 0.0f, 0, getUserClient().pos.x, getUserClient().pos.y, 0.0f, 0.0f, 0.0f, pos_x, pos_y, 0L, 0L);
    }
    public void sendGameMessageLog(String text) {
        text = "action|log\n" + "msg|" + text;
        NativeENet.sendTextPacket(true, 2, text);
    }


    public boolean isTileAccessible(Tile tile) {
        if (tile == null) return false;

        return tile.worldAdminList.contains(userClient.userID);
    }

    public int isTileLocked(int x, int y) {
        Tile parentLockTile;
        if (userClient == null) {
            return 0;
        }
        int hashKey = hashTile(x, y);
        Tile tile = getTile(hashKey);

        if (tile == null) {
            return 1;  // If the tile is null, return 1
        }

        Item tileInfo = ItemInfoRetriever.getItemProperties(tile.foreground);

        if (!(tile.foreground == 202
                || tile.foreground == 204
                || tile.foreground == 206
                || tile.foreground == 4994
                || tileInfo.itemCategory == 3)) {
            hasAccessToMainLock();

            if ((access) == GlobalState.AccessList.ADMIN) {
                return 0;
            }
            for (int i = 0; i < WorldData.height; i++) {
                for (int j = 0; j < WorldData.width; j++) {
                    int key = hashTile(j, i);
                    Tile t = getTile(key);

                    if (t != null) {
                        if (t.isLocked) {
                            Pair<Integer, Integer> parentPos = parentPos(t.lockIndex);
                            if (parentPos.first > 100 || parentPos.second > 60 || parentPos.first < 0 || parentPos.second < 0) {
                                continue;
                            }
                            int parentTileKey = hashTile(parentPos.first, parentPos.second);
                            Tile parent = getTile(parentTileKey);
                            if (parent != null) {
                                t.tileParentList.clear();
                                t.tileParentList.add(new Tile.TileParent((int) t.pos.x, (int) t.pos.y, parent.isAreaLocked));
                                t.parentLockX = parentPos.first;
                                t.parentLockY = parentPos.second;
                            }
                        }
                    }
                }
            }


            if (access == GlobalState.AccessList.ADMIN || access == GlobalState.AccessList.PUBLIC) {
                if (tile.parentLockX == -1 && tile.parentLockY == -1) {
                    return 0;
                }

                int tileIndex = hashTile(x, y);
                Tile belowTile = getTile(tileIndex);

                if (belowTile.parentLockX != -1 && belowTile.parentLockY != -1) {
                    int index = hashTile(belowTile.parentLockX, belowTile.parentLockY);
                    parentLockTile = getTile(index);

                    if (parentLockTile != null) {
                        boolean hasAccess = false;

                        for (int member : parentLockTile.worldAdminList) {
                            if (member == userClient.userID) {
                                hasAccess = true;
                                break;
                            }
                        }

                        // No access under a public parent lock gives 2, otherwise 0 with access and 1 without
                        return (!hasAccess && parentLockTile.isPublic) ? 2 : (hasAccess ? 0 : 1);
                    }
                }
                return 0;
            } else {
                if (tile.parentLockX == -1 && tile.parentLockY == -1) {
                    return 1;  // No parent locks, return 1
                }

                int tileIndex = hashTile(x, y);
                Tile belowTile = getTile(tileIndex);
                if (belowTile.parentLockX != -1 && belowTile.parentLockY != -1) {
                    int index = hashTile(belowTile.parentLockX, belowTile.parentLockY);
                    parentLockTile = getTile(index);

                    if (parentLockTile != null) {
                        boolean hasAccess = false;

                        for (int member : parentLockTile.worldAdminList) {
                            if (member == userClient.userID) {
                                hasAccess = true;
                                break;
                            }
                        }

                        // No access under a public parent lock gives 2, otherwise 0 with access and 1 without
                        return (!hasAccess && parentLockTile.isPublic) ? 2 : (hasAccess ? 0 : 1);
                    }
                }

                return 2;
            }
        }
        return 1;
    }


    public void hasAccessToMainLock() {

        if (WorldData.worldLockX == 0 || WorldData.worldLockY == 0) {
            access = AccessList.ADMIN;
            return;
        }

        int worldLockPosition = hashTile(WorldData.worldLockX, WorldData.worldLockY);
        Tile worldLockBlock = getTile(worldLockPosition);
        boolean isOwner = isTileAccessible(worldLockBlock);

        if (worldLockBlock == null) {
            return;
        }
        for (int id : worldLockBlock.worldAdminList) {
            if (id == userClient.userID) {
                isOwner = true;
            }
        }

        access = worldLockBlock.isPublic ? AccessList.PUBLIC : isOwner ? AccessList.ADMIN : AccessList.LOCKED;
    }

    public boolean isRunApp() {
        return runApp;
    }

    public Tile getTile(int index) {
        return tiles.get(index);
    }

    public void addTile(int key, Tile tile) {
        tiles.put(key, tile);
    }

    public void addObject(int index, DroppedItem object) {
        objects.put(index, object);
    }

    public DroppedItem getObject(int index) {
        return objects.get(index);
    }

    public void setPlayer(int key, Player player) {
        players.put(key, player);
    }

    public Player getMainPlayer() {
        return userClient;

    }

    public Player getPlayerByNetID(int netID) {
        for (Player player : players.values()) {
            if (player.netID == netID) {
                return player;
            }
        }
        return null; // return null if no player with given netID is found
    }

    public int getTileMapSize() {
        return tiles.size();
    }
    public int getObjectMapSize() {
        return objects.size();
    }
    public void clearTileMap() {
        tiles.clear();
    }

    public void clearObjectMap() {
        objects.clear();
    }


    public void setRunApp(boolean isRunning) {
        runApp = isRunning;
    }

    public Map<Integer, Tile> getTileMap() {
        return tiles;
    }

    public Map<Integer, Player> getPlayers() {
        return players;
    }

    public void setPlayers(Map<Integer, Player> playerList) {
        players = playerList;
    }

    public void clearPlayers() {
        players.clear();
    }

    public Player getUserClient() {
        return userClient;
    }

    public void setUserClient(Player player) {
        userClient = player;
    }

    public Map<Integer, DroppedItem> getObjects() {
        return objects;
    }

    public List<String> getAutoPullNames() {
        return autoPullNames;
    }

    public String getAutoPullName(int index) {
        return autoPullNames.get(index);
    }

    public void addAutoPullName(String name) {
        autoPullNames.add(name);
    }

    public void removeAutoPullName(String name) {
        autoPullNames.remove(name);
    }

    public BotInventory getBotInventory() {
        return botInventory;
    }

    public int getAutoPullNamesSize() {
        return autoPullNames.size();
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }


    public synchronized String getServerIP() {
        return serverIP;
    }

    public synchronized String getServerPort() {
        return serverPort;
    }

    public synchronized void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public synchronized void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }
    public synchronized int getServerPortAsInt() {
        try {
            return Integer.parseInt(serverPort);
        } catch (NumberFormatException e) {
            System.err.println("[ERROR] Invalid port number: " + serverPort);
            return -1;
        }
    }
    public void sendPacket(boolean reliable, VariantList variantList) {
        synchronized (NativeENet.enetLock) {
            long proxyPeer = NativeENet.getProxyPeer();
            long gameServerHost = NativeENet.getProxyServer();

            if (proxyPeer == 0 || gameServerHost == 0) {
                return;
            }
            NativeENet.sendVariantListPacket(
                    proxyPeer,
                    gameServerHost,
                    variantList.serializeToMemory(),
                    -1,
                    0
            );
        }
    }
}
