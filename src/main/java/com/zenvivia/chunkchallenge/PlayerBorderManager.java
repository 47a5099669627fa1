/*
 * Keeps one border object per player, centred on that player's current chunk, and can move a
 * player back inside it. Borders are created on first use with the shared size and keyed by UUID.
 * Each change is pushed through player.field_13987: initializePlayerBorder builds a class_5889,
 * centre moves build a class_5895, and size changes build a class_5897. lastSentChunk records the
 * chunk last pushed, so a repeat update for the same chunk does nothing, and all this state lives
 * in the single INSTANCE.
 */
package com.zenvivia.chunkchallenge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1923;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5889;
import net.minecraft.class_5895;
import net.minecraft.class_5897;

public class PlayerBorderManager {
    private static final PlayerBorderManager INSTANCE = new PlayerBorderManager();
    
    /**
     * A side of 16 blocks gives a half-width of 8 in enforcePlayerBorder, so a player may stand up
     * to 8 blocks from the centre on each axis.
     */
    private static final double DEFAULT_BORDER_SIZE = 16.0;
    private static final int BORDER_WARNING_DISTANCE = 2;
    private static final int BORDER_WARNING_TIME = 5;
    
    /**
     * Entries stay until removePlayerBorder or clearAllBorders, even after resetPlayerBorder
     * widens them.
     */
    private final Map<UUID, class_2784> playerBorders = new HashMap<>();
    private final Map<UUID, class_1923> lastSentChunk = new HashMap<>();
    /**
     * setBorderSize changes only borders created later or re-initialised through
     * initializePlayerBorder; existing borders keep their size until then.
     */
    private double borderSize = DEFAULT_BORDER_SIZE;
    
    private PlayerBorderManager() {}
    
    public static PlayerBorderManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Applies centre, size, warning time 5 and warning distance 2 to a new or existing border,
     * then records the chunk so the next updatePlayerBorder for it is skipped.
     */
    public void initializePlayerBorder(class_3222 player) {
        class_2784 border = getOrCreateBorder(player);
        
        class_1923 chunk = player.method_31476();
        updateBorderCenter(border, chunk);
        
        border.method_11969(borderSize);
        border.method_11975(BORDER_WARNING_TIME);
        border.method_11967(BORDER_WARNING_DISTANCE);
        
        player.field_13987.method_14364(new class_5889(border));
        lastSentChunk.put(player.method_5667(), chunk);
    }
    
    /**
     * A player with no recorded chunk always gets an update, with a border created on demand if
     * needed.
     */
    public void updatePlayerBorder(class_3222 player, class_1923 newChunk) {
        UUID playerUuid = player.method_5667();
        class_1923 lastChunk = lastSentChunk.get(playerUuid);
        
        if (lastChunk != null && lastChunk.equals(newChunk)) {
            return;
        }
        
        class_2784 border = getOrCreateBorder(player);
        updateBorderCenter(border, newChunk);
        
        player.field_13987.method_14364(new class_5895(border));
        lastSentChunk.put(playerUuid, newChunk);
    }
    
    /**
     * The new size is not stored in borderSize, so a later initializePlayerBorder puts the shared
     * size back.
     */
    public void updatePlayerBorderSize(class_3222 player, double newSize) {
        class_2784 border = getOrCreateBorder(player);
        border.method_11969(newSize);
        
        player.field_13987.method_14364(new class_5897(border));
    }
    
    /**
     * Widens the border to 60000000 but keeps it in the map, so enforcePlayerBorder still measures
     * against it.
     */
    public void resetPlayerBorder(class_3222 player) {
        class_2784 border = getOrCreateBorder(player);
        border.method_11969(60000000);
        
        player.field_13987.method_14364(new class_5897(border));
    }
    
    public void removePlayerBorder(class_3222 player) {
        UUID uuid = player.method_5667();
        playerBorders.remove(uuid);
        lastSentChunk.remove(uuid);
    }
    
    /**
     * Players without a border are ignored, and each axis is corrected on its own. With centre x 8
     * and size 16, half is 8, so x 17 moves to 15.5 and x -1 to 0.5, while Y, yaw and pitch are
     * kept.
     */
    public void enforcePlayerBorder(class_3222 player) {
        class_2784 border = playerBorders.get(player.method_5667());
        if (border == null) {
            return;
        }
        
        double centerX = border.method_11964();
        double centerZ = border.method_11980();
        double half = border.method_11965() / 2.0;
        
        double playerX = player.method_23317();
        double playerZ = player.method_23321();
        
        double distX = Math.abs(playerX - centerX);
        double distZ = Math.abs(playerZ - centerZ);
        
        if (distX > half || distZ > half) {
            double newX = playerX;
            double newZ = playerZ;
            
            if (distX > half) {
                newX = centerX + (playerX > centerX ? (half - 0.5) : -(half - 0.5));
            }
            if (distZ > half) {
                newZ = centerZ + (playerZ > centerZ ? (half - 0.5) : -(half - 0.5));
            }
            
            class_3218 world = player.method_51469();
            player.method_48105(world, newX, player.method_23318(), newZ, Set.of(), 
                player.method_36454(), player.method_36455(), false);
        }
    }
    
    /**
     * Uses the current borderSize only on first creation; later calls return the stored border
     * unchanged.
     */
    private class_2784 getOrCreateBorder(class_3222 player) {
        return playerBorders.computeIfAbsent(player.method_5667(), uuid -> {
            class_2784 border = new class_2784();
            border.method_11969(borderSize);
            return border;
        });
    }
    
    /**
     * The centre is the middle of the chunk in block coordinates: chunk (2, -1) gives (40, -8).
     */
    private void updateBorderCenter(class_2784 border, class_1923 chunk) {
        double centerX = chunk.field_9181 * 16.0 + 8.0;
        double centerZ = chunk.field_9180 * 16.0 + 8.0;
        border.method_11978(centerX, centerZ);
    }
    
    public double getBorderSize() {
        return borderSize;
    }
    
    public void setBorderSize(double size) {
        this.borderSize = size;
    }
    
    /**
     * Pushes nothing through the players' connections, so any client-side reset has to happen
     * before this call.
     */
    public void clearAllBorders() {
        this.playerBorders.clear();
        this.lastSentChunk.clear();
    }
}
