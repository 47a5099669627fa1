/*
 * Checks the mod's pieces mostly by direct calls rather than commands: difficulty parsing, reward
 * spacing, loot contents by phase, saved-state parsing, the half-block clamp, spawn counts, the
 * loot word and the commands each permission level sees. Random outcomes are met by repetition,
 * with loot sampled 15 times and spawns 20 times per check.
 */
package com.zenvivia.chunkchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends ServerTest {
    /**
     * The 25 type names an easy spawn may have, checked in spawnsFollowDifficultyAndChunkNumber.
     */
    private static final Set<String> FRIENDLY = Set.of("field_6093", "field_6085", "field_6115", "field_6132",
            "field_6140", "field_6139", "field_6067", "field_6074", "field_6055", "field_16281", "field_6104",
            "field_17943", "field_6146", "field_6113", "field_6077", "field_6147", "field_6047", "field_20346",
            "field_6114", "field_28402", "field_6087", "field_28315", "field_30052", "field_37419", "field_38384");

    @Test
    void difficultyFromStringTakesAliasesAnyCaseAndFallsBackToNormal() {
        // Parsing ignores case and accepts four spellings for TRUE_RANDOM. Both null and an
        // unknown word such as nightmare give NORMAL.
        assertEquals(Difficulty.EASY, Difficulty.fromString("easy"));
        assertEquals(Difficulty.HARD, Difficulty.fromString("HaRd"));
        for (String alias : List.of("true_random", "TrueRandom", "random", "CHAOS")) {
            assertEquals(Difficulty.TRUE_RANDOM, Difficulty.fromString(alias));
        }
        assertEquals(Difficulty.NORMAL, Difficulty.fromString(null));
        assertEquals(Difficulty.NORMAL, Difficulty.fromString("nightmare"));
    }

    @Test
    void rewardsComeOnPositiveMultiplesOfTheInterval() {
        // Rewards fall only on positive multiples: on easy, 0 earns none and 6 = 2 × 3 earns one.
        // On normal, 3 earns none, so its interval is neither 1 nor 3. On hard, 10 earns one.
        assertEquals(3, LootRewardHandler.getRewardInterval(Difficulty.EASY));
        assertEquals(5, LootRewardHandler.getRewardInterval(Difficulty.TRUE_RANDOM));
        assertFalse(LootRewardHandler.shouldReceiveReward(0, Difficulty.EASY));
        assertTrue(LootRewardHandler.shouldReceiveReward(6, Difficulty.EASY));
        assertFalse(LootRewardHandler.shouldReceiveReward(3, Difficulty.NORMAL));
        assertTrue(LootRewardHandler.shouldReceiveReward(10, Difficulty.HARD));
    }

    /**
     * Counts the chests made so far, so each chest goes into its own chunk (n, 9) and a scan never
     * finds an older one.
     */
    private int chests;

    /** The item names in a reward chest made for this difficulty and chunk count, in a chunk of its own. */
    private List<String> chestItems(class_3222 player, Difficulty difficulty, int chunkCount) {
        // The counter is raised first, so the first chest lands in chunk (1,9).
        class_1923 chunk = new class_1923(++chests, 9);
        assertTrue(LootRewardHandler.spawnLootChest(overworld(), chunk, player, difficulty, chunkCount));
        // Scans every column of the chunk from y = 32 to 80 and reads the first non-null
        // method_8321 as the chest.
        for (int x = chunk.method_8326(); x <= chunk.method_8327(); x++) {
            for (int z = chunk.method_8328(); z <= chunk.method_8329(); z++) {
                for (int y = 32; y <= 80; y++) {
                    Object chest = overworld().method_8321(new class_2338(x, y, z));
                    if (chest != null) {
                        List<String> items = new ArrayList<>();
                        // The string form is split on comma-space, and the text after each piece's
                        // first space is kept, so a piece "2 abc" gives "abc". A piece with no
                        // space is kept whole, because indexOf returns -1.
                        for (String stack : chest.toString().split(", ")) items.add(stack.substring(stack.indexOf(' ') + 1));
                        return items;
                    }
                }
            }
        }
        // Reached only when no chest turns up in the scanned band.
        throw new AssertionError("no chest in " + chunk);
    }

    @Test
    void lootFollowsPhasesAndMilestones() {
        class_3222 steve = server.join("Steve", 4);
        // Fifteen rounds of five chests each sample the random contents and use chunks (1,9) to
        // (75,9).
        for (int i = 0; i < 15; i++) {
            // On easy, a first chunk never gives field_8463. On hard, a first chunk always gives
            // field_8463 and field_8287 but never field_8477 or field_8598. A tenth easy chunk
            // gives three named items, a 25th normal chunk gives field_8477 and field_8598, and a
            // 50th normal chunk gives at most one of its three listed items.
            assertFalse(chestItems(steve, Difficulty.EASY, 1).contains("field_8463"));
            List<String> hardStart = chestItems(steve, Difficulty.HARD, 1);
            assertTrue(hardStart.containsAll(List.of("field_8463", "field_8287")));
            assertFalse(hardStart.contains("field_8477") || hardStart.contains("field_8598"));
            assertTrue(chestItems(steve, Difficulty.EASY, 10).containsAll(List.of("field_8463", "field_8287", "field_8620")));
            assertTrue(chestItems(steve, Difficulty.NORMAL, 25).containsAll(List.of("field_8477", "field_8598")));
            List<String> fifty = chestItems(steve, Difficulty.NORMAL, 50);
            assertTrue(fifty.stream().filter(List.of("field_8137", "field_8833", "field_8668")::contains).count() <= 1);
        }
    }

    /**
     * Builds a saved entry with chunkX and chunkZ, adding a player string only when one is given,
     * so tests can write entries with no player.
     */
    private static class_2487 entry(String player, int chunkX, int chunkZ) {
        class_2487 entry = new class_2487();
        if (player != null) entry.method_10582("player", player);
        entry.method_10569("chunkX", chunkX);
        entry.method_10569("chunkZ", chunkZ);
        return entry;
    }

    @Test
    void savedDataSkipsBadEntriesDefaultsMissingKeysAndRoundTrips() {
        UUID steve = UUID.randomUUID();
        UUID mob = UUID.randomUUID();
        class_2487 nbt = new class_2487();
        nbt.method_10556("challengeActive", true);
        class_2499 lastChunks = new class_2499();
        // Of the three last-chunk entries only the third, with a valid UUID, may load. The bad
        // string and the missing player are skipped.
        lastChunks.add(entry("not-a-uuid", 1, 1));
        lastChunks.add(entry(null, 1, 1));
        lastChunks.add(entry(steve.toString(), 2, -3));
        nbt.method_10566("playerLastChunk", lastChunks);
        // playerChunkCount holds a string instead of a list, so it reads as empty, and the one
        // increment below leaves a count of 1.
        nbt.method_10582("playerChunkCount", "not a list");
        class_2499 chunkMobs = new class_2499();
        class_2487 mobs = entry(null, 4, 5);
        mobs.method_10569("mobCount", 2);
        mobs.method_10582("mob_0", mob.toString());
        // mob_1 is not a UUID and is dropped, leaving only mob for chunk (4,5).
        mobs.method_10582("mob_1", "bad");
        chunkMobs.add(mobs);
        // This entry claims one mob but has no mob_0, so its chunk ends up absent and
        // getAllChunkMobs holds one chunk.
        class_2487 noValidMob = entry(null, 6, 6);
        noValidMob.method_10569("mobCount", 1);
        chunkMobs.add(noValidMob);
        nbt.method_10566("chunkMobs", chunkMobs);

        // No difficulty or border key is written, so the loaded state must default to NORMAL with
        // borders enabled.
        ChunkChallengeState state = ChunkChallengeState.fromNbt(nbt, null);
        state.incrementPlayerChunkCount(steve);
        // Every check runs both on the loaded state and on that state written out and read back,
        // so parsing and writing are both covered.
        for (ChunkChallengeState s : List.of(state, ChunkChallengeState.fromNbt(state.writeNbt(new class_2487(), null), null))) {
            assertTrue(s.isChallengeActive());
            assertTrue(s.areBordersEnabled());
            assertEquals(Difficulty.NORMAL, s.getDifficulty());
            assertEquals(new class_1923(2, -3), s.getPlayerLastChunk(steve));
            assertEquals(1, s.getPlayerChunkCount(steve));
            assertEquals(List.of(mob), s.getChunkMobs(new class_1923(4, 5)));
            assertEquals(1, s.getAllChunkMobs().size());
        }
    }

    @Test
    void playersAndMobsAreClampedHalfABlockInsideTheirChunk() {
        class_3222 steve = server.join("Steve", 4);
        // Steve is placed in chunk (2,0), which spans x 32 to 47 and z 0 to 15, before his border
        // is set up there.
        tp(steve, 40.5, 8.5);
        PlayerBorderManager.getInstance().initializePlayerBorder(steve);
        // Each row gives target x and z, then the expected x and z. x 48.7 becomes 47.5. x 31.0
        // becomes 32.5 while z 16.4 becomes 15.5. z -0.2 becomes 0.5. (47.9, 15.0) stays as it is,
        // being still inside the chunk. y stays 64 throughout.
        double[][] moves = {{48.7, 3.0, 47.5, 3.0}, {31.0, 16.4, 32.5, 15.5}, {40.0, -0.2, 40.0, 0.5}, {47.9, 15.0, 47.9, 15.0}};
        for (double[] move : moves) {
            tp(steve, move[0], move[1]);
            PlayerBorderManager.getInstance().enforcePlayerBorder(steve);
            assertEquals(move[2], steve.method_23317());
            assertEquals(move[3], steve.method_23321());
            assertEquals(64.0, steve.method_23318());
        }
        tp(steve, 8.5, 8.5);
        as(steve, "chunkchallenge start normal");
        tick(1);
        class_1297 mob = overworld().method_66347(tracked(overworld()).get(0));
        // A tracked mob moved to (-4, 30) is pulled back into chunk (0,0) at (0.5, 15.5) within
        // one tick.
        tp(mob, -4.0, 30.0);
        tick(1);
        assertEquals(0.5, mob.method_23317());
        assertEquals(15.5, mob.method_23321());
    }

    @Test
    void spawnsFollowDifficultyAndChunkNumber() {
        server.join("Steve", 4);
        class_1923 chunk = new class_1923(0, 0);
        for (int i = 0; i < 20; i++) {
            for (int chunkNumber = 1; chunkNumber <= 3; chunkNumber++) {
                // Easy spawns exactly one mob, named in FRIENDLY, for chunks 1 to 3. Normal and
                // true_random each spawn one at chunk 7.
                List<class_1297> easy = MobSpawner.spawnMobsForDifficulty(overworld(), chunk, Difficulty.EASY, chunkNumber);
                assertEquals(1, easy.size());
                assertTrue(FRIENDLY.contains(easy.get(0).method_5864().method_5897().getString()));
            }
            assertEquals(1, MobSpawner.spawnMobsForDifficulty(overworld(), chunk, Difficulty.NORMAL, 7).size());
            assertEquals(1, MobSpawner.spawnMobsForDifficulty(overworld(), chunk, Difficulty.TRUE_RANDOM, 7).size());
            // Hard spawns between one and five mobs at chunk 7, each standing in the chunk and
            // glowing first.
            List<class_1297> hard = MobSpawner.spawnMobsForDifficulty(overworld(), chunk, Difficulty.HARD, 7);
            assertTrue(hard.size() >= 1 && hard.size() <= 5);
            for (class_1297 mob : hard) {
                assertEquals(chunk, mob.method_31476());
                assertEquals("glowing", ((class_1309) mob).effects().get(0).effect());
            }
        }
    }

    @Test
    void onlyTheWordLootInAnyCaseEnablesLoot() {
        class_3222 steve = server.join("Steve", 4);
        // Only the exact word loot, in any case, turns loot on: LOOT and Loot do, noloot and lots
        // do not. Stop runs between rounds so that each start is accepted.
        for (String word : List.of("LOOT", "noloot", "Loot", "lots")) {
            as(steve, "chunkchallenge start hard " + word);
            assertEquals(word.equalsIgnoreCase("loot"), ChallengeManager.getInstance().isLootSystemEnabled(), word);
            as(steve, "chunkchallenge stop");
        }
    }

    @Test
    void eachLevelSeesOnlyTheCommandsItMayRun() {
        // Levels 0 and 1 see only help. Level 2 adds start, stop and status. Levels 3 and 4 add
        // admin. The order is the order of registration.
        List<List<String>> expected = List.of(List.of("help"), List.of("help"), List.of("help", "start", "stop", "status"),
                List.of("help", "start", "stop", "status", "admin"), List.of("help", "start", "stop", "status", "admin"));
        for (int level = 0; level <= 4; level++) {
            class_3222 player = server.join("Player" + level, level);
            assertEquals(expected.get(level), server.dispatcher().suggest("chunkchallenge ", player.commandSource()));
        }
    }
}
