/*
 * Chooses and places mob entities in a given chunk for a challenge run. What kind of mobs are
 * placed, and how many, depends on a Difficulty value and on how many chunks the run has reached.
 * spawnMobsForDifficulty may first roll a breather that places one pick from FRIENDLY_MOBS;
 * otherwise it chooses pools by difficulty, and every pick goes through spawnMobFromList and then
 * spawnMob. spawnMob samples offsets around the player nearest the chunk centre, clamps them into
 * the chunk, and tests heights near that player with isValidSpawnAt, which sizes its checks from
 * the height and radius tables. All randomness comes from one shared static Random, and the four
 * pools are filled once in the static initializer.
 */
package com.zenvivia.chunkchallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;

public class MobSpawner {
    /**
     * A single generator shared by every roll in the class: breather checks, pool picks, group
     * counts, offsets and spawn yaw.
     */
    private static final Random RANDOM = new Random();

    /**
     * The number of random offsets spawnMob samples before it falls back to scanning the
     * chunk-centre column.
     */
    private static final int SPAWN_ATTEMPTS = 20;
    /**
     * Offsets are drawn from -8..8 on each axis, which is 17 values per axis, relative to the
     * reference position.
     */
    private static final int SPAWN_RADIUS_BLOCKS = 8;
    /**
     * Offsets whose squared distance is under 9 are redrawn: (2,2) gives 8 and is rejected, while
     * (3,0) gives 9 and is kept.
     */
    private static final int MIN_SPAWN_DISTANCE_BLOCKS = 3;
    /**
     * findSpawnPositionNearY looks at most this many blocks below and above the reference Y, and
     * the range is also clipped to the world's height limits.
     */
    private static final int SPAWN_Y_SEARCH_RANGE = 32;
    /**
     * A spawn more than this many blocks above or below the reference Y sends a message with the
     * spawn's coordinates to the nearest player.
     */
    private static final int LARGE_Y_DISTANCE_THRESHOLD = 15;

    /**
     * isValidSpawnAt checks offsets 0..requirement inclusive, so 3 means four layers of clear
     * space and 2 means three.
     */
    private static final int LARGE_MOB_HEIGHT_REQUIREMENT = 3;
    private static final int STANDARD_MOB_HEIGHT_REQUIREMENT = 2;
    /**
     * Breather chances are percentages compared against nextInt(100), so 20 succeeds on a roll of
     * 0..19, which is 20 in 100.
     */
    private static final int BREATHER_EASY = 20;
    private static final int BREATHER_NORMAL = 12;
    private static final int BREATHER_HARD = 8;
    private static final int BREATHER_TRUE_RANDOM = 12;
    /**
     * Chunk numbers below this never get a breather, so chunks 0 and 1 skip the roll entirely.
     */
    private static final int BREATHER_MIN_CHUNK = 2;

    /**
     * Picks are uniform by index, so each entry's odds are one over its list's size, and a type
     * listed twice would be drawn twice as often.
     */
    private static final List<class_1299<? extends class_1308>> EASY_MOBS = new ArrayList<>();
    private static final List<class_1299<? extends class_1308>> HARDER_MOBS = new ArrayList<>();
    private static final List<class_1299<? extends class_1308>> BOSS_MOBS = new ArrayList<>();
    private static final List<class_1299<? extends class_1308>> FRIENDLY_MOBS = new ArrayList<>();

