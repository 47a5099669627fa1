/*
 * Drives the mod end to end through the test server: each test joins players at a permission
 * level, runs chunkchallenge commands as them or as the console, advances ticks, then checks
 * printed lines, world contents and ChallengeManager state. Printed lines pile up in out, and saw
 * matches them by prefix, so a test clears out before a step whose message already appeared
 * earlier. Most tests begin with steveInChallenge, which leaves Steve in chunk (0,0) with its
 * first mob spawned after one tick. enterChunk and clearChunk then carry him through later chunks.
 */
package com.zenvivia.chunkchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** One test for each job that shared/jobs.md lists, in its order. */
class JobsTest extends ServerTest {

    @Test
    void loadRegistersTheCommandAndEveryListener() {
        // An empty line makes suggest list the visible root literals, so finding chunkchallenge
        // there proves the command was registered.
        assertTrue(server.dispatcher().suggest("", server.consoleSource()).contains("chunkchallenge"));
        for (var event : List.of(ServerTickEvents.END_SERVER_TICK, ServerPlayConnectionEvents.JOIN,
                ServerPlayConnectionEvents.DISCONNECT, ServerLivingEntityEvents.ALLOW_DEATH,
                ServerLivingEntityEvents.MOB_CONVERSION, ServerLifecycleEvents.SERVER_STOPPED)) {
            // Each of these six events must hold exactly one listener, so a duplicate registration
            // fails here.
            assertEquals(1, event.listeners().size());
        }
        // AFTER_DEATH is the one event expected to carry two listeners after loading.
        assertEquals(2, ServerLivingEntityEvents.AFTER_DEATH.listeners().size());
    }

    @Test
    void helpAnswersEveryLevel() {
        // Alex is level 0, the lowest, and still gets the help text with all four difficulty
        // words.
        as(server.join("Alex", 0), "chunkchallenge help");
        assertTrue(saw("[Alex] Chunk Challenge Commands: | - /chunkchallenge start [easy|normal|hard|true_random]"));
    }

    @Test
    void startSetsDifficultyLootAndBorderOnce() {
        as(server.join("Alex", 0), "chunkchallenge start");
        // Level 0 cannot see start, so the line is rejected as unknown rather than refused with a
        // message.
        assertTrue(saw("[Alex] error: Unknown or incomplete command"));
        class_3222 steve = server.join("Steve", 4);
        // With no words, start falls back to normal difficulty with loot on.
        as(steve, "chunkchallenge start");
        assertTrue(saw("[Steve] Chunk Challenge started with difficulty: normal with loot rewards!"));
        // Chunk (0,0) covers x and z from 0 to 15, so the border is centred at 8.0 8.0 with size
        // 16.0.
        assertTrue(saw("[Steve] border: center 8.0 8.0, size 16.0"));
        // A second start while one is active is refused, and the checks below prove its hard and
        // noloot words changed nothing.
        as(steve, "chunkchallenge start hard noloot");
        assertTrue(saw("[Steve] Challenge is already active!"));
        assertEquals(Difficulty.NORMAL, ChallengeManager.getInstance().getDifficulty());
        assertTrue(ChallengeManager.getInstance().isLootSystemEnabled());
    }

