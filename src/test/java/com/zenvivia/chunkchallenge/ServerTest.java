package com.zenvivia.chunkchallenge;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Loads the mod once through fabric.mod.json, as the console does, and runs each test on a new
 * stand-in server in a temporary world folder. Stopping the server clears the mod's manager.
 */
abstract class ServerTest {
    static {
        try {
            Console.loadMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @TempDir
    Path folder;
    final List<String> out = new ArrayList<>();
    MinecraftServer server;

    @BeforeEach
    void startServer() {
        server = new MinecraftServer(folder, out::add);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    class_3218 overworld() {
        return server.method_30002();
    }

    void as(class_3222 player, String command) {
        server.execute(player.commandSource(), command);
    }

    void console(String command) {
        server.execute(server.consoleSource(), command);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Whether a printed line starts with this text, e.g. "[Steve] Chunk #1 started!". */
    boolean saw(String start) {
        return out.stream().anyMatch(line -> line.startsWith(start));
    }

    void tp(class_1297 entity, double x, double z) {
        entity.method_48105((class_3218) entity.method_73183(), x, 64, z, Set.of(), 0, 0, false);
    }

    /** Steve, level 4, with a challenge started on the words given, in his first chunk. */
    class_3222 steveInChallenge(String words) {
        class_3222 steve = server.join("Steve", 4);
        as(steve, "chunkchallenge start " + words);
        tick(1);
        return steve;
    }

    List<UUID> tracked(class_3218 world) {
        return ChallengeManager.getInstance().getAllChunkMobs(world).values().stream().flatMap(List::stream).toList();
    }

    /** Kills every tracked mob of the player's chunk. */
    void clearChunk(class_3222 player) {
        class_3218 world = player.method_51469();
        for (UUID uuid : ChallengeManager.getInstance().getChunkMobs(world, player.method_31476())) {
            if (world.method_66347(uuid) != null) server.kill((class_1309) world.method_66347(uuid));
        }
    }

    /** Moves the player into chunk (x, 0) and waits out the chunk-switch cooldown. */
    void enterChunk(class_3222 player, int chunkX) {
        tp(player, chunkX * 16 + 8.5, 8.5);
        tick(21);
    }
}
