/*
 * Holds the challenge flag, border toggle, difficulty, each player's last chunk and chunk count,
 * and the mob UUIDs tracked per chunk, and saves them through a world's persistent storage as one
 * compound. getOrCreate wraps fromNbt and writeNbt in a codec and asks the world's method_17983
 * manager for the entry named "chunkchallenge", so loading and saving both pass through those two
 * methods. Every setter ends by calling method_80, and the mob getters return copies, so edits to
 * what they return never reach the maps. Turning the challenge off empties all three maps.
 */
package com.zenvivia.chunkchallenge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class ChunkChallengeState extends class_18 {
    
    private boolean challengeActive = false;
    private boolean bordersEnabled = true;
    /**
     * These defaults are what a new or non-compound entry starts from, and they match the
     * fallbacks in fromNbt and in the manager's no-argument getters.
     */
    private Difficulty difficulty = Difficulty.NORMAL;
    private final Map<UUID, class_1923> playerLastChunk = new HashMap<>();
    private final Map<UUID, Integer> playerChunkCount = new HashMap<>();
    private final Map<class_1923, List<UUID>> chunkMobs = new HashMap<>();
    
    /**
     * Passed as the factory to class_10741, used by the codec when the stored value isn't a
     * compound, and used by fromNbt as its starting point.
     */
    public ChunkChallengeState() {
        super();
    }
    
    public static ChunkChallengeState getOrCreate(MinecraftServer server, class_3218 world) {
        // Codec that stores the state as an NBT compound
        Codec<ChunkChallengeState> codec = Codec.PASSTHROUGH.xmap(
            dynamic -> {
                Object value = dynamic.getValue();
                if (value instanceof class_2487 nbt) {
                    return fromNbt(nbt, server.method_30611());
                }
                return new ChunkChallengeState();
            },
            state -> new Dynamic<>(class_2509.field_11560, state.writeNbt(new class_2487(), server.method_30611()))
        );
        
        class_10741<ChunkChallengeState> type = new class_10741<>(
            "chunkchallenge",
            ChunkChallengeState::new,
            codec,
            class_4284.field_19212
        );
        
        // Which world's storage holds the entry depends on the world passed in; ChallengeManager
        // passes only the first world it sees and caches the result.
        return world.method_17983().method_17924(type);
    }
    
    public static ChunkChallengeState fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        ChunkChallengeState state = new ChunkChallengeState();
        // A missing key falls back to the field's own default, so an empty compound loads as
        // challenge off, borders on and "normal" difficulty.
        state.challengeActive = nbt.method_10577("challengeActive").orElse(false);
        state.bordersEnabled = nbt.method_10577("bordersEnabled").orElse(true);
        state.difficulty = Difficulty.fromString(nbt.method_10558("difficulty").orElse("normal"));
        
        // Load player last chunk positions
        if (nbt.method_10545("playerLastChunk")) {
            class_2520 element = nbt.method_10580("playerLastChunk");
            // A key that exists but doesn't hold a class_2499 is skipped whole, leaving that map
            // empty.
            if (element instanceof class_2499 playerChunkList) {
                for (int i = 0; i < playerChunkList.size(); i++) {
                    // An index that gives no compound is skipped; a missing or malformed "player"
                    // string throws, and only that entry is dropped after a warning, while missing
                    // coordinates default to 0 and load as chunk 0, 0.
                    class_2487 entry = playerChunkList.method_10602(i).orElse(null);
                    if (entry != null) {
                        try {
                            UUID playerId = UUID.fromString(entry.method_10558("player").orElseThrow());
                            int chunkX = entry.method_10550("chunkX").orElse(0);
                            int chunkZ = entry.method_10550("chunkZ").orElse(0);
                            state.playerLastChunk.put(playerId, new class_1923(chunkX, chunkZ));
                        } catch (Exception e) {
                            ChunkChallengeMod.LOGGER.warn("Failed to load player last chunk entry: " + e.getMessage());
                        }
                    }
                }
            }
        }
        
        // Load player chunk counts
        if (nbt.method_10545("playerChunkCount")) {
            class_2520 element = nbt.method_10580("playerChunkCount");
            if (element instanceof class_2499 countList) {
                for (int i = 0; i < countList.size(); i++) {
                    class_2487 entry = countList.method_10602(i).orElse(null);
                    if (entry != null) {
                        try {
                            UUID playerId = UUID.fromString(entry.method_10558("player").orElseThrow());
                            // A missing "count" loads as 0, which getPlayerChunkCount reports the
                            // same as no entry at all.
                            int count = entry.method_10550("count").orElse(0);
                            state.playerChunkCount.put(playerId, count);
                        } catch (Exception e) {
                            ChunkChallengeMod.LOGGER.warn("Failed to load player chunk count entry: " + e.getMessage());
                        }
                    }
                }
            }
        }
        
        // Load chunk mobs
        if (nbt.method_10545("chunkMobs")) {
            class_2520 element = nbt.method_10580("chunkMobs");
            if (element instanceof class_2499 chunkMobsList) {
                for (int i = 0; i < chunkMobsList.size(); i++) {
                    class_2487 entry = chunkMobsList.method_10602(i).orElse(null);
                    if (entry != null) {
                        try {
                            int chunkX = entry.method_10550("chunkX").orElse(0);
                            int chunkZ = entry.method_10550("chunkZ").orElse(0);
                            class_1923 chunk = new class_1923(chunkX, chunkZ);
                            
                            // Mob UUIDs sit under flat keys mob_0 to mob_(mobCount - 1); a missing
                            // or malformed one is skipped silently, so mobCount 3 with a bad mob_1
                            // loads a list of two.
                            int mobCount = entry.method_10550("mobCount").orElse(0);
                            List<UUID> mobs = new ArrayList<>();
                            for (int j = 0; j < mobCount; j++) {
                                try {
                                    UUID mobId = UUID.fromString(entry.method_10558("mob_" + j).orElseThrow());
                                    mobs.add(mobId);
                                } catch (Exception e) {
                                    // Skip invalid mob UUIDs
                                }
                            }
                            
                            // A chunk left with no valid UUIDs is not stored, keeping every list
                            // in the map non-empty, as removeSpecificMob also does.
                            if (!mobs.isEmpty()) {
                                state.chunkMobs.put(chunk, mobs);
                            }
                        } catch (Exception e) {
                            ChunkChallengeMod.LOGGER.warn("Failed to load chunk mobs entry: " + e.getMessage());
                        }
                    }
                }
            }
        }
        
        return state;
    }
    
    /**
     * Always writes all three lists, even when empty, under the keys fromNbt reads. Order inside
     * each mob list survives through the mob_i indices, but the order of entries in each saved
     * list follows HashMap iteration and can differ between saves.
     */
    public class_2487 writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10556("challengeActive", challengeActive);
        nbt.method_10556("bordersEnabled", bordersEnabled);
        nbt.method_10582("difficulty", difficulty.getName());
        
        // Save player last chunk positions
        class_2499 playerChunkList = new class_2499();
        for (Map.Entry<UUID, class_1923> entry : playerLastChunk.entrySet()) {
            class_2487 compound = new class_2487();
            compound.method_10582("player", entry.getKey().toString());
            // fromNbt passes chunkX then chunkZ to class_1923, so these two keys must keep pairing
            // with the same fields or loaded chunks would not match saved ones.
            compound.method_10569("chunkX", entry.getValue().field_9181);
            compound.method_10569("chunkZ", entry.getValue().field_9180);
            playerChunkList.add(compound);
        }
        nbt.method_10566("playerLastChunk", playerChunkList);
        
        // Save player chunk counts
        class_2499 countList = new class_2499();
        for (Map.Entry<UUID, Integer> entry : playerChunkCount.entrySet()) {
            class_2487 compound = new class_2487();
            compound.method_10582("player", entry.getKey().toString());
            compound.method_10569("count", entry.getValue());
            countList.add(compound);
        }
        nbt.method_10566("playerChunkCount", countList);
        
        // Save chunk mobs
        class_2499 chunkMobsList = new class_2499();
        for (Map.Entry<class_1923, List<UUID>> entry : chunkMobs.entrySet()) {
            class_2487 compound = new class_2487();
            compound.method_10569("chunkX", entry.getKey().field_9181);
            compound.method_10569("chunkZ", entry.getKey().field_9180);
            List<UUID> mobs = entry.getValue();
            // mobCount tells fromNbt how many mob_i keys to read, so it must equal the number
            // written below.
            compound.method_10569("mobCount", mobs.size());
            for (int i = 0; i < mobs.size(); i++) {
                compound.method_10582("mob_" + i, mobs.get(i).toString());
            }
            chunkMobsList.add(compound);
        }
        nbt.method_10566("chunkMobs", chunkMobsList);
        
        return nbt;
    }
    
    // Getter and setter methods
    public boolean isChallengeActive() {
        return challengeActive;
    }
    
    /**
     * Setting false clears the maps even when the challenge was already off, while setting true
     * keeps whatever they hold; bordersEnabled and difficulty survive either way.
     */
    public void setChallengeActive(boolean active) {
        this.challengeActive = active;
        if (!active) {
            // Clear chunk-related data when challenge ends so old chunk tracking doesn't persist
            playerLastChunk.clear();
            playerChunkCount.clear();
            chunkMobs.clear();
        }
        method_80();
    }
    
    public boolean areBordersEnabled() {
        return bordersEnabled;
    }
    
    public void setBordersEnabled(boolean enabled) {
        this.bordersEnabled = enabled;
        method_80();
    }
    
    public Difficulty getDifficulty() {
        return difficulty;
    }
    
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        method_80();
    }
    
    // Player chunk count methods
    public int getPlayerChunkCount(UUID playerId) {
        return playerChunkCount.getOrDefault(playerId, 0);
    }
    
    public void incrementPlayerChunkCount(UUID playerId) {
        // A player with no entry starts from 0, so the first call stores 1, and a player at 4 goes
        // to 5.
        playerChunkCount.put(playerId, playerChunkCount.getOrDefault(playerId, 0) + 1);
        method_80();
    }
    
    // Player last chunk methods
    public class_1923 getPlayerLastChunk(UUID playerId) {
        // Returns null for a player with no recorded chunk.
        return playerLastChunk.get(playerId);
    }
    
    public void setPlayerLastChunk(UUID playerId, class_1923 chunk) {
        playerLastChunk.put(playerId, chunk);
        method_80();
    }
    
    // Mob management methods
    public void setChunkMob(class_1923 chunk, UUID mobUuid) {
        // Appends without a duplicate check, so adding the same UUID twice to one chunk stores it
        // twice and removeSpecificMob must run twice to clear it, since List.remove drops only the
        // first match.
        chunkMobs.computeIfAbsent(chunk, k -> new ArrayList<>()).add(mobUuid);
        method_80();
    }
    
    public List<UUID> getChunkMobs(class_1923 chunk) {
        List<UUID> mobs = chunkMobs.get(chunk);
        // Always returns a new list, empty when nothing is tracked, so callers never get null and
        // edits to the result don't reach the state.
        return mobs != null ? new ArrayList<>(mobs) : new ArrayList<>();
    }
    
    public void removeChunkMob(class_1923 chunk) {
        chunkMobs.remove(chunk);
        method_80();
    }
    
    public void removeSpecificMob(class_1923 chunk, UUID mobUuid) {
        List<UUID> mobs = chunkMobs.get(chunk);
        // An untracked chunk changes nothing and skips method_80; a UUID not in the list leaves it
        // as is but still reaches method_80. Dropping the key once the list is empty keeps
        // findChunkByMob and getAllChunkMobs from meeting empty lists.
        if (mobs != null) {
            mobs.remove(mobUuid);
            if (mobs.isEmpty()) {
                chunkMobs.remove(chunk);
            }
            method_80();
        }
    }
    
    public class_1923 findChunkByMob(UUID mobUuid) {
        // Linear scan over every tracked chunk; if one UUID were listed under several chunks,
        // which one comes back depends on HashMap order, and null comes back when no chunk lists
        // it.
        for (Map.Entry<class_1923, List<UUID>> entry : chunkMobs.entrySet()) {
            if (entry.getValue().contains(mobUuid)) {
                return entry.getKey();
            }
        }
        return null;
    }
    
    public Map<class_1923, List<UUID>> getAllChunkMobs() {
        // Copies the map and each list, so callers such as resetChallenge can keep iterating while
        // the state's own maps are cleared or changed.
        Map<class_1923, List<UUID>> copy = new HashMap<>();
        for (Map.Entry<class_1923, List<UUID>> entry : chunkMobs.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