    @Test
    void aChunkIsRebuiltGetsMobsAndHoldsItsPlayerAndMobs() {
        class_3222 steve = steveInChallenge("normal");
        assertTrue(saw("[Steve] Chunk #1 started!"));
        assertTrue(saw("[Steve] 1 mob spawned!"));
        // The block read at (1,0,2) serves as the chunk's fill. The loop checks column (15,15)
        // against it at y = -63, -54, ..., 63, fifteen levels up to the top of the rebuilt range.
        class_2248 block = overworld().method_8320(new class_2338(1, 0, 2)).method_26204();
        for (int y = -63; y <= 63; y += 9) {
            assertEquals(block, overworld().method_8320(new class_2338(15, y, 15)).method_26204());
        }
        // The lowest level, y = -64, is expected to hold class_2246.field_9987 instead of the
        // fill.
        assertEquals(class_2246.field_9987, overworld().method_8320(new class_2338(3, -64, 3)).method_26204());
        // y = 64 lies above the rebuilt range and must answer method_26215 true.
        assertTrue(overworld().method_8320(new class_2338(0, 64, 0)).method_26215());
        List<UUID> mobs = tracked(overworld());
        assertEquals(1, mobs.size());
        class_1309 mob = (class_1309) overworld().method_66347(mobs.get(0));
        assertEquals("glowing", mob.effects().get(0).effect());

        // Steve goes to x = 20.3 in chunk (1,0) and the mob to z = -3.2 in chunk (0,-1). One tick
        // pulls both back half a block inside chunk (0,0), to x = 15.5 and z = 0.5.
        tp(steve, 20.3, 8.5);
        tp(mob, 8.5, -3.2);
        tick(1);
        assertEquals(15.5, steve.method_23317());
        assertEquals(0.5, mob.method_23321());
        // Twenty ticks outlast the chunk-switch wait, so the missing Chunk #2 line shows that the
        // uncleared chunk, not the wait, keeps Steve in.
        tick(20);
        tp(steve, 20.3, 8.5);
        tick(1);
        assertFalse(saw("[Steve] Chunk #2 started!"));

        // Once its mob is dead, moving to chunk (1,0) starts chunk 2 and records (1,0) as his last
        // chunk.
        clearChunk(steve);
        enterChunk(steve, 1);
        assertTrue(saw("[Steve] Chunk #2 started!"));
        assertEquals(new class_1923(1, 0), ChallengeManager.getInstance().getPlayerLastChunk(steve));
    }

    /** Plays normal chunks until the fifth is cleared, which earns a reward. */
    private class_3222 earnReward() {
        // Chunk k is entered at chunk x = k - 1, and the reward line is checked absent before each
        // clear. So clears one to four earn nothing, and only the fifth, checked by the callers,
        // may earn a reward.
        class_3222 steve = steveInChallenge("normal loot");
        for (int chunk = 1; chunk <= 5; chunk++) {
            if (chunk > 1) enterChunk(steve, chunk - 1);
            assertFalse(saw("[Steve] ✦ Reward chest incoming!"));
            clearChunk(steve);
        }
        return steve;
    }

    @Test
    void killingTheLastMobClearsTheChunkAndCountsRewards() {
        // After the fifth normal clear the chunk counts as cleared, the border opens to 6.0E7 and
        // a reward is announced.
        earnReward();
        assertTrue(saw("[Steve] ✓ Chunk cleared!"));
        assertTrue(saw("[Steve] border size: 6.0E7"));
        assertTrue(saw("[Steve] ✦ Reward chest incoming!"));
    }

    @Test
    void aPendingRewardPutsAFilledChestInTheNextChunk() {
        class_3222 steve = earnReward();
        // Entering chunk (5,0), which spans x 80 to 95, delivers the pending reward. The scan
        // takes the first method_8321 hit in that chunk between y = 32 and 80.
        enterChunk(steve, 5);
        assertTrue(saw("[Steve] ✦ Reward chest spawned nearby!"));
        Object chest = null;
        for (int x = 80; x < 96 && chest == null; x++) {
            for (int z = 0; z < 16 && chest == null; z++) {
                for (int y = 32; y <= 80 && chest == null; y++) {
                    chest = overworld().method_8321(new class_2338(x, y, z));
                }
            }
        }
        assertNotNull(chest);
        // The chest's string form is read as its contents, as in RulesTest.chestItems, so it must
        // not be empty.
        assertFalse(chest.toString().isEmpty());

        clearChunk(steve);
        // The reward is set pending by hand, and a class_2246.field_10340 is placed at y = 300 in
        // chunk (6,0), which spans x 96 to 111.
        ChallengeManager.getInstance().setPendingReward(steve);
        overworld().method_8501(new class_2338(102, 300, 5), class_2246.field_10340.method_9564());
        steve.method_48105(overworld(), 104.5, 400, 8.5, java.util.Set.of(), 0, 0, false);
        // Steve arrives at y = 400 and the 21-tick wait passes. The chest then stands at
        // (102,301,5), directly on that block and far above the band searched earlier.
        tick(21);
        assertNotNull(overworld().method_8321(new class_2338(102, 301, 5)));
    }

