/*
 * Routes every challenge query and update through one process-wide instance to a single
 * ChunkChallengeState, loaded through the first world handed to getState and then cached until
 * clearAllState. The world and player overloads load or reuse that state; the no-argument getters
 * only read the cache and fall back to fixed defaults, and the no-argument setters go through the
 * world returned by the server's method_30002. setServer must run before any state can be loaded.
 * Pending rewards, last world keys and the loot flag live only in this object's memory and are
 * never written into the state.
 */
package com.zenvivia.chunkchallenge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ChallengeManager {
    
    /**
     * Created eagerly; the private constructor keeps getInstance the only way to reach it, so
     * every handler sees the same caches.
     */
    private static final ChallengeManager INSTANCE = new ChallengeManager();
    
    /**
     * Held only in memory, not in the saved state, and clearAllState leaves it untouched, so a
     * value set here outlives a server stop in the same process.
     */
    private boolean lootSystemEnabled = true;
    private MinecraftServer server = null;
    
    private final Map<UUID, class_1923> playerLastChunk = new HashMap<>();
    private final Map<UUID, Integer> playerChunkCount = new HashMap<>();
    
    private final Map<class_1923, List<UUID>> chunkMobs = new HashMap<>();
    
    /**
     * Player UUIDs waiting for a reward; adding one already present changes nothing, and entries
     * go away only through clearPendingReward or clearAllState.
     */
    private final Set<UUID> playersWithPendingReward = new HashSet<>();
    
    // State shared by all worlds
    private ChunkChallengeState sharedState = null;
    
    // Last world per player
    private final Map<UUID, class_5321<class_1937>> playerLastWorldKey = new HashMap<>();
    
    private ChallengeManager() {}
    
    public static ChallengeManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Get the shared PersistentState; the first world asked for it is used to create or load it
     */
    private ChunkChallengeState getState(class_3218 world) {
        // Without a server nothing can be loaded; the returned default is not cached, so changes
        // made to it are kept nowhere and the next call gets another fresh default.
        if (server == null) {
            ChunkChallengeMod.LOGGER.warn("Server not yet set in ChallengeManager, returning default state");
            return new ChunkChallengeState();
        }
        
        // First time: use the passed world to create/get state
        // After that: use the cached sharedState for consistency
        if (sharedState == null) {
            sharedState = ChunkChallengeState.getOrCreate(server, world);
        }
        return sharedState;
    }
    
    /**
     * Get PersistentState for the world the player is currently in
     */
    private ChunkChallengeState getState(class_3222 player) {
        // A player whose method_51469 isn't a class_3218 also gets an uncached default, so reads
        // see challenge off, borders on and NORMAL difficulty.
        if (player.method_51469() instanceof class_3218 world) {
            return getState(world);
        }
        ChunkChallengeMod.LOGGER.warn("Player world is not a ServerWorld");
        return new ChunkChallengeState();
    }
    
    // Challenge active state methods
    public boolean isChallengeActive() {
        // Reads only the cache and never triggers a load, so before any world or player overload
        // has run this reports false even when a saved state exists.
        if (sharedState == null) return false;
        return sharedState.isChallengeActive();
    }
    
    public boolean isChallengeActive(class_3218 world) {
        return getState(world).isChallengeActive();
    }
    
    public boolean isChallengeActive(class_3222 player) {
        return getState(player).isChallengeActive();
    }
    
    public void setChallengeActive(boolean active) {
        // Does nothing when no server is set or method_30002 returns null; because the state is
        // shared, the world used here only matters if nothing has been cached yet.
        if (server != null) {
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                getState(overworld).setChallengeActive(active);
            }
        }
    }
    
    public void setChallengeActive(class_3218 world, boolean active) {
        getState(world).setChallengeActive(active);
    }
    
    // Border system methods
    public boolean areBordersEnabled() {
        // This fallback and the one in getDifficulty match the field defaults of a fresh
        // ChunkChallengeState.
        if (sharedState == null) return true; // Default to enabled
        return sharedState.areBordersEnabled();
    }
    
    public boolean areBordersEnabled(class_3218 world) {
        return getState(world).areBordersEnabled();
    }
    
    public boolean areBordersEnabled(class_3222 player) {
        return getState(player).areBordersEnabled();
    }
    
    public void setBordersEnabled(boolean enabled) {
        if (server != null) {
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                getState(overworld).setBordersEnabled(enabled);
            }
        }
    }
    
    public void setBordersEnabled(class_3218 world, boolean enabled) {
        getState(world).setBordersEnabled(enabled);
    }
    
    // Loot system methods
    public boolean isLootSystemEnabled() {
        return lootSystemEnabled;
    }
    
    public void setLootSystemEnabled(boolean enabled) {
        this.lootSystemEnabled = enabled;
    }
    
    // Difficulty methods
    public Difficulty getDifficulty() {
        if (sharedState == null) return Difficulty.NORMAL;
        return sharedState.getDifficulty();
    }
    
    public Difficulty getDifficulty(class_3218 world) {
        return getState(world).getDifficulty();
    }
    
    public Difficulty getDifficulty(class_3222 player) {
        return getState(player).getDifficulty();
    }
    
    public void setDifficulty(Difficulty difficulty) {
        if (server != null) {
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                getState(overworld).setDifficulty(difficulty);
            }
        }
    }
    
    public void setDifficulty(class_3218 world, Difficulty difficulty) {
        getState(world).setDifficulty(difficulty);
    }
    
    // Server reference for accessing state
    public void setServer(MinecraftServer server) {
        this.server = server;
    }
    
    public MinecraftServer getServer() {
        return server;
    }
    
    // Player chunk count methods
    public int getPlayerChunkCount(class_3222 player) {
        return getState(player).getPlayerChunkCount(player.method_5667());
    }
    
    public void incrementPlayerChunkCount(class_3222 player) {
        getState(player).incrementPlayerChunkCount(player.method_5667());
    }
    
    // Player last chunk methods
    public class_1923 getPlayerLastChunk(class_3222 player) {
        return getState(player).getPlayerLastChunk(player.method_5667());
    }
    
    public void setPlayerLastChunk(class_3222 player, class_1923 chunk) {
        getState(player).setPlayerLastChunk(player.method_5667(), chunk);
    }
    
    // Mob management methods
    public void setChunkMob(class_3218 world, class_1923 chunk, UUID mobUuid) {
        getState(world).setChunkMob(chunk, mobUuid);
    }
    
    public void setChunkMob(class_3222 player, class_1923 chunk, UUID mobUuid) {
        getState(player).setChunkMob(chunk, mobUuid);
    }
    
    public List<UUID> getChunkMobs(class_3218 world, class_1923 chunk) {
        return getState(world).getChunkMobs(chunk);
    }
    
    public List<UUID> getChunkMobs(class_3222 player, class_1923 chunk) {
        return getState(player).getChunkMobs(chunk);
    }
    
    /**
     * Get the first mob in a chunk
     */
    public UUID getChunkMob(class_3218 world, class_1923 chunk) {
        // The state hands back a copy in insertion order, so this is the earliest recorded mob
        // still tracked for the chunk, or null when none is.
        List<UUID> mobs = getState(world).getChunkMobs(chunk);
        return mobs != null && !mobs.isEmpty() ? mobs.get(0) : null;
    }
    
    public void removeChunkMob(class_3218 world, class_1923 chunk) {
        getState(world).removeChunkMob(chunk);
    }
    
    public void removeSpecificMob(class_3218 world, class_1923 chunk, UUID mobUuid) {
        getState(world).removeSpecificMob(chunk, mobUuid);
    }
    
    public class_1923 findChunkByMob(class_3218 world, UUID mobUuid) {
        return getState(world).findChunkByMob(mobUuid);
    }
    
    public Map<class_1923, List<UUID>> getAllChunkMobs(class_3218 world) {
        return getState(world).getAllChunkMobs();
    }
    
    // Reset challenge method
    public int resetChallenge(Iterable<class_3218> worlds) {
        // The worlds are walked again inside the UUID loop, so the Iterable must yield them on
        // every iteration, not just once.
        int mobsRemoved = 0;
        
        // Remove all mobs and reset state for each world
        for (class_3218 world : worlds) {
            // After the first world this is the same cached object, and its
            // setChallengeActive(false) has already emptied the mob map, so later passes remove
            // nothing. Example: with three worlds and two tracked UUIDs, the first pass makes six
            // lookups and the other two passes make none.
            ChunkChallengeState state = getState(world);
            
            // Remove all tracked mobs
            List<Map.Entry<class_1923, List<UUID>>> mobEntries = new ArrayList<>(state.getAllChunkMobs().entrySet());
            for (Map.Entry<class_1923, List<UUID>> entry : mobEntries) {
                List<UUID> mobUuids = entry.getValue();
                for (UUID mobUuid : mobUuids) {
                    // The state is shared, so each mob is looked for in every world. UUIDs for
                    // which no entity is returned are skipped and not counted. Their entries are
                    // still dropped by the reset below.
                    for (class_3218 mobWorld : worlds) {
                        class_1297 entity = mobWorld.method_66347(mobUuid);
                        if (entity != null) {
                            entity.method_31472();
                            mobsRemoved++;
                        }
                    }
                }
            }
            
            // Reset the challenge state
            state.setChallengeActive(false);
        }
        
        return mobsRemoved;
    }
    
    // Reward system methods
    public void setPendingReward(class_3222 player) {
        // Keyed by the UUID from method_5667, so a flag set before a player leaves is still there
        // when the same UUID returns, as long as clearAllState hasn't run.
        playersWithPendingReward.add(player.method_5667());
    }
    
    public boolean hasPendingReward(class_3222 player) {
        return playersWithPendingReward.contains(player.method_5667());
    }
    
    public void clearPendingReward(class_3222 player) {
        playersWithPendingReward.remove(player.method_5667());
    }
    
    /**
     * Get the last world a player was in
     */
    public class_5321<class_1937> getPlayerLastWorldKey(class_3222 player) {
        // Returns null for a player not recorded since the last clearAllState.
        return playerLastWorldKey.get(player.method_5667());
    }
    
    /**
     * Update the last world key for a player
     */
    public void setPlayerLastWorldKey(class_3222 player, class_5321<class_1937> worldKey) {
        playerLastWorldKey.put(player.method_5667(), worldKey);
    }
    
    // Cleanup method for server shutdown
    public void clearAllState() {
        // Dropping server and the cache makes the next getState after a new setServer load the
        // state again instead of reusing the object from the stopped server.
        server = null;
        sharedState = null;
        playersWithPendingReward.clear();
        playerLastChunk.clear();
        playerChunkCount.clear();
        chunkMobs.clear();
        playerLastWorldKey.clear();
    }
}
