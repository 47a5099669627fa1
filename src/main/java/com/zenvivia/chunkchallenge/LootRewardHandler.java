/*
 * Builds and places a reward chest when a player's count of claimed chunks reaches a reward step.
 * shouldReceiveReward and getRewardInterval decide when a reward is due. spawnLootChest then runs
 * a search: findSafeChestLocation tries random columns of the chunk near the player's height, and
 * each candidate is checked by isSafeChestLocation. generateLoot rolls a difficulty-specific table
 * for the chunk count's phase, then appends milestone drops. The result is scattered into random
 * chest slots. All rolls share one Random, so results differ between runs and cannot be replayed.
 */
package com.zenvivia.chunkchallenge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class LootRewardHandler {
	/**
	 * Every probability roll, count roll and shuffle in this class draws from this one generator.
	 */
	private static final Random RANDOM = new Random();

	// =========================================================
	// LootCfg — central tuning knobs (edit here to adjust loot)
	// =========================================================
	private static final class LootCfg {
		// --- Rewards ---
		static final int EASY_INTERVAL = 3;
		/**
		 * Reward intervals are divisors in shouldReceiveReward, so each must stay nonzero or the
		 * modulo throws ArithmeticException.
		 */
		static final int NORMAL_INTERVAL = 5;
		static final int HARD_INTERVAL = 5;
		// --- Phases (chunk counts) ---
		static final int P1_END = 10;
		/**
		 * Phase ends are inclusive upper bounds checked in order by phase(), so 10 is still P1 and
		 * 11 is P2.
		 */
		static final int P2_END = 25;
		static final int P3_END = 50;
		// --- EASY ---
		static final int EASY_BREAD_MIN = 6;
		/**
		 * Each MIN/MAX pair is an inclusive range passed through stack() to randInt, so bread
		 * yields 6 to 12 inclusive.
		 */
		static final int EASY_BREAD_MAX = 12;
		static final int EASY_BEEF_MIN = 4;
		static final int EASY_BEEF_MAX = 10;
		static final int EASY_PLANKS_MIN = 6;
		static final int EASY_PLANKS_MAX = 48;
		static final int EASY_COBBLE_MIN = 3;
		static final int EASY_COBBLE_MAX = 64;
		static final int EASY_COAL_MIN = 6;
		static final int EASY_COAL_MAX = 14;
		static final int EASY_IRON_MIN = 1;
		static final int EASY_IRON_MAX = 5;

		/**
		 * Each chance is compared against nextDouble() in chance(), so 0.50 succeeds about half
		 * the time and each roll is independent of the others.
		 */
		static final double EASY_BREAD_CHANCE = 0.50;
		static final double EASY_BEEF_CHANCE = 0.30;
		static final double EASY_BED_CHANCE = 0.20;
		static final double EASY_PLANKS_CHANCE = 0.40;
		static final double EASY_COBBLE_CHANCE = 0.20;
		static final double EASY_COAL_CHANCE = 0.70;
		static final double EASY_IRON_CHANCE = 0.25;
		static final double EASY_TOOL_CHANCE = 0.30;
		static final double EASY_PICKAXE_WEIGHT = 0.55;
		// --- NORMAL ---
		static final int N_BEEF_MIN = 2;
		static final int N_BEEF_MAX = 32;
		static final int N_IRON_MIN = 4;
		static final int N_IRON_MAX = 10;
		static final int N_GOLD_MIN = 1;
		static final int N_GOLD_MAX = 6;
		static final int N_XP_BOTTLE_MIN = 3;
		static final int N_XP_BOTTLE_MAX = 8;
		static final int N_LAPIS_MIN = 6;
		static final int N_LAPIS_MAX = 16;

		static final double N_BED_CHANCE = 0.10;
		static final double N_IRON_CHANCE = 0.80;

		static final double N_GOLD_CHANCE_P2 = 0.35;
		static final double N_XP_BOTTLE_CHANCE_P2 = 0.35;
		static final double N_LAPIS_CHANCE_P2 = 0.30;
		static final double N_DIAMOND_CHANCE_P2 = 0.20;
		/**
		 * A minimum of 0 lets stack() roll a zero count, which is one outcome in three for the 0
		 * to 2 range.
		 */
		static final int N_DIAMOND_MIN_P2 = 0;
		static final int N_DIAMOND_MAX_P2 = 2;

		static final double N_DIAMOND_PICKAXE_CHANCE_P2 = 0.10;
		static final double N_DIAMOND_SWORD_CHANCE_P2 = 0.08;

		// NORMAL bonus (P3)
		static final double N_DIAMOND_CHESTPLATE_CHANCE_P3 = 0.05;
		// --- HARD ---
		static final double H_BED_CHANCE = 0.05;

		static final double H_ENCHANTED_BOOK_CHANCE_P2 = 0.30;
		static final double H_ENCHANTED_BOOK_CHANCE_P3 = 0.35;
		static final double H_TOTEM_CHANCE_P3 = 0.05;
		static final double H_TOTEM_CHANCE_M25 = 0.25;

		static final double H_NETHERITE_INGOT_CHANCE_P4 = 0.02;
		static final double H_ENCHANTED_GAPPLE_CHANCE_P4 = 0.01;
		// --- Milestones ---
		static final int M10 = 10;
		/**
		 * Milestone values are divisors tested with modulo in addMilestoneLoot, so a count of 50
		 * satisfies the 10, 25 and 50 checks together.
		 */
		static final int M25 = 25;
		static final int M50 = 50;
		static final int M100 = 100;


		/**
		 * These feed addEndgamePickOne, where at most one of the three trophies is kept even if
		 * several rolls succeed.
		 */
		static final double M50_NETHER_STAR = 0.20;
		static final double M50_ELYTRA = 0.10;
		static final double M50_BEACON = 0.10;

		static final double M100_NETHER_STAR = 0.35;
		static final double M100_ELYTRA = 0.20;
		static final double M100_BEACON = 0.20;

		// --- Misc ---
		static final boolean SHUFFLE_LOOT = true;
	}

	private enum Phase { P1, P2, P3, P4 }

	/**
	 * Counts of zero or below fall into P1, and counts from 51 upward are P4; for example 26
	 * returns P3.
	 */
	private static Phase phase(int chunkCount) {
		if (chunkCount <= LootCfg.P1_END) return Phase.P1;
		if (chunkCount <= LootCfg.P2_END) return Phase.P2;
		if (chunkCount <= LootCfg.P3_END) return Phase.P3;
		return Phase.P4;
	}

	/**
	 * The chunkCount > 0 guard excludes zero, which would otherwise pass the modulo test; with the
	 * EASY interval of 3, rewards fall on 3, 6, 9 and so on.
	 */
	public static boolean shouldReceiveReward(int chunkCount, Difficulty difficulty) {
		int interval = getRewardInterval(difficulty);
		return (chunkCount > 0) && (chunkCount % interval == 0);
	}

	/**
	 * TRUE_RANDOM uses the HARD interval here, while generateLoot gives it the NORMAL table.
	 */
	public static int getRewardInterval(Difficulty difficulty) {
		return switch (difficulty) {
			case EASY -> LootCfg.EASY_INTERVAL;
			case NORMAL -> LootCfg.NORMAL_INTERVAL;
			case HARD -> LootCfg.HARD_INTERVAL;
			case TRUE_RANDOM -> LootCfg.HARD_INTERVAL;
		};
	}

	/**
	 * Returns false when no valid position is found or when the block entity at the position is
	 * not the chest type. Only after a chest is filled does it message the player and return true.
	 */
	public static boolean spawnLootChest(class_3218 world, class_1923 chunk,
			class_3222 player, Difficulty difficulty, int chunkCount) {

		// Find safe spawn location
		class_2338 chestPos = findSafeChestLocation(world, chunk, player);
		if (chestPos == null) {
			ChunkChallengeMod.LOGGER.warn("Could not find safe location for loot chest in chunk {}", chunk);
			return false;
		}

		// Place the chest block
		world.method_8501(chestPos, class_2246.field_10034.method_9564());

		// Fill with generated loot
		class_2586 blockEntity = world.method_8321(chestPos);
		if (blockEntity instanceof class_2595 chestEntity) {
			List<class_1799> loot = generateLoot(difficulty, chunkCount);

			// Randomify inside the chest (optional)
			if (LootCfg.SHUFFLE_LOOT) Collections.shuffle(loot, RANDOM);

			// Slot indices 0..size-1 are shuffled so that loot entries land in distinct random
			// slots instead of filling from the first slot.
			List<Integer> slots = new ArrayList<>();
			for (int i = 0; i < chestEntity.method_5439(); i++) slots.add(i);
			Collections.shuffle(slots, RANDOM);

			// Capping at the chest's slot count keeps slots.get(i) in range; any loot entries
			// beyond that count are not placed.
			int itemsToPlace = Math.min(loot.size(), chestEntity.method_5439());
			for (int i = 0; i < itemsToPlace; i++) {
				chestEntity.method_5447(slots.get(i), loot.get(i));
			}

			// Announce to player
			player.method_7353(class_2561.method_43470("§6§l✦ Reward chest spawned nearby!"), false);

			ChunkChallengeMod.LOGGER.info("Spawned loot chest for player {} at {} (difficulty: {}, chunk: {})",
					player.method_5477().getString(), chestPos, difficulty.getName(), chunkCount);
			return true;
		}

		ChunkChallengeMod.LOGGER.warn("Failed to create chest entity at {}", chestPos);
		return false;
	}

	/**
	 * Tries at most 256 columns times up to 49 heights, or 12,544 checks. It returns the first
	 * position that passes isSafeChestLocation, or null if none does.
	 */
	private static class_2338 findSafeChestLocation(class_3218 world, class_1923 chunk, class_3222 player) {
		// A player above or below the world is taken at its top or bottom Y, so the window below
		// is never empty.
		int playerY = class_3532.method_15340(player.method_24515().method_10264(), world.method_31607(),
				world.method_31607() + world.method_8597().comp_652() - 1);

		// Prefer sampling near the player's Y to avoid "caves miles away".
		int minY = Math.max(world.method_31607(), playerY - 32);
		int maxY = Math.min(world.method_31607() + world.method_8597().comp_652() - 1, playerY + 16);

		// Pre-compute y-order once (~49 entries at most), shuffle once,
		// then try every y-level for each (x,z) column.
		int minYOffset = minY - playerY;
		int maxYOffset = maxY - playerY;
		// The window spans from 32 below to 16 above the clamped player Y, cut at the world
		// limits. Away from the limits it has 49 entries, for offsets -32 through +16.
		int[] yOffsets = new int[maxYOffset - minYOffset + 1];
		for (int i = 0; i < yOffsets.length; i++) yOffsets[i] = minYOffset + i;
		// A Fisher-Yates shuffle: each index i swaps with a random j in 0..i, giving every
		// ordering equal odds. The same order is reused for every column.
		for (int i = yOffsets.length - 1; i > 0; i--) {
			int j = RANDOM.nextInt(i + 1);
			int tmp = yOffsets[i]; yOffsets[i] = yOffsets[j]; yOffsets[j] = tmp;
		}

		// Pre-compute all 256 (x, z) column pairs as packed longs, shuffle once
		int startX = chunk.method_8326();
		int startZ = chunk.method_8328();
		long[] xzPairs = new long[256];
		int idx = 0;
		for (int x = startX; x < startX + 16; x++) {
			for (int z = startZ; z < startZ + 16; z++) {
				// x goes in the high 32 bits and z in the low 32. Masking z stops a negative z
				// from sign-extending across x; for z = -5 only 0xFFFFFFFB is ORed in.
				xzPairs[idx++] = ((long) x << 32) | (z & 0xFFFFFFFFL);
			}
		}
		for (int i = xzPairs.length - 1; i > 0; i--) {
			int j = RANDOM.nextInt(i + 1);
			long tmp = xzPairs[i]; xzPairs[i] = xzPairs[j]; xzPairs[j] = tmp;
		}

		// For each random (x,z): try all y offsets (shuffled once)
		for (long packed : xzPairs) {
			// The arithmetic shift returns the signed x, and the int cast keeps only the low 32
			// bits, restoring a negative z exactly.
			int x = (int) (packed >> 32);
			int z = (int) packed;
			for (int yOffset : yOffsets) {
				int y = playerY + yOffset;
				class_2338 pos = new class_2338(x, y, z);
				if (isSafeChestLocation(world, pos)) {
					return pos;
				}
			}
		}

		// Reached only after every column and height fails, which spawnLootChest reports as a
		// warning.
		return null;
	}

	/**
	 * Requires, in this order, solid ground below, an air or replaceable block at the position,
	 * air above it, and an empty fluid state there. The first failing test returns false without
	 * running the rest.
	 */
	private static boolean isSafeChestLocation(class_3218 world, class_2338 pos) {
		// Ground is solid
		if (!world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
			return false;
		}
		// Chest position is air or replaceable
		if (!world.method_8320(pos).method_26215() &&
				!world.method_8320(pos).method_45474()) {
			return false;
		}
		// Block above is air
		if (!world.method_8320(pos.method_10084()).method_26215()) {
			return false;
		}
		// Not in water or lava
		if (!world.method_8316(pos).method_15769()) {
			return false;
		}
		return true;
	}

	/**
	 * The difficulty table is filled first and the milestone drops are appended to the same list.
	 * At a count of 50 on NORMAL, the P3 table is followed by the 10, 25 and 50 milestone blocks.
	 */
	private static List<class_1799> generateLoot(Difficulty difficulty, int chunkCount) {
		List<class_1799> loot = new ArrayList<>();
		Phase ph = phase(chunkCount);

		switch (difficulty) {
			case EASY -> addEasyLoot(loot, ph);
			case NORMAL -> addNormalLoot(loot, ph);
			case HARD -> addHardLoot(loot, ph);
			case TRUE_RANDOM -> addNormalLoot(loot, ph);
		}

		addMilestoneLoot(loot, chunkCount, difficulty, ph);

		return loot;
	}

	// =========================================================
	// EASY
	// =========================================================

	private static void addEasyLoot(List<class_1799> loot, Phase ph) {
		// P1 basics
		if (chance(LootCfg.EASY_BREAD_CHANCE)) loot.add(stack(class_1802.field_8229, LootCfg.EASY_BREAD_MIN, LootCfg.EASY_BREAD_MAX));
		if (chance(LootCfg.EASY_BEEF_CHANCE)) loot.add(stack(class_1802.field_8176, LootCfg.EASY_BEEF_MIN, LootCfg.EASY_BEEF_MAX));
		if (chance(LootCfg.EASY_BED_CHANCE)) loot.add(new class_1799(class_1802.field_8258, 1));

		// Expanded but still “easy”
		if (chance(LootCfg.EASY_PLANKS_CHANCE)) loot.add(stack(class_1802.field_8118, LootCfg.EASY_PLANKS_MIN, LootCfg.EASY_PLANKS_MAX));
		if (chance(LootCfg.EASY_COBBLE_CHANCE)) loot.add(stack(class_1802.field_20412, LootCfg.EASY_COBBLE_MIN, LootCfg.EASY_COBBLE_MAX));
		if (chance(LootCfg.EASY_COAL_CHANCE)) loot.add(stack(class_1802.field_8713, LootCfg.EASY_COAL_MIN, LootCfg.EASY_COAL_MAX));

		// Basic iron (low chance)
		if (chance(LootCfg.EASY_IRON_CHANCE)) loot.add(stack(class_1802.field_8620, LootCfg.EASY_IRON_MIN, LootCfg.EASY_IRON_MAX));


		// Easy tools
		if (chance(LootCfg.EASY_TOOL_CHANCE)) {
			// This second roll runs only after the tool roll succeeds, so one tool type has a 0.30
			// × 0.55 = 0.165 overall chance and the other 0.30 × 0.45 = 0.135.
			loot.add(chance(LootCfg.EASY_PICKAXE_WEIGHT)
					? new class_1799(class_1802.field_8403)
					: new class_1799(class_1802.field_8371));
		}

		// P2+: small extra chance
		if (ph.ordinal() >= Phase.P2.ordinal() && chance(0.10)) {
			loot.add(new class_1799(class_1802.field_8463, 1));
		}
	}

	// =========================================================
	// NORMAL
	// =========================================================

	private static void addNormalLoot(List<class_1799> loot, Phase ph) {
		// P1 always-ish
		loot.add(new class_1799(class_1802.field_8463, randInt(1, 2)));
		// Together with the line above, these entries are added on every call, so a NORMAL chest
		// is never empty even when every chance roll fails.
		loot.add(stack(class_1802.field_8176, LootCfg.N_BEEF_MIN, LootCfg.N_BEEF_MAX));
		if (chance(LootCfg.N_BED_CHANCE)) loot.add(new class_1799(class_1802.field_8258));
		if (chance(LootCfg.N_IRON_CHANCE)) loot.add(stack(class_1802.field_8620, LootCfg.N_IRON_MIN, LootCfg.N_IRON_MAX));

		// P2 value processing
		if (ph.ordinal() >= Phase.P2.ordinal()) {
			if (chance(LootCfg.N_GOLD_CHANCE_P2)) loot.add(stack(class_1802.field_8695, LootCfg.N_GOLD_MIN, LootCfg.N_GOLD_MAX));
			if (chance(LootCfg.N_XP_BOTTLE_CHANCE_P2)) loot.add(stack(class_1802.field_8287, LootCfg.N_XP_BOTTLE_MIN, LootCfg.N_XP_BOTTLE_MAX));
			if (chance(LootCfg.N_LAPIS_CHANCE_P2)) loot.add(stack(class_1802.field_8759, LootCfg.N_LAPIS_MIN, LootCfg.N_LAPIS_MAX));

			if (chance(LootCfg.N_DIAMOND_CHANCE_P2)) loot.add(stack(class_1802.field_8477, LootCfg.N_DIAMOND_MIN_P2, LootCfg.N_DIAMOND_MAX_P2));

			// The sword is rolled only when the pick roll fails, so its effective chance is 0.90 ×
			// 0.08 = 0.072 and the two never appear together.
			if (chance(LootCfg.N_DIAMOND_PICKAXE_CHANCE_P2)) loot.add(new class_1799(class_1802.field_8377)); // diamond pick
			else if (chance(LootCfg.N_DIAMOND_SWORD_CHANCE_P2)) loot.add(new class_1799(class_1802.field_8802));    // diamond sword
		}

		// Normal bonus once you're in mid/late
		if (ph.ordinal() >= Phase.P3.ordinal()) {
			if (chance(LootCfg.N_DIAMOND_CHESTPLATE_CHANCE_P3)) loot.add(new class_1799(class_1802.field_8058)); // diamond chestplate
		}
	}

	// =========================================================
	// HARD
	// =========================================================

	private static void addHardLoot(List<class_1799> loot, Phase ph) {
		// The first entry and the 6 to 16 stack below are unconditional; the other additions
		// depend on phase and chance.
		loot.add(new class_1799(class_1802.field_8463, randInt(2, 4)));
		if (ph == Phase.P4 && chance(LootCfg.H_ENCHANTED_GAPPLE_CHANCE_P4)) loot.add(new class_1799(class_1802.field_8367));
		if (chance(LootCfg.H_BED_CHANCE)) loot.add(new class_1799(class_1802.field_8258));

		loot.add(stack(class_1802.field_8287, 6, 16));

		// At P3 and later, a failed 40% roll falls through to the else-if, whose P2 test also
		// passes. That gives a second, 0.60 × 0.20 = 0.12, chance of a 0 to 2 stack. At P2 only
		// the 20% branch applies.
		if (ph.ordinal() >= Phase.P3.ordinal() && chance(0.40)) loot.add(stack(class_1802.field_8477, 1, 4)); // diamond
		else if (ph.ordinal() >= Phase.P2.ordinal() && chance(0.20)) loot.add(stack(class_1802.field_8477, 0, 2));

		// Enchanted book
		if (ph == Phase.P2 && chance(LootCfg.H_ENCHANTED_BOOK_CHANCE_P2)) loot.add(new class_1799(class_1802.field_8598));
		// The P2 check uses equality and this one uses P3 or later, so at most one book roll
		// happens per call.
		if (ph.ordinal() >= Phase.P3.ordinal() && chance(LootCfg.H_ENCHANTED_BOOK_CHANCE_P3)) loot.add(new class_1799(class_1802.field_8598));

		// Totem (P3+ chance)
		if (ph.ordinal() >= Phase.P3.ordinal() && chance(LootCfg.H_TOTEM_CHANCE_P3)) loot.add(new class_1799(class_1802.field_8288));
		if (ph == Phase.P4 && chance(LootCfg.H_NETHERITE_INGOT_CHANCE_P4)) loot.add(new class_1799(class_1802.field_22020));
	}

	// =========================================================
	// Milestones
	// =========================================================

	private static void addMilestoneLoot(List<class_1799> loot, int chunkCount, Difficulty difficulty, Phase ph) {
		// 10: starter-ish
		if (chunkCount % LootCfg.M10 == 0) {
			// The milestone blocks are independent ifs. A count of 100 passes all four, so it
			// collects the 10, 25, 50 and 100 drops, including two trophy picks.
			loot.add(new class_1799(class_1802.field_8463, randInt(1, 2)));
			loot.add(new class_1799(class_1802.field_8287, randInt(8, 16)));
			loot.add(new class_1799(class_1802.field_8620, randInt(8, 16)));
		}

		// 25: diamonds + enchanted books
		if (chunkCount % LootCfg.M25 == 0) {
			loot.add(new class_1799(class_1802.field_8477, randInt(4, 8)));
			loot.add(new class_1799(class_1802.field_8598, randInt(1, 2)));

			if (difficulty == Difficulty.HARD && chance(LootCfg.H_TOTEM_CHANCE_M25)) loot.add(new class_1799(class_1802.field_8288));
		}

		// 50: “one-of” style big drops (prevent stacking Star + Elytra + Beacon)
		if (chunkCount % LootCfg.M50 == 0) {
			addEndgamePickOne(loot, LootCfg.M50_NETHER_STAR, LootCfg.M50_ELYTRA, LootCfg.M50_BEACON);
			loot.add(new class_1799(class_1802.field_8477, randInt(4, 10)));
			loot.add(new class_1799(class_1802.field_8598, randInt(1, 3)));
		}

		// 100: jackpot (still probabilistic each piece)
		if (chunkCount % LootCfg.M100 == 0 && ph == Phase.P4) {
			// Any count divisible by 100 is above the P3 end of 50, so the phase test holds
			// whenever the modulo test does.
			addEndgamePickOne(loot, LootCfg.M100_NETHER_STAR, LootCfg.M100_ELYTRA, LootCfg.M100_BEACON);
			loot.add(new class_1799(class_1802.field_8477, randInt(8, 16)));
			loot.add(new class_1799(class_1802.field_8598, randInt(2, 4)));
			if (difficulty == Difficulty.HARD && chance(0.10)) loot.add(new class_1799(class_1802.field_22020)); // optional extra netherite on HARD
		}
	}

	/**
	 * Successful rolls are held as deferred adds so that only the chosen one runs. With the
	 * 50-milestone odds, no roll succeeds in 0.8 × 0.9 × 0.9 = 0.648 of calls, and the fallback
	 * entry is added instead.
	 */
	private static void addEndgamePickOne(List<class_1799> loot, double starChance, double elytraChance, double beaconChance) {
		// choose at most ONE “endgame trophy” to avoid insane stacks
		List<Runnable> picks = new ArrayList<>();
		if (chance(starChance)) picks.add(() -> loot.add(new class_1799(class_1802.field_8137)));
		if (chance(elytraChance)) picks.add(() -> loot.add(new class_1799(class_1802.field_8833)));
		if (chance(beaconChance)) picks.add(() -> loot.add(new class_1799(class_1802.field_8668)));

		if (!picks.isEmpty()) {
			// When several rolls succeed, each has equal odds of being the one chosen, regardless
			// of its original chance.
			picks.get(RANDOM.nextInt(picks.size())).run();
		} else {
			// consolation enchanted book
			loot.add(new class_1799(class_1802.field_8598));
		}
	}

	// =========================================================
	// Helpers
	// =========================================================

	private static boolean chance(double p) {
		// nextDouble() returns values in [0, 1), so a p of 0 never succeeds and a p of 1 always
		// does.
		return RANDOM.nextDouble() < p;
	}

	private static int randInt(int min, int max) {
		// Both bounds are inclusive, so randInt(1, 2) is 1 + nextInt(2), which gives 1 or 2; a
		// reversed range returns min without drawing.
		if (max < min) return min;
		return min + RANDOM.nextInt((max - min) + 1);
	}

	private static class_1799 stack(class_1792 item, int min, int max) {
		int count = randInt(min, max);
		// Zero or negative counts return the shared class_1799.field_8037 constant rather than a
		// new stack, and that result is still added to the loot list by callers.
		if (count <= 0) return class_1799.field_8037;
		return new class_1799(item, count);
	}
}