    static {
        // A type added to any pool without an entry in getMobHeightRequirement or
        // getMobHorizontalRadius is checked with the default height of 2 and radius of 0.
        EASY_MOBS.add(class_1299.field_6051);
        EASY_MOBS.add(class_1299.field_6137);
        EASY_MOBS.add(class_1299.field_6046);
        EASY_MOBS.add(class_1299.field_6079);
        EASY_MOBS.add(class_1299.field_6091);
        EASY_MOBS.add(class_1299.field_6145);
        EASY_MOBS.add(class_1299.field_6069);
        EASY_MOBS.add(class_1299.field_6125);
        EASY_MOBS.add(class_1299.field_6084);
        EASY_MOBS.add(class_1299.field_6050);
        EASY_MOBS.add(class_1299.field_6078);
        EASY_MOBS.add(class_1299.field_6123);
        EASY_MOBS.add(class_1299.field_6071);
        EASY_MOBS.add(class_1299.field_6098);

        HARDER_MOBS.add(class_1299.field_6099);
        HARDER_MOBS.add(class_1299.field_6059);
        HARDER_MOBS.add(class_1299.field_6117);
        HARDER_MOBS.add(class_1299.field_6090);
        HARDER_MOBS.add(class_1299.field_6105);
        HARDER_MOBS.add(class_1299.field_6134);
        HARDER_MOBS.add(class_1299.field_6118);
        HARDER_MOBS.add(class_1299.field_6109);
        HARDER_MOBS.add(class_1299.field_21973);
        HARDER_MOBS.add(class_1299.field_22281);
        HARDER_MOBS.add(class_1299.field_25751);
        HARDER_MOBS.add(class_1299.field_6076);
        HARDER_MOBS.add(class_1299.field_6107);
        HARDER_MOBS.add(class_1299.field_6102);

        BOSS_MOBS.add(class_1299.field_6119);
        BOSS_MOBS.add(class_1299.field_38095);
        BOSS_MOBS.add(class_1299.field_6086);

        FRIENDLY_MOBS.add(class_1299.field_6093);
        FRIENDLY_MOBS.add(class_1299.field_6085);
        FRIENDLY_MOBS.add(class_1299.field_6115);
        FRIENDLY_MOBS.add(class_1299.field_6132);
        FRIENDLY_MOBS.add(class_1299.field_6140);
        FRIENDLY_MOBS.add(class_1299.field_6139);
        FRIENDLY_MOBS.add(class_1299.field_6067);
        FRIENDLY_MOBS.add(class_1299.field_6074);
        FRIENDLY_MOBS.add(class_1299.field_6055);
        FRIENDLY_MOBS.add(class_1299.field_16281);
        FRIENDLY_MOBS.add(class_1299.field_6104);
        FRIENDLY_MOBS.add(class_1299.field_17943);
        FRIENDLY_MOBS.add(class_1299.field_6146);
        FRIENDLY_MOBS.add(class_1299.field_6113);
        FRIENDLY_MOBS.add(class_1299.field_6077);
        FRIENDLY_MOBS.add(class_1299.field_6147);
        FRIENDLY_MOBS.add(class_1299.field_6047);
        FRIENDLY_MOBS.add(class_1299.field_20346);
        FRIENDLY_MOBS.add(class_1299.field_6114);
        FRIENDLY_MOBS.add(class_1299.field_28402);
        FRIENDLY_MOBS.add(class_1299.field_6087);
        FRIENDLY_MOBS.add(class_1299.field_28315);
        FRIENDLY_MOBS.add(class_1299.field_30052);
        FRIENDLY_MOBS.add(class_1299.field_37419);
        FRIENDLY_MOBS.add(class_1299.field_38384);
    }

