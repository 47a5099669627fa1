/*
 * Builds the Brigadier tree for /chunkchallenge and runs each subcommand against the challenge's
 * shared state. Each handler loads the per-world ChunkChallengeState through getOrCreate, changes
 * it, and copies the same change into the ChallengeManager singleton so the two stay in step.
 * Border changes go through PlayerBorderManager, mostly only for players whose world is the same
 * object as the command source's world. The status and killmobs handlers walk the state's map from
 * chunk position to tracked mob UUIDs and look each UUID up in the world. Handlers return 1 when
 * they act and 0 when they refuse, which is the result Brigadier reports for the command.
 */
package com.zenvivia.chunkchallenge.command;

import com.zenvivia.chunkchallenge.BlockReplacer;
import com.zenvivia.chunkchallenge.ChallengeManager;
import com.zenvivia.chunkchallenge.ChunkChallengeMod;
import com.zenvivia.chunkchallenge.ChunkChallengeState;
import com.zenvivia.chunkchallenge.Difficulty;
import com.zenvivia.chunkchallenge.LootRewardHandler;
import com.zenvivia.chunkchallenge.MobSpawner;
import com.zenvivia.chunkchallenge.PlayerBorderManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Holds no fields; register is the only entry point, and every handler is a static method
 * reference that Brigadier calls with the parsed context.
 */
public class ChunkChallengeCommand {

