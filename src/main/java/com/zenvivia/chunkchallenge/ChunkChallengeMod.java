/*
 * Mod entry point that wires the event handlers and the command at initialization and clears the
 * challenge singleton whenever a server stops.
 */
package com.zenvivia.chunkchallenge;

import com.zenvivia.chunkchallenge.command.ChunkChallengeCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChunkChallengeMod implements ModInitializer {
    public static final String MOD_ID = "chunkchallenge";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Chunk Challenge!");
        
        // Register event handlers
        ChunkEventHandler.register();
        MobDeathHandler.register();
        PlayerDeathHandler.register();
        
        // Register command
        CommandRegistrationCallback.EVENT.register(ChunkChallengeCommand::register);
        
        // Clear state when the server stops
        ServerLifecycleEvents.SERVER_STOPPED.register((server) -> {
            // Runs after the server stops, so a later server started in the same process begins
            // with no cached state, server reference, pending rewards or world keys from the
            // previous one.
            ChallengeManager manager = ChallengeManager.getInstance();
            manager.clearAllState();
            LOGGER.info("Server stopped - ChallengeManager state cleared");
        });
        
        LOGGER.info("Chunk Challenge initialized successfully!");
    }
}
