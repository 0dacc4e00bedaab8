package com.example.unscheduledandroidproxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AStar {
    private List<Pair<Integer, Integer>> platforms = new ArrayList<>();
    private List<Pair<Integer, Integer>> waterfalls = new ArrayList<>();
    private List<Pair<Integer, Integer>> rightBlocks = new ArrayList<>();
    private List<Pair<Integer, Integer>> leftBlocks = new ArrayList<>();

    private final int[][] directions = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 } };
    private boolean[][] grid;
    private int width, height;
    private int targetX, targetY;

    public AStar(int width, int height) {
        this.width = width;
        this.height = height;

        grid = new boolean[width][height];
        for (int i = 0; i < width; i++) {
            Arrays.fill(grid[i], true);
        }
    }

    private int calculateHCost(int x, int y) {
        return Math.abs(x - targetX) + Math.abs(y - targetY);
    }

    private Node getNodeWithLowestFCost(List<Node> nodes) {
        Node lowest = nodes.get(0);
        for (Node node : nodes) {
            if (node.fCost() < lowest.fCost()) {
                lowest = node;
            }
        }
        return lowest;
    }

    private boolean isInsideGrid(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    private boolean isOnLeftBlock(int x, int y) {
        for (Pair<Integer, Integer> block : leftBlocks) {
            if ((block.first == x && block.second == y) || (block.first - 1 == x && block.second == y)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnPlatform(int x, int y) {
        return platforms.contains(new Pair<>(x, y));
    }

    private boolean isOnRightBlock(int x, int y) {
        for (Pair<Integer, Integer> block : rightBlocks) {
            if ((block.first == x && block.second == y) || (block.first + 1 == x && block.second == y)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnWaterfall(int x, int y) {
        return waterfalls.contains(new Pair<>(x, y));
    }

    private boolean isWalkable(int x, int y) {
        return grid[x][y];
    }

    private void processNeighborNode(Node current, int x, int y, List<Node> openList, List<Node> closedList) {
        Node neighbor = new Node(x, y);
        neighbor.gCost = current.gCost + 1;
        neighbor.hCost = calculateHCost(x, y);
        neighbor.parent = current;

        for (Node node : closedList) {
            if (node.x == neighbor.x && node.y == neighbor.y) {
                return;
            }
        }

        for (Node node : openList) {
            if (node.x == neighbor.x && node.y == neighbor.y) {
                if (node.gCost > neighbor.gCost) {
                    node.gCost = neighbor.gCost;
                    node.parent = neighbor.parent;
                }
                return;
            }
        }

        openList.add(neighbor);
    }

    public List<Pair<Integer, Integer>> findPath(int startX, int startY, int endX, int endY) {
        List<Pair<Integer, Integer>> path = new ArrayList<>();

        if (!isInsideGrid(startX, startY) || !isInsideGrid(endX, endY) ||
                !isWalkable(startX, startY) || !isWalkable(endX, endY)) {
            return path;
        }

        List<Node> openList = new ArrayList<>();
        List<Node> closedList = new ArrayList<>();

        Node startNode = new Node(startX, startY);
        Node endNode = new Node(endX, endY);
        targetX = endX;
        targetY = endY;

        openList.add(startNode);

        while (!openList.isEmpty()) {
            Node current = getNodeWithLowestFCost(openList);

            if (current.x == endNode.x && current.y == endNode.y) {
                while (current != null) {
                    path.add(new Pair<>(current.x, current.y));
                    current = current.parent;
                }
                Collections.reverse(path);
                return path;
            }

            openList.remove(current);
            closedList.add(current);

            for (int[] direction : directions) {
                int neighborX = current.x + direction[0];
                int neighborY = current.y + direction[1];

                if (!isInsideGrid(neighborX, neighborY) || !isWalkable(neighborX, neighborY)) {
                    continue;
                }

                if (isOnPlatform(neighborX, neighborY)) {
                    if (current.y > neighborY || (direction[0] != 0 && current.y == neighborY)) {
                        processNeighborNode(current, neighborX, neighborY, openList, closedList);
                    }
                } else if (isOnWaterfall(neighborX, neighborY)) {
                    if (current.y <= neighborY) {
                        processNeighborNode(current, neighborX, neighborY, openList, closedList);
                    }
                } else if (isOnRightBlock(neighborX, neighborY)) {
                    if (current.x < neighborX) {
                        processNeighborNode(current, neighborX, neighborY, openList, closedList);
                    }
                } else if (isOnLeftBlock(neighborX, neighborY)) {
                    if (current.x > neighborX) {
                        processNeighborNode(current, neighborX, neighborY, openList, closedList);
                    }
                } else {
                    processNeighborNode(current, neighborX, neighborY, openList, closedList);
                }
            }
        }

        return path;
    }

    public boolean instaTeleportTo(int targetX, int targetY, boolean x2) {

        if (GlobalState.getInstance().posSetBack) {
            return false;
        }

        VariantList setPos = new VariantList();
        setPos.set(0, new Variant("OnSetPos"));
        float snappedX = targetX * 32;
        float snappedY = targetY * 32;
        setPos.set(1, new Variant(new Variant.Vector2(snappedX, snappedY)));
        NativeENet.sendVariantListPacket(
                NativeENet.getGameServerPeer(),
                NativeENet.getGameServerHost(),
                setPos.serializeToMemory(),
                GlobalState.getInstance().getUserClient().netID,
                -1);
        NativeENet.sendVariantListPacket(
                NativeENet.getProxyPeer(),
                NativeENet.getProxyServer(),
                setPos.serializeToMemory(),
                GlobalState.getInstance().getUserClient().netID,
                -1);

        GlobalState.getInstance().getUserClient().pos = new GlobalState.Player.Vector2(snappedX, snappedY);

        return true;
    }

    public void resetTiles() {
        grid = new boolean[width][height];
        for (int i = 0; i < width; i++) {
            Arrays.fill(grid[i], true);
        }

        platforms.clear();
        waterfalls.clear();
        rightBlocks.clear();
        leftBlocks.clear();
    }

    public void setCollision(int x, int y) {
        if (isInsideGrid(x, y)) {
            grid[x][y] = false;
        }
    }

    public void setOnewayBlock_left(int x, int y) {
        if (isInsideGrid(x, y)) {
            leftBlocks.add(new Pair<>(x, y));
        }
    }

    public void setOnewayBlock_right(int x, int y) {
        if (isInsideGrid(x, y)) {
            rightBlocks.add(new Pair<>(x, y));
        }
    }

    public void setPlatform(int x, int y) {
        if (isInsideGrid(x, y)) {
            platforms.add(new Pair<>(x, y));
        }
    }

    public void setWaterfall(int x, int y) {
        if (isInsideGrid(x, y)) {
            waterfalls.add(new Pair<>(x, y));
        }
    }

    public boolean teleportToSafe(List<Pair<Integer, Integer>> path, int userX, int userY, int targetX, int targetY) {
        if (path.isEmpty()) {
            return false;
        }

        int pathSize = path.size();
        int i = 0;

        while (i < path.size()) {

            if (i + 6 < path.size() && pathSize >= 6) {
                Pair<Integer, Integer> setPoint = path.get(i);

                if (!instaTeleportTo(setPoint.first, setPoint.second, false)) {
                    System.out.println("Teleport interrupted!");
                    return false;
                }

                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }

                i += 6;
            } else {

                List<Pair<Integer, Integer>> remainingPath = path.subList(i, path.size());
                for (Pair<Integer, Integer> point : remainingPath) {

                    if (!instaTeleportTo(point.first, point.second, false)) {
                        System.out.println("Teleport interrupted!");
                        return false;
                    }

                    try {
                        Thread.sleep(90);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                    i++;
                }
                break;
            }
        }

        System.out.println();
        return true;
    }

    public boolean teleportToUnSafe(List<Pair<Integer, Integer>> selectedPath, int startX, int startY, int targetX_, int targetY_) {
        if (selectedPath.isEmpty()) {
            return false;
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (selectedPath.size() < 8 && !GlobalState.getInstance().forceInstaPath) { // for short distances
            instaTeleportTo(targetX_, targetY_, true);
        } else {
            for (int step = 0; step < selectedPath.size(); step++) {
                if (step % 5 == 0) {
                    Pair<Integer, Integer> point = selectedPath.get(step);

                    NativeENet.sendGameUpdatePacket(
                            false, (byte) 0, (byte) 0, (byte) 0,
                            (byte) 0, 32, 0, 0, 0,
                            0x18B6,
                            (point.first * 32),
                            (point.second * 32),
                            0, 0, 0,
                            point.first, point.second, 0, 0);

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            instaTeleportTo(targetX_, targetY_, true);
        }

        return true;
    }

    public class Node {
        int x, y;
        int gCost;
        int hCost;
        Node parent;

        public Node(int x, int y) {
            this.x = x;
            this.y = y;
            this.gCost = 0;
            this.hCost = 0;
            this.parent = null;
        }

        public int fCost() {
            return gCost + hCost;
        }
    }
}