    /**
     * Returns only the entities that were actually created, so the list can be empty because any
     * single spawn can yield null.
     */
    public static List<class_1297> spawnMobsForDifficulty(class_3218 world, class_1923 chunkPos, Difficulty difficulty, int chunkNumber) {
        List<class_1297> spawnedMobs = new ArrayList<>();

        // A successful breather returns that single friendly mob; if it yields null, the regular
        // difficulty logic below still runs.
        if (shouldSpawnBreather(difficulty, chunkNumber)) {
            class_1297 friendly = spawnMobFromList(world, chunkPos, FRIENDLY_MOBS);
            if (friendly != null) {
                spawnedMobs.add(friendly);
                return spawnedMobs;
            }
        }

        // TRUE_RANDOM makes one uniform pick over all four pools combined, so list sizes set the
        // odds: with 25+14+14+3 = 56 entries, a BOSS_MOBS type comes up 3 times in 56.
        if (difficulty == Difficulty.TRUE_RANDOM) {
            List<class_1299<? extends class_1308>> pool = new ArrayList<>();
            pool.addAll(FRIENDLY_MOBS);
            pool.addAll(EASY_MOBS);
            pool.addAll(HARDER_MOBS);
            pool.addAll(BOSS_MOBS);
            class_1297 mob = spawnMobFromList(world, chunkPos, pool);
            if (mob != null) {
                spawnedMobs.add(mob);
            }
            return spawnedMobs;
        }

        switch (difficulty) {
            case EASY:
                // EASY ramps by chunk number: chunks up to 3 draw from FRIENDLY_MOBS only, chunks
                // 4..15 draw from the easy, harder and friendly pools without bosses, and chunk 16
                // onward adds the bosses.
                if (chunkNumber <= 3) {
                    class_1297 friendlyMob = spawnMobFromList(world, chunkPos, FRIENDLY_MOBS);
                    if (friendlyMob != null) {
                        spawnedMobs.add(friendlyMob);
                    }
                } else if (chunkNumber <= 15) {
                    class_1297 mob = spawnSingleMob(world, chunkPos, false);
                    if (mob != null) {
                        spawnedMobs.add(mob);
                    }
                } else {
                    class_1297 mob = spawnSingleMob(world, chunkPos, true);
                    if (mob != null) {
                        spawnedMobs.add(mob);
                    }
                }
                break;

            case NORMAL:
                // NORMAL makes one pick over all four pools from the first chunk onward, bosses
                // included.
                class_1297 mob = spawnSingleMob(world, chunkPos, true);
                if (mob != null) {
                    spawnedMobs.add(mob);
                }
                break;

            case HARD:
                // On a roll of 0..99, 0..49 (50%) spawns 1..5 easy mobs, 50..96 (47%) spawns 1..3
                // harder mobs, and 97..99 (3%) spawns one boss. Each mob in a group is picked and
                // placed on its own, so one group can mix types.
                int roll = RANDOM.nextInt(100);
                if (roll < 50) {
                    int easyCount = 1 + RANDOM.nextInt(5);
                    for (int i = 0; i < easyCount; i++) {
                        class_1297 easyMob = spawnMobFromList(world, chunkPos, EASY_MOBS);
                        if (easyMob != null) {
                            spawnedMobs.add(easyMob);
                        }
                    }
                } else if (roll < 97) {
                    int harderCount = 1 + RANDOM.nextInt(3);
                    for (int i = 0; i < harderCount; i++) {
                        class_1297 harderMob = spawnMobFromList(world, chunkPos, HARDER_MOBS);
                        if (harderMob != null) {
                            spawnedMobs.add(harderMob);
                        }
                    }
                } else {
                    class_1297 bossMob = spawnMobFromList(world, chunkPos, BOSS_MOBS);
                    if (bossMob != null) {
                        spawnedMobs.add(bossMob);
                    }
                }
                break;

            default:
                break;
        }

        return spawnedMobs;
    }

    /**
     * Builds a fresh combined pool on each call, so the pick is uniform over 53 entries without
     * bosses or 56 with them.
     */
    private static class_1297 spawnSingleMob(class_3218 world, class_1923 chunkPos, boolean includeBosses) {
        List<class_1299<? extends class_1308>> availableMobs = new ArrayList<>();
        availableMobs.addAll(EASY_MOBS);
        availableMobs.addAll(HARDER_MOBS);
        availableMobs.addAll(FRIENDLY_MOBS);
        if (includeBosses) {
            availableMobs.addAll(BOSS_MOBS);
        }

        return spawnMobFromList(world, chunkPos, availableMobs);
    }

    /**
     * Returns null for an empty list instead of letting nextInt(0) throw; otherwise it picks one
     * index uniformly and returns whatever spawnMob returns, null included.
     */
    private static class_1297 spawnMobFromList(class_3218 world, class_1923 chunkPos, List<class_1299<? extends class_1308>> mobList) {
        if (mobList.isEmpty()) {
            return null;
        }

        class_1299<? extends class_1308> mobType = mobList.get(RANDOM.nextInt(mobList.size()));
        return spawnMob(world, chunkPos, mobType);
    }