    @Test
    void aMobGoneWithoutDyingIsSweptAndClearsItsChunk() {
        class_3222 steve = steveInChallenge("normal");
        // The mob goes through method_31472, with no death. Within ten ticks it still drops out of
        // tracking, and its chunk counts as cleared.
        overworld().method_66347(tracked(overworld()).get(0)).method_31472();
        tick(10);
        assertTrue(tracked(overworld()).isEmpty());
        assertTrue(saw("[Steve] ✓ Chunk cleared!"));
        enterChunk(steve, 1);
        // The second sweep runs while Steve is logged out, showing it also works with no player
        // online.
        server.leave(steve);
        overworld().method_66347(tracked(overworld()).get(0)).method_31472();
        tick(10);
        assertTrue(tracked(overworld()).isEmpty());
    }

    @Test
    void aConvertedMobIsTrackedInItsChunkAndGlows() {
        steveInChallenge("normal");
        class_1308 mob = (class_1308) overworld().method_66347(tracked(overworld()).get(0));
        // The converted entity's UUID replaces the old one in the list for chunk (0,0) instead of
        // being added to it, and the new entity keeps the glowing effect.
        class_1308 converted = server.convert(mob, class_1299.field_6051);
        assertEquals(List.of(converted.method_5667()),
                ChallengeManager.getInstance().getChunkMobs(overworld(), new class_1923(0, 0)));
        assertEquals("glowing", converted.effects().get(0).effect());
    }

    @Test
    void aPlayerDeathResetsTheChallenge() {
        class_3222 steve = steveInChallenge("normal");
        UUID mob = tracked(overworld()).get(0);
        // A death resets the challenge: a reset line is printed, the border opens to 6.0E7, the
        // tracked mob is gone and the challenge is inactive.
        server.kill(steve);
        assertTrue(saw("[Steve] Challenge reset due to death."));
        assertTrue(saw("[Steve] border size: 6.0E7"));
        assertNull(overworld().method_66347(mob));
        assertFalse(ChallengeManager.getInstance().isChallengeActive());

        class_3218 nether = server.world("the_nether");
        // The second round runs in the_nether to show that a death also removes tracked mobs in
        // the player's own world, not only in the overworld.
        steve.method_48105(nether, 8.5, 64, 8.5, java.util.Set.of(), 0, 0, false);
        as(steve, "chunkchallenge start normal");
        tick(21);
        mob = tracked(nether).get(0);
        server.kill(steve);
        assertNull(nether.method_66347(mob));
    }

    @Test
    void stopEndsAnActiveChallengeOnly() {
        class_3222 steve = steveInChallenge("normal");
        // The first stop ends the challenge and opens the border. The second stop finds nothing
        // active.
        as(steve, "chunkchallenge stop");
        assertTrue(saw("[Steve] Chunk Challenge stopped!"));
        assertTrue(saw("[Steve] border size: 6.0E7"));
        as(steve, "chunkchallenge stop");
        assertTrue(saw("[Steve] Challenge is not active!"));
    }

    @Test
    void statusShowsStateAndTrackedMobs() {
        steveInChallenge("hard noloot");
        // Every tracked mob is removed before status runs. The report must show border size 16.0,
        // and its last printed line must list a mob at chunk (0, 0) as Dead/Missing.
        tracked(overworld()).forEach(uuid -> overworld().method_66347(uuid).method_31472());
        console("chunkchallenge status");
        assertTrue(saw("[console] Chunk Challenge Status: | Challenge Active: Yes | Difficulty: hard | "
                + "Borders Enabled: Yes | Loot System: Disabled | Border Size: 16.0 | Tracked Mobs: | "));
        assertTrue(out.get(out.size() - 1).contains(" at chunk (0, 0) - Dead/Missing"));
    }

    @Test
    void adminResetNeedsLevelThree() {
        steveInChallenge("hard");
        int mobs = tracked(overworld()).size();
        // Level 2 cannot see admin, which needs level 3, so the line is unknown. The console can
        // run it, and it reports the mob count taken beforehand.
        as(server.join("Alex", 2), "chunkchallenge admin reset");
        assertTrue(saw("[Alex] error: Unknown or incomplete command"));
        console("chunkchallenge admin reset");
        assertTrue(saw("[console] Challenge reset! Removed " + mobs + " mob(s) and disabled all borders."));
        assertFalse(ChallengeManager.getInstance().isChallengeActive(overworld()));
    }

