package com.zenvivia.chunkchallenge.client;

import com.zenvivia.chunkchallenge.ChunkChallengeMod;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side initializer for Chunk Challenge.
 * Handles client-side initialization only.
 */
public class ChunkChallengeClient implements ClientModInitializer {

	/**
	 * Only logs a startup message; no client-side setup happens here, so the mod's behaviour is
	 * server-side.
	 */
	@Override
	public void onInitializeClient() {
		// This entrypoint is suitable for setting up client-specific logic, such as rendering.

        ChunkChallengeMod.LOGGER.info("Initializing Chunk Challenge client!");

    }
}