    /**
     * Places one entity of the given type and returns it, or returns null when the created entity
     * is not a class_1308. The position falls through three stages: sampled offsets near the
     * nearest player, then a top-down scan of the chunk-centre column, then a forced point at the
     * chunk centre.
     */
    private static class_1297 spawnMob(class_3218 world, class_1923 chunkPos, class_1299<? extends class_1308> mobType) {
        int chunkCenterX = chunkPos.method_33940();
        int chunkCenterZ = chunkPos.method_33942();

        class_3222 closestPlayer = null;
        double closestSq = Double.MAX_VALUE;
        // Distance is measured only on x and z, to chunkCenterX/Z plus 0.5. On a tie the earlier
        // player in iteration order is kept.
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - (chunkCenterX + 0.5);
            double dz = player.method_23321() - (chunkCenterZ + 0.5);
            double sq = dx * dx + dz * dz;
            if (sq < closestSq) {
                closestSq = sq;
                closestPlayer = player;
            }
        }

        // With no players at all, offsets are taken around the chunk centre at the height returned
        // by world.method_8615().
        int referenceX = closestPlayer != null ? closestPlayer.method_31477() : chunkCenterX;
        int referenceY = closestPlayer != null ? closestPlayer.method_31478() : world.method_8615();
        int referenceZ = closestPlayer != null ? closestPlayer.method_31479() : chunkCenterZ;

        int chunkMinX = chunkPos.method_8326();
        int chunkMaxX = chunkPos.method_8327();
        int chunkMinZ = chunkPos.method_8328();
        int chunkMaxZ = chunkPos.method_8329();

        // Yaw becomes a unit facing vector x = -sin, z = cos, so yaw 0 gives (0, 1) and yaw 90
        // gives (-1, 0). Without a player the vector stays (0, 0), and isInFrontOfPlayer returns
        // true in that case anyway.
        float playerDirX = 0;
        float playerDirZ = 0;
        if (closestPlayer != null) {
            float yaw = closestPlayer.method_36454();
            float yawRad = (float)Math.toRadians(yaw);
            playerDirX = (float)-Math.sin(yawRad);
            playerDirZ = (float)Math.cos(yawRad);
        }

        // Prefer a position in front of the player; keep the first other valid one as fallback
        class_2338 spawnPos = null;
        class_2338 frontSpawnPos = null;
        // The loop stops at the first valid in-front candidate. Only the first valid candidate
        // that is not in front is kept, so later ones of that kind are dropped.
        for (int attempt = 0; attempt < SPAWN_ATTEMPTS; attempt++) {
            int offsetX;
            int offsetZ;
            
            // Rejection sampling: only 25 of the 289 grid points fall inside distance 3, so this
            // loop rarely repeats.
            do {
                offsetX = RANDOM.nextInt(SPAWN_RADIUS_BLOCKS * 2 + 1) - SPAWN_RADIUS_BLOCKS;
                offsetZ = RANDOM.nextInt(SPAWN_RADIUS_BLOCKS * 2 + 1) - SPAWN_RADIUS_BLOCKS;
            } while (offsetX * offsetX + offsetZ * offsetZ < MIN_SPAWN_DISTANCE_BLOCKS * MIN_SPAWN_DISTANCE_BLOCKS);
            
            // Clamping keeps each candidate inside this chunk even when the reference player
            // stands elsewhere, while the facing test below still uses the unclamped offset.
            int x = class_3532.method_15340(referenceX + offsetX, chunkMinX, chunkMaxX);
            int z = class_3532.method_15340(referenceZ + offsetZ, chunkMinZ, chunkMaxZ);
            
            class_2338 candidatePos = findSpawnPositionNearY(world, x, z, referenceY, mobType);
            if (candidatePos != null) {
                boolean inFront = isInFrontOfPlayer(closestPlayer, offsetX, offsetZ, playerDirX, playerDirZ);
                
                if (inFront) {
                    frontSpawnPos = candidatePos;
                    break;
                } else if (spawnPos == null) {
                    spawnPos = candidatePos;
                }
            }
        }
        
        if (frontSpawnPos != null) {
            spawnPos = frontSpawnPos;
        }

        if (spawnPos == null) {
            // The second stage ignores both the reference height and the size of the type, and
            // takes the first opening found scanning down from the top.
            spawnPos = findSpawnPosition(world, chunkCenterX, chunkCenterZ);
        }
        if (spawnPos == null) {
            // The last resort puts the spawn at the chunk centre with the reference Y clamped to
            // method_31607()+1 .. topYExclusive-2; for example, -64 and 384 give topYExclusive 320
            // and a range of -63..318.
            int topYExclusive = world.method_31607() + world.method_8597().comp_652();
            spawnPos = new class_2338(chunkCenterX, class_3532.method_15340(referenceY, world.method_31607() + 1, topYExclusive - 2), chunkCenterZ);
        }