    @Test
    void adminSpawnmobTracksAMobInThePlayersChunk() {
        class_3222 steve = server.join("Steve", 4);
        // One tick after joining, with no challenge running, spawnmob still tracks a mob for
        // Steve's chunk (0,0), and the mob itself stands in that chunk.
        tick(1);
        as(steve, "chunkchallenge admin spawnmob");
        assertTrue(saw("[Steve] Spawned a random mob in the current chunk!"));
        UUID mob = ChallengeManager.getInstance().getChunkMob(overworld(), new class_1923(0, 0));
        assertEquals(new class_1923(0, 0), overworld().method_66347(mob).method_31476());
        // The console has no position, so the player-only admin commands refuse it.
        console("chunkchallenge admin spawnmob");
        assertTrue(saw("[console] Only players can use this command!"));
    }

    @Test
    void adminReplaceblocksRebuildsThePlayersChunk() {
        as(server.join("Steve", 4), "chunkchallenge admin replaceblocks");
        assertTrue(saw("[Steve] Blocks replaced in current chunk!"));
        // Replaceblocks works without a challenge. The fill read at (0,10,0) must reach (15,63,9),
        // y = 64 must stay method_26215, and x = 16, in chunk (1,0), must keep
        // class_2246.field_10340.
        class_2248 block = overworld().method_8320(new class_2338(0, 10, 0)).method_26204();
        assertEquals(block, overworld().method_8320(new class_2338(15, 63, 9)).method_26204());
        assertTrue(overworld().method_8320(new class_2338(0, 64, 0)).method_26215());
        assertEquals(class_2246.field_10340, overworld().method_8320(new class_2338(16, 10, 0)).method_26204());
        console("chunkchallenge admin replaceblocks");
        assertTrue(saw("[console] Only players can use this command!"));
    }

    @Test
    void adminKillmobsDiscardsTrackedMobsAndClearsChunks() {
        steveInChallenge("normal");
        UUID mob = tracked(overworld()).get(0);
        // With one normal mob tracked, killmobs reports 1, removes the mob and clears the chunk.
        console("chunkchallenge admin killmobs");
        assertTrue(saw("[console] Killed 1 tracked mob(s) in the current world!"));
        assertNull(overworld().method_66347(mob));
        assertTrue(saw("[Steve] ✓ Chunk cleared!"));
    }

    @Test
    void adminBorderDisableStopsClampingAndEnableBringsItBack() {
        class_3222 steve = steveInChallenge("normal");
        // Disabling borders opens Steve's border and stops the clamp, so x = 20.5 survives a tick.
        console("chunkchallenge admin border disable");
        assertTrue(saw("[Steve] border size: 6.0E7"));
        tp(steve, 20.5, 8.5);
        tick(1);
        assertEquals(20.5, steve.method_23317());
        tp(steve, 8.5, 8.5);
        // out is cleared so that the border line checked next must come from enable and not from
        // the start of the challenge.
        out.clear();
        console("chunkchallenge admin border enable");
        assertTrue(saw("[Steve] border: center 8.0 8.0, size 16.0"));
        tp(steve, 20.5, 8.5);
        tick(1);
        // With borders back on, the same move is pulled back to 15.5.
        assertEquals(15.5, steve.method_23317());
    }

    @Test
    void aJoiningPlayerGetsTheBorderOfHisLastChunkBack() {
        class_3222 steve = steveInChallenge("normal");
        // Rejoining in an uncleared chunk sends the 16.0 size and the 8.0 8.0 centre as two
        // separate lines.
        server.leave(steve);
        out.clear();
        steve = server.join("Steve", 4);
        assertTrue(saw("[Steve] border size: 16.0"));
        assertTrue(saw("[Steve] border centre: 8.0 8.0"));
        // Even after the chunk is cleared, rejoining restores the border of chunk (0,0), this time
        // as one combined line.
        clearChunk(steve);
        server.leave(steve);
        out.clear();
        server.join("Steve", 4);
        assertTrue(saw("[Steve] border: center 8.0 8.0, size 16.0"));
    }