    /**
     * Checks if the command source has at least the specified OP permission level
     * @param source The command source
     * @param level The required permission level (1-4)
     * @return true if the source has at least the specified level
     */
    private static boolean hasOpLevel(class_2168 source, int level) {
        // Turns the numeric level into a permission requirement and asks the source's permission
        // set whether it meets it. The requires predicates below call this, so a source below the
        // level can neither see nor run that branch.
        return source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(level)));
    }

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 registryAccess,
                                class_2170.class_5364 environment) {

        // The root literal has no requires of its own, so help is open to everyone, while start,
        // stop and status each check level 2. The level 3 check on the admin literal covers every
        // command nested under it.
        dispatcher.register(class_2170.method_9247("chunkchallenge")
                // === PUBLIC COMMANDS (everyone can use help; start/stop/status need OP level 2) ===

                // /chunkchallenge help - Show help menu (everyone)
                .then(class_2170.method_9247("help")
                        .executes(ChunkChallengeCommand::help))

                // /chunkchallenge start  - Start challenge with default difficulty (OP only)
                .then(class_2170.method_9247("start")
                        .requires(source -> hasOpLevel(source, 2))
                        .executes(ChunkChallengeCommand::startChallenge)
                        // /chunkchallenge start <difficulty> - Start challenge with difficulty (OP only)
                        .then(class_2170.method_9244("difficulty", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    // These are only suggestions; StringArgumentType.word()
                                    // accepts any single word, so unlisted values still reach
                                    // Difficulty.fromString.
                                    builder.suggest("easy");
                                    builder.suggest("normal");
                                    builder.suggest("hard");
                                    builder.suggest("true_random");
                                    return builder.buildFuture();
                                })
                                .executes(ChunkChallengeCommand::startChallengeWithDifficulty)
                                // /chunkchallenge start <difficulty> <loot> - Start with loot option (OP only)
                                .then(class_2170.method_9244("loot", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // Only the literal "loot" turns rewards on; "noloot"
                                            // or any other word turns them off (see
                                            // startChallengeWithDifficultyAndLoot).
                                            builder.suggest("loot");
                                            builder.suggest("noloot");
                                            return builder.buildFuture();
                                        })
                                        .executes(ChunkChallengeCommand::startChallengeWithDifficultyAndLoot))))

                // /chunkchallenge stop - Stop the challenge (OP only)
                .then(class_2170.method_9247("stop")
                        .requires(source -> hasOpLevel(source, 2))
                        .executes(ChunkChallengeCommand::stopChallenge))

                // /chunkchallenge status - Show challenge status (OP only)
                .then(class_2170.method_9247("status")
                        .requires(source -> hasOpLevel(source, 2))
                        .executes(ChunkChallengeCommand::status))

                // === ADMIN COMMANDS (OP level 3+) ===
                .then(class_2170.method_9247("admin")
                        .requires(source -> hasOpLevel(source, 3))

                        // /chunkchallenge admin reset - Reset all mobs and disable all chunk borders
                        .then(class_2170.method_9247("reset")
                                .executes(ChunkChallengeCommand::resetChallenge))

                        // /chunkchallenge admin spawnmob - Spawn a random mob in the current chunk
                        .then(class_2170.method_9247("spawnmob")
                                .executes(ChunkChallengeCommand::spawnMob))

                        // /chunkchallenge admin replaceblocks - Replace blocks in current chunk
                        .then(class_2170.method_9247("replaceblocks")
                                .executes(ChunkChallengeCommand::replaceBlocks))

                        // /chunkchallenge admin killmobs - Kill all tracked challenge mobs in the world
                        .then(class_2170.method_9247("killmobs")
                                .executes(ChunkChallengeCommand::killMobs))

                        // /chunkchallenge admin border enable/disable
                        .then(class_2170.method_9247("border")
                                .then(class_2170.method_9247("enable")
                                        .executes(ChunkChallengeCommand::enableBorder))
                                .then(class_2170.method_9247("disable")
                                        .executes(ChunkChallengeCommand::disableBorder))))
        );
    }

    /**
     * Shows help menu with all available commands
     */
    private static int help(CommandContext<class_2168> context) {
        // Plain text reply that reads no state, so it works whether or not a challenge is running.
        context.getSource().method_9226(() -> class_2561.method_43470(
                "§eChunk Challenge Commands:\n" +
                        "§7- §f/chunkchallenge start [easy|normal|hard|true_random] [loot|noloot]\n" +
                        "§7- §f/chunkchallenge stop\n" +
                        "§7- §f/chunkchallenge status\n\n" +
                        "§8Admin commands are available under /chunkchallenge admin"), false);
        // Returns 1 so Brigadier counts the help request as a success.
        return 1;
    }

    /**
     * Starts the challenge with default difficulty (Normal) and loot system enabled
     */
    private static int startChallenge(CommandContext<class_2168> context) {
        // The bare start uses NORMAL difficulty with loot on; the two argument-taking variants
        // only change these two values before the same shared path.
        return startChallengeWithOptions(context, Difficulty.NORMAL, true);
    }

    /**
     * Starts the challenge with specified difficulty and loot system enabled
     */
    private static int startChallengeWithDifficulty(CommandContext<class_2168> context) {
        String difficultyStr = StringArgumentType.getString(context, "difficulty");
        // Whatever fromString returns for an unrecognized word is passed on unchecked, since the
        // argument type allows any word.
        Difficulty difficulty = Difficulty.fromString(difficultyStr);
        return startChallengeWithOptions(context, difficulty, true);
    }

    /**
     * Starts the challenge with specified difficulty and loot system option
     */
    private static int startChallengeWithDifficultyAndLoot(CommandContext<class_2168> context) {
        String difficultyStr = StringArgumentType.getString(context, "difficulty");
        String lootStr = StringArgumentType.getString(context, "loot");

        Difficulty difficulty = Difficulty.fromString(difficultyStr);
        // Case-insensitive, so "LOOT" enables rewards too; every other string, including "noloot",
        // yields false.
        boolean lootEnabled = "loot".equalsIgnoreCase(lootStr);

        return startChallengeWithOptions(context, difficulty, lootEnabled);
    }

    /**
     * Common method to start challenge with all options
     */
    private static int startChallengeWithOptions(CommandContext<class_2168> context,
                                                  Difficulty difficulty,
                                                  boolean lootEnabled) {
        MinecraftServer server = context.getSource().method_9211();
        class_3218 world = context.getSource().method_9225();
        // Loads or creates the state for the source's own world, so a challenge started in one
        // dimension does not mark the others active.
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);

        // Refuses a second start before touching any state, so difficulty and loot settings of a
        // running challenge are not overwritten.
        if (state.isChallengeActive()) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cChallenge is already active!"), false);
            return 0;
        }

        // Set difficulty
        state.setDifficulty(difficulty);

        // Start the challenge
        state.setChallengeActive(true);
        ChallengeManager manager = ChallengeManager.getInstance();
        // The manager is given the server here, and killMobs later reads it back through getServer
        // to reach the player list.
        manager.setServer(server);
        manager.setDifficulty(world, difficulty);
        // The loot flag is stored only on the manager and not in ChunkChallengeState, and status
        // reads it from the manager.
        manager.setLootSystemEnabled(lootEnabled);

        manager.setChallengeActive(world, true);

        // Enable borders when challenge starts
        if (state.areBordersEnabled()) {
            server.method_3760().method_14571().forEach(player -> {
                // Reference equality keeps players in other dimensions out of this world's
                // borders.
                if (player.method_51469() == world) {
                    PlayerBorderManager.getInstance().initializePlayerBorder(player);
                }
            });
        }

        String lootStatus = lootEnabled ? " with loot rewards" : " without loot rewards";
        context.getSource().method_9226(() -> class_2561.method_43470(
                "§aChunk Challenge started with difficulty: §e" + difficulty.getName() + lootStatus + "§a!"), true);

        return 1;
    }

    /**
     * Stops the challenge
     */
    private static int stopChallenge(CommandContext<class_2168> context) {
        MinecraftServer server = context.getSource().method_9211();
        class_3218 world = context.getSource().method_9225();
        // Uses the same per-world state as start, so a stop in a different world from the start
        // reports that no challenge is active.
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);

        if (!state.isChallengeActive()) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cChallenge is not active!"), false);
            return 0;
        }

        // The state and the manager are both switched off so later checks against either one see
        // the challenge as stopped.
        state.setChallengeActive(false);
        ChallengeManager manager = ChallengeManager.getInstance();
        manager.setChallengeActive(world, false);

        // Disable borders when challenge stops
        server.method_3760().method_14571().forEach(player -> {
            if (player.method_51469() == world) {
                PlayerBorderManager.getInstance().resetPlayerBorder(player);
            }
        });
        // Called with no player or world, after the per-player resets in this world.
        PlayerBorderManager.getInstance().clearAllBorders();

        context.getSource().method_9226(() -> class_2561.method_43470("§aChunk Challenge stopped!"), true);
        return 1;
    }

    /**
     * Shows the current status of the chunk borders, loot system, and challenge state
     */
    private static int status(CommandContext<class_2168> context) {
        MinecraftServer server = context.getSource().method_9211();
        class_3218 world = context.getSource().method_9225();
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);

        boolean enabled = state.areBordersEnabled();
        boolean active = state.isChallengeActive();
        // Difficulty comes from the persisted state, while the loot flag and border size come from
        // the singletons, so the report mixes per-world and server-wide values.
        String difficultyName = state.getDifficulty().getName();

        ChallengeManager manager = ChallengeManager.getInstance();
        boolean lootEnabled = manager.isLootSystemEnabled();
        double size = PlayerBorderManager.getInstance().getBorderSize();

        // Count total mobs across all chunks and get detailed mob info
        Map<class_1923, List<UUID>> allMobs = state.getAllChunkMobs();
        int totalMobs = 0;

        StringBuilder mobsInfo = new StringBuilder();
        // An empty map gives a single "None" line instead of the header with no entries under it.
        if (!allMobs.isEmpty()) {
            mobsInfo.append("\n§7Tracked Mobs:");
            for (Map.Entry<class_1923, List<UUID>> entry : allMobs.entrySet()) {
                class_1923 chunk = entry.getKey();
                List<UUID> mobUuids = entry.getValue();
                totalMobs += mobUuids.size();

                for (UUID mobUuid : mobUuids) {
                    // Looks the UUID up in the source's world only; a mob that is gone or in
                    // another world yields null and is listed as "Unknown" with "Dead/Missing".
                    class_1297 entity = world.method_66347(mobUuid);
                    String mobName = entity != null ? entity.method_5864().method_5897().getString() : "Unknown";
                    String mobStatus = entity != null ? "§aAlive" : "§cDead/Missing";
                    // Each entry prints the chunk's two coordinate fields, for example a mob
                    // tracked in chunk (3, -2) appears as "at chunk (3, -2)".
                    mobsInfo.append("\n  §7- §f").append(mobName)
                           .append(" §7at chunk (§f").append(chunk.field_9181)
                           .append("§7, §f").append(chunk.field_9180)
                           .append("§7) - ").append(mobStatus);
                }
            }
        } else {
            mobsInfo.append("\n§7Tracked Mobs: §fNone");
        }

        // The whole report is one message, with the mob lines added after the border size.
        context.getSource().method_9226(() -> class_2561.method_43470(
                "§eChunk Challenge Status:\n" +
                "§7Challenge Active: " + (active ? "§aYes" : "§cNo") + "\n" +
                "§7Difficulty: §f" + difficultyName + "\n" +
                "§7Borders Enabled: " + (enabled ? "§aYes" : "§cNo") + "\n" +
                "§7Loot System: " + (lootEnabled ? "§aEnabled" : "§cDisabled") + "\n" +
                "§7Border Size: §f" + size +
                mobsInfo.toString()), false);

        return 1;
    }

    /**
     * Enables chunk borders
     */
    private static int enableBorder(CommandContext<class_2168> context) {
        MinecraftServer server = context.getSource().method_9211();
        class_3218 world = context.getSource().method_9225();
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);

        // The flag is written to the persisted state first and then mirrored into the manager, the
        // same order start and stop use.
        state.setBordersEnabled(true);

        ChallengeManager manager = ChallengeManager.getInstance();
        manager.setBordersEnabled(world, true);

        // Enable borders for all players already in this world
        if (state.isChallengeActive()) {
            server.method_3760().method_14571().forEach(player -> {
                if (player.method_51469() == world) {
                    PlayerBorderManager.getInstance().initializePlayerBorder(player);
                }
            });
        }
        context.getSource().method_9226(() -> class_2561.method_43470("§aChunk borders enabled!"), true);
        return 1;
    }

    /**
     * Disables chunk borders
     */
    private static int disableBorder(CommandContext<class_2168> context) {
        MinecraftServer server = context.getSource().method_9211();
        class_3218 world = context.getSource().method_9225();
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);

        // The disabled flag also makes a later start skip border setup.
        state.setBordersEnabled(false);

        ChallengeManager manager = ChallengeManager.getInstance();
        manager.setBordersEnabled(world, false);

        // Disable borders for all players in this world
        server.method_3760().method_14571().forEach(player -> {
            if (player.method_51469() == world) {
                PlayerBorderManager.getInstance().resetPlayerBorder(player);
            }
        });

        context.getSource().method_9226(() -> class_2561.method_43470("§cChunk borders disabled!"), true);
        return 1;
    }

    /**
     * Spawns a random mob at the player's current chunk
     */
    private static int spawnMob(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        // The pattern match both rejects non-player sources, such as the console, and binds the
        // player whose chunk is used.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9226(() -> class_2561.method_43470("§cOnly players can use this command!"), false);
            return 0;
        }

        class_1923 chunkPos = player.method_31476();

        // The mob is spawned in the player's world, while the state lookup below uses the source's
        // world.
        class_1297 mob = MobSpawner.spawnRandomMob(player.method_51469(), chunkPos);

        // A null result means the spawner produced nothing, and nothing is recorded, so no UUID is
        // tracked for a mob that does not exist.
        if (mob != null) {
            // Store the spawned mob in challenge state and manager
            MinecraftServer server = source.method_9211();
            class_3218 world = source.method_9225();
            ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);
            // The UUID is stored in the per-world state, which status and killmobs read, and in
            // the manager, which also takes the player.
            state.setChunkMob(chunkPos, mob.method_5667());

            ChallengeManager manager = ChallengeManager.getInstance();
            manager.setChunkMob(player, chunkPos, mob.method_5667());

            source.method_9226(() -> class_2561.method_43470("§aSpawned a random mob in the current chunk!"), true);
            return 1;
        } else {
            source.method_9226(() -> class_2561.method_43470("§cFailed to spawn mob!"), false);
            return 0;
        }
    }

    /**
     * Replaces blocks in the current chunk
     */
    private static int replaceBlocks(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9226(() -> class_2561.method_43470("§cOnly players can use this command!"), false);
            return 0;
        }

        class_1923 chunkPos = player.method_31476();

        // Start replacing blocks
        source.method_9226(() -> class_2561.method_43470("§eReplacing blocks in current chunk... This may take a moment."), true);

        // The call runs inline, so the completion message below is sent only after it returns.
        BlockReplacer.replaceBlocksInChunk(player.method_51469(), chunkPos);

        source.method_9226(() -> class_2561.method_43470("§aBlocks replaced in current chunk!"), true);
        return 1;
    }

    /**
     * Resets the entire challenge - kills all mobs and disables all borders
     */
    private static int resetChallenge(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        ChallengeManager manager = ChallengeManager.getInstance();
        MinecraftServer server = source.method_9211();

        // Reset all challenge data
        int mobsRemoved = manager.resetChallenge(server.method_3738());

        // Reset borders for all players
        server.method_3760().method_14571().forEach(player -> {
            PlayerBorderManager.getInstance().resetPlayerBorder(player);
        });
        PlayerBorderManager.getInstance().clearAllBorders();

        // Stop challenge and re-enable the border setting for all worlds
        for (class_3218 world : server.method_3738()) {
            ChunkChallengeState state = ChunkChallengeState.getOrCreate(server, world);
            state.setChallengeActive(false);
            state.setBordersEnabled(true);
        }

        source.method_9226(() -> class_2561.method_43470(
                "§aChallenge reset! Removed " + mobsRemoved + " mob(s) and disabled all borders."), true);
        return 1;
    }

    /**
     * Kills all tracked challenge mobs in the current world
     */
    private static int killMobs(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        ChunkChallengeState state = ChunkChallengeState.getOrCreate(source.method_9211(), world);
        ChallengeManager manager = ChallengeManager.getInstance();

        // Get all tracked mobs
        Map<class_1923, List<UUID>> allMobs = state.getAllChunkMobs();
        int mobsKilled = 0;

        // Kill all tracked mobs
        for (Map.Entry<class_1923, List<UUID>> entry : allMobs.entrySet()) {
            List<UUID> mobUuids = entry.getValue();
            for (UUID mobUuid : mobUuids) {
                // Only UUIDs that resolve to an entity are acted on and counted, so mobsKilled can
                // be smaller than the number of tracked UUIDs.
                class_1297 entity = world.method_66347(mobUuid);
                if (entity != null) {
                    // Calls method_31472 on each entity that was found.
                    entity.method_31472();
                    mobsKilled++;
                }
            }
        }

        // Remove all tracked mobs
        for (class_1923 chunk : allMobs.keySet()) {
            state.removeChunkMob(chunk);
            // Remove barriers if borders are enabled
            if (manager.areBordersEnabled(world)) {
                ChunkChallengeMod.LOGGER.info("All challenge mobs in chunk " + chunk + " killed via command, removing barriers");
                manager.getServer().method_3760().method_14571().forEach(player -> {
                    // Only players standing in the cleared chunk at this moment get their border
                    // reset and the cleared message; players elsewhere keep theirs.
                    if (player.method_31476().equals(chunk)) {
                        PlayerBorderManager.getInstance().resetPlayerBorder(player);
                        player.method_7353(class_2561.method_43470("§a✓ Chunk cleared!"), false);
                        ChunkChallengeMod.LOGGER.info("Removed barrier for player " + player.method_5477().getString());

                        if (manager.isLootSystemEnabled()) {
                            // The player's chunk count from the manager and the manager's
                            // difficulty decide the reward, and the interval is fetched only for
                            // the log line.
                            int chunkCount = manager.getPlayerChunkCount(player);
                            if (LootRewardHandler.shouldReceiveReward(chunkCount, manager.getDifficulty())) {
                                // Marks a pending reward on the manager instead of giving items
                                // here; the chest itself is handled outside this method.
                                manager.setPendingReward(player);
                                int interval = LootRewardHandler.getRewardInterval(manager.getDifficulty());
                                player.method_7353(class_2561.method_43470("§6§l✦ Reward chest incoming!"), false);
                                ChunkChallengeMod.LOGGER.info("Player " + player.method_5477().getString() + " earned a reward at chunk " + chunkCount + " (every " + interval + " chunks)");
                            }
                        }
                    }
                });
            }
        }

        // The counter changes inside the loop, so an effectively final copy is needed before the
        // lambda can use it.
        int killed = mobsKilled;
        source.method_9226(() -> class_2561.method_43470(
                "§aKilled " + killed + " tracked mob(s) in the current world!"), true);
        return 1;
    }
}
