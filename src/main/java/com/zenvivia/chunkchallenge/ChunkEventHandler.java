package com.zenvivia.chunkchallenge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Drives the challenge from server events: syncs state on join, clears borders on disconnect, and
 * checks each active player every tick. All state here is static and shared by every player and
 * world.
 */
public class ChunkEventHandler {
    
    /**
     * At 20 ticks per second this is 10 ticks, so both sweeps run twice a second.
     */
    private static final int MOB_EXISTENCE_SWEEP_INTERVAL_TICKS = 10; // 0.5s
    /**
     * A commit at tick 100 blocks the next one until tick 120.
     */
    private static final int CHUNK_SWITCH_COOLDOWN_TICKS = 20; // 1 second (20 ticks)

    private static int tickCounter = 0;
    /**
     * Holds the server tick of each player's last committed chunk switch. The entry is removed on
     * disconnect so the map does not grow with past players.
     */
    private static final Map<UUID, Long> playerLastChunkSwitchTick = new HashMap<>();
    
    public static void register() {
        // Sync challenge state and restore player borders on connect
        ServerPlayConnectionEvents.JOIN.register((handler, packetSender, server) -> {
            ChallengeManager manager = ChallengeManager.getInstance();
            class_3222 player = handler.method_32311();

            // Propagate challenge state if a player joins an already-active dimension
            if (manager.isChallengeActive()) {
                class_3218 playerWorld = player.method_51469();

                // Find any world with an active challenge and sync the player's dimension
                for (class_3218 world : server.method_3738()) {
                    if (manager.isChallengeActive(world)) {
                        if (!manager.isChallengeActive(playerWorld)) {
                            manager.setChallengeActive(playerWorld, true);
                            manager.setBordersEnabled(playerWorld, manager.areBordersEnabled(world));
                            manager.setDifficulty(playerWorld, manager.getDifficulty(world));
                            ChunkChallengeMod.LOGGER.info("Synchronized challenge state to player's dimension on join");
                        }
                        break;
                    }
                }
            }
            
            // The border is put back on the last chunk only while that chunk still has tracked
            // mobs. Otherwise the border starts at the player's current position.
            if (manager.isChallengeActive(player) && manager.areBordersEnabled(player)) {
                // Try to restore the player's border to their last known chunk
                class_1923 lastChunk = manager.getPlayerLastChunk(player);
                class_3218 playerWorld = player.method_51469();
                
                if (lastChunk != null) {
                    // Check if the last chunk has mobs (indicating active challenge)
                    List<UUID> mobsInLastChunk = manager.getChunkMobs(playerWorld, lastChunk);
                    
                    if (!mobsInLastChunk.isEmpty()) {
                        // Restore border at last active chunk
                        PlayerBorderManager borderManager = PlayerBorderManager.getInstance();
                        // The border size is set before the border is moved onto the chunk.
                        borderManager.updatePlayerBorderSize(player, borderManager.getBorderSize());
                        borderManager.updatePlayerBorder(player, lastChunk);
                        ChunkChallengeMod.LOGGER.info("Restored border for player " + player.method_5477().getString() + " to last chunk " + lastChunk + " with " + mobsInLastChunk.size() + " active mobs");
                    } else {
                        // Last chunk has no mobs, initialize at current position
                        PlayerBorderManager.getInstance().initializePlayerBorder(player);
                        ChunkChallengeMod.LOGGER.info("Initialized border for player " + player.method_5477().getString() + " at current position (no mobs in last chunk)");
                    }
                } else {
                    // No last chunk recorded, initialize at current position
                    PlayerBorderManager.getInstance().initializePlayerBorder(player);
                    ChunkChallengeMod.LOGGER.info("Initialized border for player " + player.method_5477().getString() + " at current position (no last chunk recorded)");
                }
            }
        });
        
        // Reset player borders when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            PlayerBorderManager.getInstance().removePlayerBorder(handler.method_32311());
            playerLastChunkSwitchTick.remove(handler.method_32311().method_5667());
        });
        
        // Monitor player chunk changes during active challenge
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ChallengeManager manager = ChallengeManager.getInstance();

            // Capture the server reference during early ticks
            if (manager.getServer() == null) {
                manager.setServer(server);
            }

            // Periodic server-side cleanup of dead/missing challenge mobs
            tickCounter++;
            // The counter is reset to 0 here, so the check further down is true only on the tick
            // this sweep just ran.
            if (tickCounter >= MOB_EXISTENCE_SWEEP_INTERVAL_TICKS) {
                tickCounter = 0;
                performExistenceSweep(server, manager);
            }

            for (class_3222 player : server.method_3760().method_14571()) {
                // Only handle players for whom the challenge is active
                if (!(player.method_51469() instanceof class_3218 world) || !manager.isChallengeActive(player)) continue;
                    
                    class_1923 currentChunk = player.method_31476();
                    class_1923 lastChunk = manager.getPlayerLastChunk(player);

                // Detect dimension change: player's last known world key differs from current world
                class_5321<class_1937> lastWorldKey = manager.getPlayerLastWorldKey(player);
                // A null key means the world has not been recorded yet, which is not treated as a
                // dimension change.
                boolean changedDimension = lastWorldKey != null && !lastWorldKey.equals(world.method_27983());
                if (changedDimension) {
                    ChunkChallengeMod.LOGGER.info("Player " + player.method_5477().getString() +
                            " changed dimension from " + lastWorldKey.method_29177() + " to " + world.method_27983().method_29177());

                    // Always sync challenge state from the previous world to the new world
                    class_3218 previousWorld = server.method_3847(lastWorldKey);
                    if (previousWorld != null) {
                        boolean wasActive = manager.isChallengeActive(previousWorld);
                        boolean areBordersEnabled = manager.areBordersEnabled(previousWorld);
                        Difficulty difficulty = manager.getDifficulty(previousWorld);

                        manager.setChallengeActive(world, wasActive);
                        manager.setBordersEnabled(world, areBordersEnabled);
                        manager.setDifficulty(world, difficulty);

                        ChunkChallengeMod.LOGGER.info("Synchronized challenge state to new dimension: active=" + wasActive + ", borders=" + areBordersEnabled + ", difficulty=" + difficulty.getName());
                    }
                }

                // Update player's last seen world key after any synchronizations
                manager.setPlayerLastWorldKey(player, world.method_27983());

                // Re-enforce border every tick so players stay constrained even while stationary
                if (manager.areBordersEnabled(player)) {
                    PlayerBorderManager.getInstance().enforcePlayerBorder(player);
                    // The clamp may have put the player back, so his chunk is read again.
                    currentChunk = player.method_31476();
                    // This runs once for each player with borders in the world. With two such
                    // players, mobs are clamped twice per tick.
                    enforceMobBorders(world, manager);
                }

                if (tickCounter % MOB_EXISTENCE_SWEEP_INTERVAL_TICKS == 0) {
                    sweepTrackedMobsInPlayerChunk(server, world, manager, currentChunk);
                }

                // Check if player has moved to a new chunk OR changed dimensions
                if (!changedDimension && lastChunk != null && currentChunk.equals(lastChunk)) {
                    continue; // Same chunk and same dimension, nothing to do
                }

                // Ignore further chunk transitions for CHUNK_SWITCH_COOLDOWN_TICKS after each committed one
                UUID playerUuid = player.method_5667();
                long currentTick = server.method_3780();
                Long lastSwitchTick = playerLastChunkSwitchTick.get(playerUuid);

                // During the cooldown the last chunk is left unchanged, so a move made in that
                // time is committed on the first tick after the cooldown ends.
                if (lastSwitchTick != null && (currentTick - lastSwitchTick) < CHUNK_SWITCH_COOLDOWN_TICKS) {
                    continue;
                }

                // Valid chunk transition - commit it
                manager.setPlayerLastChunk(player, currentChunk);
                playerLastChunkSwitchTick.put(playerUuid, currentTick);

                // Handle the chunk transition
                onPlayerEnterChunk(player, world, currentChunk);
            }
        });
    }

    /**
     * Sweeps only the chunk the player is currently in and clears tracked mobs
     * that no longer exist.
     */
    private static void sweepTrackedMobsInPlayerChunk(MinecraftServer server, class_3218 world,
                                                      ChallengeManager manager, class_1923 chunk) {
        // Nothing to check when no mobs are tracked for this chunk.
        List<UUID> tracked = manager.getChunkMobs(world, chunk);
        if (tracked.isEmpty()) return;

        // Copy so we can mutate managed chunk state as we iterate.
        List<UUID> toCheck = new ArrayList<>(tracked);
        int before = toCheck.size();

        for (UUID mobUuid : toCheck) {
            boolean mobExists = false;

            // Every world is searched, so a mob that left through a portal still counts as
            // existing.
            for (class_3218 w : server.method_3738()) {
                class_1297 entity = w.method_66347(mobUuid);
                if (entity != null && entity.method_5805()) {
                    mobExists = true;
                    break;
                }
            }

            if (!mobExists) {
                manager.removeSpecificMob(world, chunk, mobUuid);
            }
        }

        int after = manager.getChunkMobs(world, chunk).size();

        // Borders reset only when this sweep removed the last tracked mob. This uses the form of
        // the borders check that takes no player.
        if (before > 0 && after == 0 && manager.areBordersEnabled()) {
            ChunkChallengeMod.LOGGER.info("All tracked challenge mobs in chunk {} are gone (sweep). Removing barriers.", chunk);

            server.method_3760().method_14571().forEach(player -> {
                if (player.method_31476().equals(chunk)) {
                    PlayerBorderManager.getInstance().resetPlayerBorder(player);
                    player.method_7353(class_2561.method_43470("§a✓ Chunk cleared!"), false);
                }
            });
        }
    }
    
    /**
     * Periodic sweep to ensure managed mobs still exist
     */
    private static void performExistenceSweep(MinecraftServer server, ChallengeManager manager) {
        // Only chunk mobs recorded for the overworld are checked here.
        if (!manager.isChallengeActive()) return;
        
        class_3218 overworld = server.method_30002();
        if (overworld == null) return;
        
        Map<class_1923, List<UUID>> allChunkMobs = manager.getAllChunkMobs(overworld);
        
        for (Map.Entry<class_1923, List<UUID>> entry : allChunkMobs.entrySet()) {
            class_1923 chunk = entry.getKey();
            // A copy is made because removing mobs changes the list behind this entry.
            List<UUID> mobUuids = new ArrayList<>(entry.getValue());
            
            for (UUID mobUuid : mobUuids) {
                boolean mobExists = false;
                
                // Search ALL worlds for this mob - not just the one we're checking
                for (class_3218 world : server.method_3738()) {
                    class_1297 entity = world.method_66347(mobUuid);
                    if (entity != null && entity.method_5805()) {
                        mobExists = true;
                        break;
                    }
                }
                
                if (!mobExists) {
                    // Mob no longer exists anywhere, remove from tracking
                    manager.removeSpecificMob(overworld, chunk, mobUuid);
                    ChunkChallengeMod.LOGGER.info("Removed non-existent mob " + mobUuid + " from chunk " + chunk);
                }
            }
            
            // After cleanup, check if chunk is now clear
            List<UUID> remainingMobs = manager.getChunkMobs(overworld, chunk);
            if (remainingMobs.isEmpty() && manager.areBordersEnabled()) {
                ChunkChallengeMod.LOGGER.info("All challenge mobs in chunk " + chunk + " removed, removing barriers");
                
                // Remove barriers for any players in this chunk
                server.method_3760().method_14571().forEach(player -> {
                    if (player.method_31476().equals(chunk)) {
                        PlayerBorderManager.getInstance().resetPlayerBorder(player);
                        player.method_7353(class_2561.method_43470("§a✓ Chunk cleared!"), false);
                        ChunkChallengeMod.LOGGER.info("Removed barrier for player " + player.method_5477().getString());
                    }
                });
            }
        }
    }
    
    /**
     * Keep challenge mobs inside the bounds of their chunk
     */
    private static void enforceMobBorders(class_3218 world, ChallengeManager manager) {
        // Clamps every tracked live mob of this world back into its chunk's 16-block square. Only
        // the axis that went out is changed, and height and rotation are kept.
        Map<class_1923, List<UUID>> allChunkMobs = manager.getAllChunkMobs(world);
        
        for (Map.Entry<class_1923, List<UUID>> entry : allChunkMobs.entrySet()) {
            class_1923 chunk = entry.getKey();
            List<UUID> mobUuids = entry.getValue();
            
            for (UUID mobUuid : mobUuids) {
                class_1297 entity = world.method_66347(mobUuid);
                if (entity != null && entity.method_5805()) {
                    // Calculate chunk boundaries
                    double centerX = chunk.method_33940();
                    double centerZ = chunk.method_33942();
                    double half = 8.0;
                    
                    double mobX = entity.method_23317();
                    double mobZ = entity.method_23321();
                    
                    double distX = Math.abs(mobX - centerX);
                    double distZ = Math.abs(mobZ - centerZ);
                    
                    // If mob is outside chunk boundaries, push it back
                    if (distX > half || distZ > half) {
                        double newX = mobX;
                        double newZ = mobZ;
                        
                        if (distX > half) {
                            // The mob lands 0.5 blocks inside the edge. With a center at x=40, a
                            // mob at x=50 is 10 away, which is more than 8, so it moves to 47.5.
                            newX = centerX + (mobX > centerX ? half - 0.5 : -(half - 0.5));
                        }
                        if (distZ > half) {
                            newZ = centerZ + (mobZ > centerZ ? half - 0.5 : -(half - 0.5));
                        }
                        
                        // Teleport mob back inside barrier
                        entity.method_48105(world, newX, entity.method_23318(), newZ, Set.of(), entity.method_36454(), entity.method_36455(), false);
                    }
                }
            }
        }
    }
    
    /**
     * Runs on each committed chunk transition. It either resumes a chunk that still has live mobs
     * or starts a new one: blocks, then the loot chest, then mobs, then the border.
     */
    private static void onPlayerEnterChunk(class_3222 player, class_3218 world, class_1923 newChunk) {
        ChallengeManager manager = ChallengeManager.getInstance();
        
        // Increment player's chunk counter
        manager.incrementPlayerChunkCount(player);
        int chunkNumber = manager.getPlayerChunkCount(player);
        
        // Check if this chunk still has challenge mobs from before
        List<UUID> existingMobUuids = manager.getChunkMobs(player, newChunk);
        
        if (!existingMobUuids.isEmpty()) {
            // Check if any mobs from this chunk still exist
            boolean hasAliveMob = false;
            for (UUID mobUuid : existingMobUuids) {
                // Unlike the sweeps, this only looks in the player's current world.
                class_1297 existingMob = world.method_66347(mobUuid);
                if (existingMob != null && existingMob.method_5805()) {
                    // Mob still exists and is alive
                    hasAliveMob = true;
                    break;
                }
            }
            
            if (hasAliveMob) {
                // Challenge still active - keep border in place and notify player
                if (manager.areBordersEnabled(player)) {
                    PlayerBorderManager borderManager = PlayerBorderManager.getInstance();
                    borderManager.updatePlayerBorderSize(player, borderManager.getBorderSize());
                    borderManager.updatePlayerBorder(player, newChunk);
                }
                player.method_7353(class_2561.method_43470("§6Active challenge! Defeat the glowing mob(s)."), false);
                // Returning here leaves the blocks, the tracked mobs and any pending reward
                // unchanged.
                return; // Don't spawn any more mobs or reset border
            } else {
                // All mobs from this chunk are dead - clean up tracking
                manager.removeChunkMob(world, newChunk);
                // Fall through to continue with spawning in this chunk
            }
        }
        
        player.method_7353(class_2561.method_43470("§6Chunk #" + chunkNumber + " started!"), false);
        
        // Replace blocks in the chunk BEFORE spawning mobs
        ChunkChallengeMod.LOGGER.info("Replacing blocks in chunk " + newChunk);
        // Blocks are replaced first so the mobs spawned next are not placed into blocks that are
        // about to change.
        BlockReplacer.replaceBlocksInChunk(world, newChunk);
        
        // Spawn loot chest from previous challenge (if loot system is enabled)
        if (manager.isLootSystemEnabled() && manager.hasPendingReward(player)) {
            // The chest rewards the previous chunk. Entering chunk #5 passes 4, and it uses the
            // difficulty lookup that takes no player.
            LootRewardHandler.spawnLootChest(
                world, 
                newChunk, 
                player, 
                manager.getDifficulty(), 
                chunkNumber - 1
            );
            manager.clearPendingReward(player);
        }
        
        ChunkChallengeMod.LOGGER.info("Spawning mobs in chunk " + newChunk + " (chunk #" + chunkNumber + ", difficulty: " + manager.getDifficulty(player).getName() + ")");
        
        // Spawn mobs based on difficulty and chunk number
        List<class_1297> spawnedMobs = MobSpawner.spawnMobsForDifficulty(
            world,
            newChunk,
            manager.getDifficulty(player),
            chunkNumber
        );
        
        if (!spawnedMobs.isEmpty()) {
            for (class_1297 mob : spawnedMobs) {
                // Mobs are tracked by UUID so the sweeps and the border clamp can find them again.
                manager.setChunkMob(player, newChunk, mob.method_5667());
                ChunkChallengeMod.LOGGER.info("Tracking mob: " + mob.method_5864().method_5897().getString() + " with UUID: " + mob.method_5667() + " in chunk " + newChunk);
            }
            
            // Notify player about spawned mobs
            if (spawnedMobs.size() == 1) {
                player.method_7353(class_2561.method_43470("§c1 mob spawned!"), false);
            } else {
                player.method_7353(class_2561.method_43470("§c" + spawnedMobs.size() + " mobs spawned!"), false);
            }
        }
        
        // Set barrier for the new chunk
        if (manager.areBordersEnabled(player)) {
            ChunkChallengeMod.LOGGER.info("Updating border for chunk " + newChunk);
            PlayerBorderManager borderManager = PlayerBorderManager.getInstance();
            borderManager.updatePlayerBorderSize(player, borderManager.getBorderSize());
            borderManager.updatePlayerBorder(player, newChunk);
        }
    }
}