    @Test
    void aDimensionChangeCarriesTheChallengeAndStartsTheChunkThere() {
        class_3222 steve = steveInChallenge("hard");
        // Twenty ticks first pass the chunk-switch wait, as enterChunk does with 21.
        tick(20);
        class_3218 nether = server.world("the_nether");
        steve.method_48105(nether, 8.5, 64, 8.5, java.util.Set.of(), 0, 0, false);
        tick(1);
        // Chunk (0,0) of the_nether counts as chunk 2 although chunk 1 was not cleared. The
        // challenge and its hard difficulty now hold there, with at least one live tracked mob.
        assertTrue(saw("[Steve] Chunk #2 started!"));
        assertTrue(ChallengeManager.getInstance().isChallengeActive(nether));
        assertEquals(Difficulty.HARD, ChallengeManager.getInstance().getDifficulty(nether));
        assertFalse(tracked(nether).stream().filter(uuid -> nether.method_66347(uuid) != null).toList().isEmpty());
    }

    @Test
    void savedStateComesBackAfterARestart() {
        class_3222 steve = steveInChallenge("hard");
        List<UUID> mobs = tracked(overworld());
        // Borders are disabled before the stop so that the restart can prove this flag was saved
        // too.
        console("chunkchallenge admin border disable");
        server.stop();
        // The new server reuses the same folder, so only saved state carries over.
        server = new MinecraftServer(folder, out::add);
        out.clear();
        console("chunkchallenge status");
        assertTrue(saw("[console] Chunk Challenge Status: | Challenge Active: Yes | Difficulty: hard | Borders Enabled: No"));
        // Every mob tracked before the stop must show as Dead/Missing afterwards. Splitting with
        // limit -1 gives n + 1 pieces for n hits, so three mobs give four pieces, which counts as
        // 3.
        assertEquals(mobs.size(), out.get(0).split("Dead/Missing", -1).length - 1);
        steve = server.join("Steve", 4);
        tick(1);
        assertEquals(new class_1923(0, 0), ChallengeManager.getInstance().getPlayerLastChunk(steve));
        // With borders off, Steve can walk into chunk (1,0), and the Chunk #2 line proves the
        // saved chunk count of 1 came back.
        enterChunk(steve, 1);
        assertTrue(saw("[Steve] Chunk #2 started!"));
    }

    @Test
    void suggestionsOfferDifficultiesThenLootWords() {
        MinecraftServer s = server;
        // A trailing space asks for the next word. The first list is the four difficulty words in
        // this order, and after one of them come the two loot words.
        assertEquals(List.of("easy", "normal", "hard", "true_random"),
                s.dispatcher().suggest("chunkchallenge start ", s.consoleSource()));
        assertEquals(List.of("loot", "noloot"), s.dispatcher().suggest("chunkchallenge start hard ", s.consoleSource()));
    }

    @Test
    void theBarrierRingGoesUpOnFreeSpotsAndComesDown() {
        class_1923 chunk = new class_1923(0, 0);
        // A class_2246.field_10033 placed at (-1,70,3) sits where the ring would go, to test that
        // occupied spots are kept.
        overworld().method_8501(new class_2338(-1, 70, 3), class_2246.field_10033.method_9564());
        ChunkBorderHandler.createChunkBorder(overworld(), chunk);
        // The ring stands one block outside chunk (0,0), at an x or z of -1 or 16, including the
        // corner (16,16), and reaches y = 319. The existing class_2246.field_10219 at (-1,63,5)
        // stays, and (0,64,1) inside the chunk is untouched.
        for (class_2338 pos : List.of(new class_2338(-1, 64, 1), new class_2338(16, 319, 16), new class_2338(7, 100, -1))) {
            assertEquals(class_2246.field_10499, overworld().method_8320(pos).method_26204());
        }
        assertEquals(class_2246.field_10219, overworld().method_8320(new class_2338(-1, 63, 5)).method_26204());
        assertTrue(overworld().method_8320(new class_2338(0, 64, 1)).method_26215());
        // Removal empties the ring positions but leaves the pre-placed block at (-1,70,3).
        ChunkBorderHandler.removeChunkBorder(overworld(), chunk);
        assertTrue(overworld().method_8320(new class_2338(-1, 64, 1)).method_26215());
        assertTrue(overworld().method_8320(new class_2338(16, 319, 16)).method_26215());
        assertEquals(class_2246.field_10033, overworld().method_8320(new class_2338(-1, 70, 3)).method_26204());
    }
}
