package com.zenvivia.chunkchallenge;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Handles mob death and conversion events
 */
public class MobDeathHandler {

	/**
	 * Each call registers all three listeners again.
	 */
	public static void register() {
		// Fires before the entity dies; the death is always allowed
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
			onMobDeath(entity, damageSource);
			// Returning false would cancel the death, so this listener only observes.
			return true; // Allow the death to proceed
		});

		// Also handle AFTER_DEATH
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// onMobDeath runs from both this listener and ALLOW_DEATH for the same death.
			onMobDeath(entity, damageSource);
		});

		// Note: MOB_CONVERSION doesn't have damageSource parameter
		ServerLivingEntityEvents.MOB_CONVERSION.register((previous, converted, keepEquipment) -> {
			onMobConversion(previous, converted);
		});
	}

	/**
	 * Common death handling logic
	 */
	private static void onMobDeath(class_1309 entity, class_1282 source) {
		ChallengeManager manager = ChallengeManager.getInstance();

		// Only interested in server-side worlds with active challenges
		if (!(entity.method_73183() instanceof class_3218 world)) {
			return;
		}
		if (!manager.isChallengeActive(world)) {
			return;
		}
		// Get UUID BEFORE removal (still valid at this point)
		UUID mobUuid = entity.method_5667();

		// A null chunk means the mob isn't tracked by the challenge; only the debug log runs.
		class_1923 chunk = manager.findChunkByMob(world, mobUuid);
		if (chunk != null) {
			ChunkChallengeMod.LOGGER.info(
					"Challenge mob died: " + entity.method_5864().method_5897().getString() +
							" UUID: " + mobUuid +
							" in chunk " + chunk +
							" (cause: " + (source != null ? source.method_5525() : "unknown") + ")"
			);

			// Remove this specific mob from tracking
			manager.removeSpecificMob(world, chunk, mobUuid);

			// Check if all mobs in this chunk are dead
			List<UUID> remainingMobs = manager.getChunkMobs(world, chunk);
			ChunkChallengeMod.LOGGER.info("Remaining mobs in chunk " + chunk + ": " + remainingMobs.size());

			// Use the stored server reference to remove barriers
			if (manager.getServer() != null) {
				ChunkChallengeMod.LOGGER.info("Server reference is available, borders enabled: " +
						manager.areBordersEnabled(world));

				// Barriers lift only once the chunk's tracked list is empty and borders are
				// enabled for this world.
				if (manager.areBordersEnabled(world) && remainingMobs.isEmpty()) {
					ChunkChallengeMod.LOGGER.info("All challenge mobs in chunk " + chunk + " defeated, removing barriers");

					manager.getServer().method_3760().method_14571().forEach(player -> {
						// Only players standing in the cleared chunk right now get a border reset
						// and a reward check. Players elsewhere are left as they are.
						if (player.method_31476().equals(chunk)) {
							PlayerBorderManager.getInstance().resetPlayerBorder(player);
							player.method_7353(
									class_2561.method_43470("§a✓ Chunk cleared!"),
									false
							);
							ChunkChallengeMod.LOGGER.info("Removed barrier for player " + player.method_5477().getString());

							// Check if player should receive a loot reward
							if (manager.isLootSystemEnabled()) {
								// The reward test uses the count the manager holds at the moment
								// of the kill.
								int chunkCount = manager.getPlayerChunkCount(player);
								if (LootRewardHandler.shouldReceiveReward(chunkCount, manager.getDifficulty())) {
									// No chest is spawned here; the reward is only marked pending.
									manager.setPendingReward(player);
									int interval = LootRewardHandler.getRewardInterval(manager.getDifficulty());
									player.method_7353(
											class_2561.method_43470("§6§l✦ Reward chest incoming!"),
											false
									);
									ChunkChallengeMod.LOGGER.info("Player " + player.method_5477().getString() +
											" earned a reward at chunk " + chunkCount + " (every " + interval + " chunks)");
								}
							}
						}
					});
				}
			} else {
				ChunkChallengeMod.LOGGER.warn("Server reference is null! Cannot remove barriers.");
			}
		} else {
			ChunkChallengeMod.LOGGER.debug("Entity died (not a challenge mob): " +
					entity.method_5864().method_5897().getString() +
					" UUID: " + mobUuid);
		}
	}

	/**
	 * Handle mob conversion for challenge mobs
	 */
	private static void onMobConversion(class_1309 previous, class_1309 converted) {
		ChallengeManager manager = ChallengeManager.getInstance();

		if (!(previous.method_73183() instanceof class_3218 world)) {
			return;
		}
		if (!manager.isChallengeActive(world)) {
			return;
		}

		class_1923 chunk = manager.findChunkByMob(world, previous.method_5667());
		if (chunk != null) {
			// Remove old UUID and add new one in the same chunk
			manager.removeSpecificMob(world, chunk, previous.method_5667());
			manager.setChunkMob(world, chunk, converted.method_5667());

			// Reapply the infinite effect after conversion
			if (converted instanceof class_1308 mobEntity) {
				// Converted entities that are not class_1308 don't get the effect back.
				mobEntity.method_6092(new class_1293(
						class_1294.field_5912,
						Integer.MAX_VALUE,
						0,
						false,
						false,
						true
				));
			}

			ChunkChallengeMod.LOGGER.info(
					"Mob converted in chunk " + chunk +
							": " + previous.method_5864().method_5897().getString() +
							" -> " + converted.method_5864().method_5897().getString()
			);
		}
	}
}