        // The same spawn reason constant is passed here and again to method_5943 below.
        class_1297 entity = mobType.method_5883(world, class_3730.field_16462);
        if (entity instanceof class_1308 mobEntity) {
            // Centres the entity on the block and gives it a random yaw in 0..360 and a pitch of
            // 0, before method_5943 and before it is added to the world.
            mobEntity.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                    RANDOM.nextFloat() * 360.0F, 0.0F);

            mobEntity.method_5943(world, world.method_8404(spawnPos), class_3730.field_16462, null);

            // The effect has duration Integer.MAX_VALUE, amplifier 0 and the flags false, false,
            // true, and is applied before the entity is added to the world.
            mobEntity.method_6092(new class_1293(class_1294.field_5912, Integer.MAX_VALUE, 0, false, false, true));

            world.method_8649(mobEntity);
            
            // Only the chosen nearest player is told, and only when the vertical gap exceeds 15;
            // for example, reference Y 64 and spawn Y 40 give "24 blocks below".
            if (closestPlayer != null) {
                int yDistance = Math.abs(spawnPos.method_10264() - referenceY);
                if (yDistance > LARGE_Y_DISTANCE_THRESHOLD) {
                    String mobName = mobType.method_5897().getString();
                    String message = String.format("§e%s spawned %d blocks %s at X:%d Y:%d Z:%d",
                            mobName, yDistance, spawnPos.method_10264() > referenceY ? "above" : "below",
                            spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260());
                    closestPlayer.method_7353(class_2561.method_43470(message), false);
                }
            }

