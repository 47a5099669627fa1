/*
 * Builds and tears down a one-block-thick wall of the field_10499 block around a single chunk,
 * from y -64 to 320 inclusive, one position at a time. Placing fills only empty or replaceable
 * spots and removal only clears spots holding that block, so blocks that were already there
 * survive both passes.
 */
package com.zenvivia.chunkchallenge;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class ChunkBorderHandler {
    
    /**
     * Fixed bounds not read from the world, so the wall always spans 385 layers whatever the
     * world's own height range is.
     */
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;
    
    public static void createChunkBorder(class_3218 world, class_1923 chunkPos) {
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        int endX = chunkPos.method_8326() + 15;
        // Adding 15 makes each range cover 16 columns inclusive, and the wall sits one block
        // outside at startX - 1 and endX + 1. North and south rows run 18 blocks and take the
        // corners, while west and east rows cover only the 16 inner blocks, so no corner is
        // visited twice: 68 positions per layer, 26,180 in total.
        int endZ = chunkPos.method_8328() + 15;
        
        // Create a 3D wall around the chunk
        for (int y = MIN_BUILD_HEIGHT; y <= MAX_BUILD_HEIGHT; y++) {
            // North wall
            for (int x = startX - 1; x <= endX + 1; x++) {
                placeBarrier(world, new class_2338(x, y, startZ - 1));
            }
            
            // South wall
            for (int x = startX - 1; x <= endX + 1; x++) {
                placeBarrier(world, new class_2338(x, y, endZ + 1));
            }
            
            // West wall
            for (int z = startZ; z <= endZ; z++) {
                placeBarrier(world, new class_2338(startX - 1, y, z));
            }
            
            // East wall
            for (int z = startZ; z <= endZ; z++) {
                placeBarrier(world, new class_2338(endX + 1, y, z));
            }
        }
    }
    
    /**
     * Visits exactly the positions createChunkBorder visits, so calling it with the same chunk
     * undoes that wall.
     */
    public static void removeChunkBorder(class_3218 world, class_1923 chunkPos) {
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        int endX = chunkPos.method_8326() + 15;
        int endZ = chunkPos.method_8328() + 15;
        
        // Remove the 3D wall around the chunk
        for (int y = MIN_BUILD_HEIGHT; y <= MAX_BUILD_HEIGHT; y++) {
            // North wall
            for (int x = startX - 1; x <= endX + 1; x++) {
                removeBarrier(world, new class_2338(x, y, startZ - 1));
            }
            
            // South wall
            for (int x = startX - 1; x <= endX + 1; x++) {
                removeBarrier(world, new class_2338(x, y, endZ + 1));
            }
            
            // West wall
            for (int z = startZ; z <= endZ; z++) {
                removeBarrier(world, new class_2338(startX - 1, y, z));
            }
            
            // East wall
            for (int z = startZ; z <= endZ; z++) {
                removeBarrier(world, new class_2338(endX + 1, y, z));
            }
        }
    }
    
    private static void placeBarrier(class_3218 world, class_2338 pos) {
        // Only place if the position is air or replaceable
        if (world.method_8320(pos).method_26215() || world.method_8320(pos).method_45474()) {
            world.method_8501(pos, class_2246.field_10499.method_9564());
        }
    }
    
    private static void removeBarrier(class_3218 world, class_2338 pos) {
        // Only remove if it's a barrier
        if (world.method_8320(pos).method_27852(class_2246.field_10499)) {
            // What placeBarrier replaced isn't recorded, so removal leaves field_10124 there; any
            // field_10499 block at these positions is cleared, whether this class placed it or
            // not.
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }
    }
}