            return mobEntity;
        }

        return null;
    }

    @Deprecated
    public static class_1297 spawnRandomMob(class_3218 world, class_1923 chunkPos) {
        return spawnSingleMob(world, chunkPos, true);
    }

    /**
     * Walks down from one below the heightmap value at (x, z). It returns the block above the
     * first pos that passes method_26212 while the two blocks above it fail it, or null if it
     * reaches world.method_31607() without a match.
     */
    private static class_2338 findSpawnPosition(class_3218 world, int x, int z) {
        int topY = world.method_8624(class_2902.class_2903.field_13202, x, z);

        for (int y = topY - 1; y >= world.method_31607(); y--) {
            class_2338 pos = new class_2338(x, y, z);
            class_2338 above = pos.method_10084();

            if (world.method_8320(pos).method_26212(world, pos) &&
                    !world.method_8320(above).method_26212(world, above) &&
                    !world.method_8320(above.method_10084()).method_26212(world, above.method_10084())) {
                return above;
            }
        }

        return null;
    }

    /**
     * Searches outward from referenceY, testing down before up: dy 0 tests referenceY once, dy 1
     * tests Y-1 then Y+1, and so on, so the nearest valid height wins and ties go to the lower
     * one. minY and maxY clip the search to the world; for example, referenceY 300 with
     * topYExclusive 320 caps maxY at 318.
     */
    private static class_2338 findSpawnPositionNearY(class_3218 world, int x, int z, int referenceY, class_1299<? extends class_1308> mobType) {
        int minY = Math.max(world.method_31607() + 1, referenceY - SPAWN_Y_SEARCH_RANGE);
        int topYExclusive = world.method_31607() + world.method_8597().comp_652();
        int maxY = Math.min(topYExclusive - 2, referenceY + SPAWN_Y_SEARCH_RANGE);
        
        for (int dy = 0; dy <= SPAWN_Y_SEARCH_RANGE; dy++) {
            int yDown = referenceY - dy;
            if (yDown >= minY && yDown <= maxY) {
                if (isValidSpawnAt(world, x, yDown, z, mobType)) {
                    return new class_2338(x, yDown, z);
                }
            }
            
            int yUp = referenceY + dy;
            // The dy > 0 condition avoids testing referenceY a second time.
            if (dy > 0 && yUp >= minY && yUp <= maxY) {
                if (isValidSpawnAt(world, x, yUp, z, mobType)) {
                    return new class_2338(x, yUp, z);
                }
            }
        }
        
        return null;
    }

    /**
     * Every block in the (2r+1)-square one layer below y must pass method_26212, and every block
     * from y up to y+height in the same square needs an empty collision shape and an empty fluid
     * state. With radius 1 and height 2 that is 9 floor blocks and 27 space blocks, and the method
     * returns false at the first failure.
     */
    private static boolean isValidSpawnAt(class_3218 world, int x, int y, int z, class_1299<? extends class_1308> mobType) {
        class_2338 pos = new class_2338(x, y, z);
        
        int heightRequirement = getMobHeightRequirement(mobType);
        int horizontalRadius = getMobHorizontalRadius(mobType);
        
        for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
            for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
                class_2338 checkBelow = pos.method_10069(dx, -1, dz);
                if (!world.method_8320(checkBelow).method_26212(world, checkBelow)) {
                    return false;
                }
            }
        }
        
        for (int heightOffset = 0; heightOffset <= heightRequirement; heightOffset++) {
            for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
                for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
                    class_2338 checkPos = pos.method_10069(dx, heightOffset, dz);
                    if (!world.method_8320(checkPos).method_26220(world, checkPos).method_1110()) {
                        return false;
                    }
                    if (!world.method_8316(checkPos).method_15769()) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }

    /**
     * Types not listed get STANDARD_MOB_HEIGHT_REQUIREMENT. field_6095 needs 12, and field_6119
     * and field_6107 need 4.
     */
    private static int getMobHeightRequirement(class_1299<? extends class_1308> mobType) {
        if (mobType == class_1299.field_6095) {
            return 12;
        } else if (mobType == class_1299.field_6119 || mobType == class_1299.field_6107) {
            return 4;
        } else if (mobType == class_1299.field_6091 || mobType == class_1299.field_38095 ||
                   mobType == class_1299.field_6076 || mobType == class_1299.field_6147 ||
                   mobType == class_1299.field_6134 || mobType == class_1299.field_6086 ||
                   mobType == class_1299.field_40116) {
            return LARGE_MOB_HEIGHT_REQUIREMENT;
        }
        return STANDARD_MOB_HEIGHT_REQUIREMENT;
    }

    /**
     * Radius r widens every check to a (2r+1)-square around the column: 8 gives 17x17 per layer, 2
     * gives 5x5, 1 gives 3x3, and unlisted types check only the column itself.
     */
    private static int getMobHorizontalRadius(class_1299<? extends class_1308> mobType) {
        if (mobType == class_1299.field_6116) {
            return 8;
        } else if (mobType == class_1299.field_6107 || mobType == class_1299.field_6095) {
            return 2;
        } else if (mobType == class_1299.field_6134 || mobType == class_1299.field_6086 ||
                   mobType == class_1299.field_6147 || mobType == class_1299.field_6139 ||
                   mobType == class_1299.field_6067 || mobType == class_1299.field_6074 ||
                   mobType == class_1299.field_40116) {
            return 1;
        }
        return 0;
    }

    /**
     * A dot product of zero or more counts as in front, so offsets exactly to the side qualify;
     * facing (0,1) accepts (5,0) and (0,3) but rejects (0,-3).
     */
    private static boolean isInFrontOfPlayer(class_3222 player, int offsetX, int offsetZ, float playerDirX, float playerDirZ) {
        if (player == null) return true;
        
        float dotProduct = playerDirX * offsetX + playerDirZ * offsetZ;
        
        return dotProduct >= 0;
    }

    /**
     * Returns false for chunk numbers below 2 without drawing from RANDOM. Otherwise the
     * difficulty's percentage is compared to a roll of 0..99, so HARD passes on 0..7, which is 8
     * in 100.
     */
    private static boolean shouldSpawnBreather(Difficulty difficulty, int chunkNumber) {
        if (chunkNumber < BREATHER_MIN_CHUNK) {
            return false;
        }

        int chance = switch (difficulty) {
            case EASY -> BREATHER_EASY;
            case NORMAL -> BREATHER_NORMAL;
            case HARD -> BREATHER_HARD;
            case TRUE_RANDOM -> BREATHER_TRUE_RANDOM;
        };

        return RANDOM.nextInt(100) < chance;
    }
}
