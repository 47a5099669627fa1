/*
 * Turns one chunk of a server world into a single block type. First it takes out entities of four
 * given types inside the chunk's full-height box. Then it draws one block at random from a
 * weighted list and writes it into each column, from the world's lowest y up to a heightmap's top.
 * Air and a few fixed block types are left alone, blocks matched by isPlantLikeBlock are set to
 * field_10124 instead, and two drawn blocks are swapped for another when they would sit over air.
 * The only shared state is the static list and random source, both set up once at class load.
 */
package com.zenvivia.chunkchallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1422;
import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5762;

/**
 * Holds only static members; replaceBlocksInChunk is the single public entry point, and the other
 * three methods are helpers it calls.
 */
public class BlockReplacer {
    /**
     * One generator shared by every call, created without a seed, so the picks differ from run to
     * run.
     */
    private static final Random RANDOM = new Random();
    /**
     * Weighted pool for getRandomBlock: each add is one equal-chance slot, so a block's chance is
     * its number of entries over the list size. It is filled only in the static block below and
     * never changed afterward, so it is never empty when read.
     */
    private static final List<class_2248> REPLACEMENT_BLOCKS = new ArrayList<>();

    static {
        // 262 single entries run from here through field_10312, followed by 25 copies of
        // field_10540 and one field_22423, 288 entries in all.
        REPLACEMENT_BLOCKS.add(class_2246.field_10340);
        REPLACEMENT_BLOCKS.add(class_2246.field_10566);
        REPLACEMENT_BLOCKS.add(class_2246.field_10219);
        // field_10102 and the next entry, field_10255, are the two picks that replaceBlocksInChunk
        // swaps when they land over air; the checks there must be kept in step if either leaves
        // the list.
        REPLACEMENT_BLOCKS.add(class_2246.field_10102);
        REPLACEMENT_BLOCKS.add(class_2246.field_10255);
        REPLACEMENT_BLOCKS.add(class_2246.field_10445);
        REPLACEMENT_BLOCKS.add(class_2246.field_10460);
        REPLACEMENT_BLOCKS.add(class_2246.field_10431);
        REPLACEMENT_BLOCKS.add(class_2246.field_10037);
        REPLACEMENT_BLOCKS.add(class_2246.field_10511);
        REPLACEMENT_BLOCKS.add(class_2246.field_10306);
        REPLACEMENT_BLOCKS.add(class_2246.field_10533);
        REPLACEMENT_BLOCKS.add(class_2246.field_10010);
        REPLACEMENT_BLOCKS.add(class_2246.field_37545);
        REPLACEMENT_BLOCKS.add(class_2246.field_42729);
        REPLACEMENT_BLOCKS.add(class_2246.field_10519);
        REPLACEMENT_BLOCKS.add(class_2246.field_10436);
        REPLACEMENT_BLOCKS.add(class_2246.field_10366);
        REPLACEMENT_BLOCKS.add(class_2246.field_10254);
        REPLACEMENT_BLOCKS.add(class_2246.field_10622);
        REPLACEMENT_BLOCKS.add(class_2246.field_10244);
        REPLACEMENT_BLOCKS.add(class_2246.field_37548);
        REPLACEMENT_BLOCKS.add(class_2246.field_42732);
        REPLACEMENT_BLOCKS.add(class_2246.field_10126);
        REPLACEMENT_BLOCKS.add(class_2246.field_10155);
        REPLACEMENT_BLOCKS.add(class_2246.field_10307);
        REPLACEMENT_BLOCKS.add(class_2246.field_10303);
        REPLACEMENT_BLOCKS.add(class_2246.field_9999);
        REPLACEMENT_BLOCKS.add(class_2246.field_10178);
        REPLACEMENT_BLOCKS.add(class_2246.field_37549);
        REPLACEMENT_BLOCKS.add(class_2246.field_42733);
        REPLACEMENT_BLOCKS.add(class_2246.field_10250);
        REPLACEMENT_BLOCKS.add(class_2246.field_10558);
        REPLACEMENT_BLOCKS.add(class_2246.field_10204);
        REPLACEMENT_BLOCKS.add(class_2246.field_10084);
        REPLACEMENT_BLOCKS.add(class_2246.field_10103);
        REPLACEMENT_BLOCKS.add(class_2246.field_10374);
        REPLACEMENT_BLOCKS.add(class_2246.field_37550);
        REPLACEMENT_BLOCKS.add(class_2246.field_42730);
        REPLACEMENT_BLOCKS.add(class_2246.field_10161);
        REPLACEMENT_BLOCKS.add(class_2246.field_9975);
        REPLACEMENT_BLOCKS.add(class_2246.field_10148);
        REPLACEMENT_BLOCKS.add(class_2246.field_10334);
        REPLACEMENT_BLOCKS.add(class_2246.field_10218);
        REPLACEMENT_BLOCKS.add(class_2246.field_10075);
        REPLACEMENT_BLOCKS.add(class_2246.field_37577);
        REPLACEMENT_BLOCKS.add(class_2246.field_42751);
        REPLACEMENT_BLOCKS.add(class_2246.field_40294);
        REPLACEMENT_BLOCKS.add(class_2246.field_22126);
        REPLACEMENT_BLOCKS.add(class_2246.field_22127);
        REPLACEMENT_BLOCKS.add(class_2246.field_41073);
        REPLACEMENT_BLOCKS.add(class_2246.field_10115);
        REPLACEMENT_BLOCKS.add(class_2246.field_10508);
        REPLACEMENT_BLOCKS.add(class_2246.field_10474);
        REPLACEMENT_BLOCKS.add(class_2246.field_10093);
        REPLACEMENT_BLOCKS.add(class_2246.field_10346);
        REPLACEMENT_BLOCKS.add(class_2246.field_10289);
        REPLACEMENT_BLOCKS.add(class_2246.field_10360);
        REPLACEMENT_BLOCKS.add(class_2246.field_10056);
        REPLACEMENT_BLOCKS.add(class_2246.field_10065);
        REPLACEMENT_BLOCKS.add(class_2246.field_10416);
        REPLACEMENT_BLOCKS.add(class_2246.field_10552);
        REPLACEMENT_BLOCKS.add(class_2246.field_28888);
        REPLACEMENT_BLOCKS.add(class_2246.field_29031);
        REPLACEMENT_BLOCKS.add(class_2246.field_28892);
        REPLACEMENT_BLOCKS.add(class_2246.field_28900);
        REPLACEMENT_BLOCKS.add(class_2246.field_28896);
        REPLACEMENT_BLOCKS.add(class_2246.field_28904);
        REPLACEMENT_BLOCKS.add(class_2246.field_10418);
        REPLACEMENT_BLOCKS.add(class_2246.field_10212);
        REPLACEMENT_BLOCKS.add(class_2246.field_10571);
        REPLACEMENT_BLOCKS.add(class_2246.field_10442);
        REPLACEMENT_BLOCKS.add(class_2246.field_10013);
        REPLACEMENT_BLOCKS.add(class_2246.field_10090);
        REPLACEMENT_BLOCKS.add(class_2246.field_10080);
        REPLACEMENT_BLOCKS.add(class_2246.field_27120);
        REPLACEMENT_BLOCKS.add(class_2246.field_10381);
        REPLACEMENT_BLOCKS.add(class_2246.field_10085);
        REPLACEMENT_BLOCKS.add(class_2246.field_10205);
        REPLACEMENT_BLOCKS.add(class_2246.field_10201);
        REPLACEMENT_BLOCKS.add(class_2246.field_10234);
        REPLACEMENT_BLOCKS.add(class_2246.field_10441);
        REPLACEMENT_BLOCKS.add(class_2246.field_10002);
        REPLACEMENT_BLOCKS.add(class_2246.field_27119);
        REPLACEMENT_BLOCKS.add(class_2246.field_22108);
        REPLACEMENT_BLOCKS.add(class_2246.field_33508);
        REPLACEMENT_BLOCKS.add(class_2246.field_33510);
        REPLACEMENT_BLOCKS.add(class_2246.field_33509);
        REPLACEMENT_BLOCKS.add(class_2246.field_29219);
        REPLACEMENT_BLOCKS.add(class_2246.field_29027);
        REPLACEMENT_BLOCKS.add(class_2246.field_29026);
        REPLACEMENT_BLOCKS.add(class_2246.field_29029);
        REPLACEMENT_BLOCKS.add(class_2246.field_29220);
        REPLACEMENT_BLOCKS.add(class_2246.field_29028);
        REPLACEMENT_BLOCKS.add(class_2246.field_29030);
        REPLACEMENT_BLOCKS.add(class_2246.field_29221);
        REPLACEMENT_BLOCKS.add(class_2246.field_10515);
        REPLACEMENT_BLOCKS.add(class_2246.field_10266);
        REPLACEMENT_BLOCKS.add(class_2246.field_9986);
        REPLACEMENT_BLOCKS.add(class_2246.field_23866);
        REPLACEMENT_BLOCKS.add(class_2246.field_23867);
        REPLACEMENT_BLOCKS.add(class_2246.field_23077);
        REPLACEMENT_BLOCKS.add(class_2246.field_10213);
        REPLACEMENT_BLOCKS.add(class_2246.field_22109);
        REPLACEMENT_BLOCKS.add(class_2246.field_22118);
        REPLACEMENT_BLOCKS.add(class_2246.field_22111);
        REPLACEMENT_BLOCKS.add(class_2246.field_22505);
        REPLACEMENT_BLOCKS.add(class_2246.field_22503);
        REPLACEMENT_BLOCKS.add(class_2246.field_10114);
        REPLACEMENT_BLOCKS.add(class_2246.field_22090);
        REPLACEMENT_BLOCKS.add(class_2246.field_10092);
        REPLACEMENT_BLOCKS.add(class_2246.field_10171);
        REPLACEMENT_BLOCKS.add(class_2246.field_22122);
        REPLACEMENT_BLOCKS.add(class_2246.field_22119);
        REPLACEMENT_BLOCKS.add(class_2246.field_22112);
        REPLACEMENT_BLOCKS.add(class_2246.field_22506);
        REPLACEMENT_BLOCKS.add(class_2246.field_22504);
        REPLACEMENT_BLOCKS.add(class_2246.field_10471);
        REPLACEMENT_BLOCKS.add(class_2246.field_10462);
        REPLACEMENT_BLOCKS.add(class_2246.field_10286);
        REPLACEMENT_BLOCKS.add(class_2246.field_10505);
        REPLACEMENT_BLOCKS.add(class_2246.field_9979);
        REPLACEMENT_BLOCKS.add(class_2246.field_10344);
        REPLACEMENT_BLOCKS.add(class_2246.field_10467);
        REPLACEMENT_BLOCKS.add(class_2246.field_10483);
        REPLACEMENT_BLOCKS.add(class_2246.field_10361);
        REPLACEMENT_BLOCKS.add(class_2246.field_10518);
        REPLACEMENT_BLOCKS.add(class_2246.field_10292);
        REPLACEMENT_BLOCKS.add(class_2246.field_10117);
        REPLACEMENT_BLOCKS.add(class_2246.field_10415);
        REPLACEMENT_BLOCKS.add(class_2246.field_10611);
        REPLACEMENT_BLOCKS.add(class_2246.field_10184);
        REPLACEMENT_BLOCKS.add(class_2246.field_10015);
        REPLACEMENT_BLOCKS.add(class_2246.field_10325);
        REPLACEMENT_BLOCKS.add(class_2246.field_10143);
        REPLACEMENT_BLOCKS.add(class_2246.field_10014);
        REPLACEMENT_BLOCKS.add(class_2246.field_10444);
        REPLACEMENT_BLOCKS.add(class_2246.field_10349);
        REPLACEMENT_BLOCKS.add(class_2246.field_10590);
        REPLACEMENT_BLOCKS.add(class_2246.field_10235);
        REPLACEMENT_BLOCKS.add(class_2246.field_10570);
        REPLACEMENT_BLOCKS.add(class_2246.field_10409);
        REPLACEMENT_BLOCKS.add(class_2246.field_10123);
        REPLACEMENT_BLOCKS.add(class_2246.field_10526);
        REPLACEMENT_BLOCKS.add(class_2246.field_10328);
        REPLACEMENT_BLOCKS.add(class_2246.field_10626);
        REPLACEMENT_BLOCKS.add(class_2246.field_10107);
        REPLACEMENT_BLOCKS.add(class_2246.field_10210);
        REPLACEMENT_BLOCKS.add(class_2246.field_10585);
        REPLACEMENT_BLOCKS.add(class_2246.field_10242);
        REPLACEMENT_BLOCKS.add(class_2246.field_10542);
        REPLACEMENT_BLOCKS.add(class_2246.field_10421);
        REPLACEMENT_BLOCKS.add(class_2246.field_10434);
        REPLACEMENT_BLOCKS.add(class_2246.field_10038);
        REPLACEMENT_BLOCKS.add(class_2246.field_10172);
        REPLACEMENT_BLOCKS.add(class_2246.field_10308);
        REPLACEMENT_BLOCKS.add(class_2246.field_10206);
        REPLACEMENT_BLOCKS.add(class_2246.field_10011);
        REPLACEMENT_BLOCKS.add(class_2246.field_10439);
        REPLACEMENT_BLOCKS.add(class_2246.field_10367);
        REPLACEMENT_BLOCKS.add(class_2246.field_10058);
        REPLACEMENT_BLOCKS.add(class_2246.field_10458);
        REPLACEMENT_BLOCKS.add(class_2246.field_10135);
        REPLACEMENT_BLOCKS.add(class_2246.field_10006);
        REPLACEMENT_BLOCKS.add(class_2246.field_10297);
        REPLACEMENT_BLOCKS.add(class_2246.field_10174);
        REPLACEMENT_BLOCKS.add(class_2246.field_10295);
        REPLACEMENT_BLOCKS.add(class_2246.field_10225);
        REPLACEMENT_BLOCKS.add(class_2246.field_10384);
        REPLACEMENT_BLOCKS.add(class_2246.field_10491);
        REPLACEMENT_BLOCKS.add(class_2246.field_22091);
        REPLACEMENT_BLOCKS.add(class_2246.field_29032);
        REPLACEMENT_BLOCKS.add(class_2246.field_23151);
        REPLACEMENT_BLOCKS.add(class_2246.field_23869);
        REPLACEMENT_BLOCKS.add(class_2246.field_23873);
        REPLACEMENT_BLOCKS.add(class_2246.field_23874);
        REPLACEMENT_BLOCKS.add(class_2246.field_23876);
        REPLACEMENT_BLOCKS.add(class_2246.field_23880);
        REPLACEMENT_BLOCKS.add(class_2246.field_27114);
        REPLACEMENT_BLOCKS.add(class_2246.field_27165);
        REPLACEMENT_BLOCKS.add(class_2246.field_28049);
        REPLACEMENT_BLOCKS.add(class_2246.field_28681);
        REPLACEMENT_BLOCKS.add(class_2246.field_28685);
        REPLACEMENT_BLOCKS.add(class_2246.field_37576);
        REPLACEMENT_BLOCKS.add(class_2246.field_37556);
        REPLACEMENT_BLOCKS.add(class_2246.field_37557);
        REPLACEMENT_BLOCKS.add(class_2246.field_27159);
        REPLACEMENT_BLOCKS.add(class_2246.field_27160);
        REPLACEMENT_BLOCKS.add(class_2246.field_10166);
        REPLACEMENT_BLOCKS.add(class_2246.field_10342);
        REPLACEMENT_BLOCKS.add(class_2246.field_10359);
        REPLACEMENT_BLOCKS.add(class_2246.field_21212);
        REPLACEMENT_BLOCKS.add(class_2246.field_10030);
        REPLACEMENT_BLOCKS.add(class_2246.field_21211);
        REPLACEMENT_BLOCKS.add(class_2246.field_10153);
        REPLACEMENT_BLOCKS.add(class_2246.field_9978);
        REPLACEMENT_BLOCKS.add(class_2246.field_23868);
        REPLACEMENT_BLOCKS.add(class_2246.field_10437);
        REPLACEMENT_BLOCKS.add(class_2246.field_10044);
        REPLACEMENT_BLOCKS.add(class_2246.field_10446);
        REPLACEMENT_BLOCKS.add(class_2246.field_10095);
        REPLACEMENT_BLOCKS.add(class_2246.field_10215);
        REPLACEMENT_BLOCKS.add(class_2246.field_10294);
        REPLACEMENT_BLOCKS.add(class_2246.field_10490);
        REPLACEMENT_BLOCKS.add(class_2246.field_10028);
        REPLACEMENT_BLOCKS.add(class_2246.field_10459);
        REPLACEMENT_BLOCKS.add(class_2246.field_10423);
        REPLACEMENT_BLOCKS.add(class_2246.field_10033);
        REPLACEMENT_BLOCKS.add(class_2246.field_9980);
        REPLACEMENT_BLOCKS.add(class_2246.field_10181);
        REPLACEMENT_BLOCKS.add(class_2246.field_16328);
        REPLACEMENT_BLOCKS.add(class_2246.field_16334);
        REPLACEMENT_BLOCKS.add(class_2246.field_16333);
        REPLACEMENT_BLOCKS.add(class_2246.field_16336);
        REPLACEMENT_BLOCKS.add(class_2246.field_16331);
        REPLACEMENT_BLOCKS.add(class_2246.field_16329);
        REPLACEMENT_BLOCKS.add(class_2246.field_10083);
        REPLACEMENT_BLOCKS.add(class_2246.field_10485);
        REPLACEMENT_BLOCKS.add(class_2246.field_10593);
        REPLACEMENT_BLOCKS.add(class_2246.field_17563);
        REPLACEMENT_BLOCKS.add(class_2246.field_16330);
        REPLACEMENT_BLOCKS.add(class_2246.field_10179);
        REPLACEMENT_BLOCKS.add(class_2246.field_10223);
        REPLACEMENT_BLOCKS.add(class_2246.field_46283);
        REPLACEMENT_BLOCKS.add(class_2246.field_46282);
        REPLACEMENT_BLOCKS.add(class_2246.field_10147);
        REPLACEMENT_BLOCKS.add(class_2246.field_10009);
        REPLACEMENT_BLOCKS.add(class_2246.field_10580);
        REPLACEMENT_BLOCKS.add(class_2246.field_10240);
        REPLACEMENT_BLOCKS.add(class_2246.field_10556);
        REPLACEMENT_BLOCKS.add(class_2246.field_41072);
        REPLACEMENT_BLOCKS.add(class_2246.field_10258);
        REPLACEMENT_BLOCKS.add(class_2246.field_10562);
        REPLACEMENT_BLOCKS.add(class_2246.field_10595);
        REPLACEMENT_BLOCKS.add(class_2246.field_10280);
        REPLACEMENT_BLOCKS.add(class_2246.field_10538);
        REPLACEMENT_BLOCKS.add(class_2246.field_10345);
        REPLACEMENT_BLOCKS.add(class_2246.field_10096);
        REPLACEMENT_BLOCKS.add(class_2246.field_10046);
        REPLACEMENT_BLOCKS.add(class_2246.field_10567);
        REPLACEMENT_BLOCKS.add(class_2246.field_10220);
        REPLACEMENT_BLOCKS.add(class_2246.field_10052);
        REPLACEMENT_BLOCKS.add(class_2246.field_10078);
        REPLACEMENT_BLOCKS.add(class_2246.field_10426);
        REPLACEMENT_BLOCKS.add(class_2246.field_10550);
        REPLACEMENT_BLOCKS.add(class_2246.field_10004);
        REPLACEMENT_BLOCKS.add(class_2246.field_10475);
        REPLACEMENT_BLOCKS.add(class_2246.field_10383);
        REPLACEMENT_BLOCKS.add(class_2246.field_10501);
        REPLACEMENT_BLOCKS.add(class_2246.field_22422);
        REPLACEMENT_BLOCKS.add(class_2246.field_23261);
        REPLACEMENT_BLOCKS.add(class_2246.field_23152);
        REPLACEMENT_BLOCKS.add(class_2246.field_10502);
        REPLACEMENT_BLOCKS.add(class_2246.field_10327);
        REPLACEMENT_BLOCKS.add(class_2246.field_10375);
        REPLACEMENT_BLOCKS.add(class_2246.field_10524);
        REPLACEMENT_BLOCKS.add(class_2246.field_10200);
        REPLACEMENT_BLOCKS.add(class_2246.field_10228);
        REPLACEMENT_BLOCKS.add(class_2246.field_10282);
        REPLACEMENT_BLOCKS.add(class_2246.field_10615);
        REPLACEMENT_BLOCKS.add(class_2246.field_10560);
        REPLACEMENT_BLOCKS.add(class_2246.field_10312);
        // Repeated entries raise the chance of this block being picked
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        // With 25 entries out of 288, field_10540 is drawn with chance 25/288, about 8.7%, against
        // 1/288, about 0.35%, for a block listed once; adding or removing any entry shifts all of
        // these odds.
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        REPLACEMENT_BLOCKS.add(class_2246.field_10540);
        // Placed after the weighted run; position in the list has no effect on the odds, only the
        // count of entries does.
        REPLACEMENT_BLOCKS.add(class_2246.field_22423);
    }

    /**
     * Rewrites one chunk column by column. One block is drawn per call, so every replaced position
     * in the chunk gets the same type; calling it again for the same chunk draws anew and
     * overwrites the earlier result wherever it is not skipped.
     */
    public static void replaceBlocksInChunk(class_3218 world, class_1923 chunkPos) {
        // These start values are used directly as block x and z in the positions built below, so
        // they are world block coordinates, not chunk indices.
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        // Inclusive bound: startX + 15 with the <= loop gives 16 columns, e.g. startX = 32 covers
        // x 32 through 47.
        int endX = startX + 15;
        int endZ = startZ + 15;

        // Get world height limits
        int minY = world.method_31607();

        // Remove aquatic entities before block replacement
        removeAquaticEntities(world, chunkPos);

        class_2680 originalState;
        // Drawn once before the loops, so the whole chunk is filled with one type rather than a
        // mix.
        class_2248 targetBlock = getRandomBlock();
        // Compared by key equality with class_1937.field_25180; it only gates the extra skip for
        // field_10260 below, so in other worlds that block is replaced like any other.
        boolean isNether = world.method_27983().equals(class_1937.field_25180);

        // Entity removal has already run by this point, since it is called before the loops start.
        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {
                // The top is read per column from the class_2902.class_2903.field_13197 heightmap,
                // so columns of different heights stop at their own top, inclusive; it is read
                // before any block in this column is changed.
                int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                // Bottom-up order matters: by the time y is handled, y - 1 has already been
                // skipped, cleared or replaced, so the check for air below sees this pass's result
                // rather than the original block.
                for (int y = minY; y <= maxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // Read fresh at each position into the local declared above the loops.
                    originalState = world.method_8320(pos);

                    // Skip air and blocks that must stay untouched
                    if (originalState.method_26215() ||
                            originalState.method_27852(class_2246.field_9987) ||
                            originalState.method_27852(class_2246.field_10398) ||
                            (isNether && originalState.method_27852(class_2246.field_10260))) {
                        // Skipped positions keep their state untouched; field_10260 is kept only
                        // when isNether is true.
                        continue;
                    }

                    // Plant-like blocks are cleared instead of replaced
                    if (isPlantLikeBlock(originalState)) {
                        // Flags 50: clients are told of the change, as for replacements, but
                        // neighbours are not updated and nothing drops.
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 50);
                    } else {
                        // Defaults to the chunk's drawn block; only the swap below can change it,
                        // and only for this one position.
                        class_2248 blockToPlace = targetBlock;

                        // Falling blocks with air below are swapped for a solid counterpart
                        if (targetBlock instanceof class_2346 && world.method_22347(pos.method_10074())) {
                            if (targetBlock == class_2246.field_10102) {
                                blockToPlace = class_2246.field_9979;
                            } else if (targetBlock == class_2246.field_10255) {
                                blockToPlace = class_2246.field_10445;
                            }
                        }

                        // Uses the two-argument method_8501, unlike the explicit flags 50 used
                        // when clearing, so its own default flags apply to replacements.
                        world.method_8501(pos, blockToPlace.method_9564());
                    }
                }
            }
        }
    }

    /**
     * Uniform index from 0 to size - 1, i.e. 0 to 287 for the 288-entry list; the duplicate
     * entries are what make the pick weighted. The list is filled at class load, so nextInt never
     * gets a zero bound.
     */
    private static class_2248 getRandomBlock() {
        return REPLACEMENT_BLOCKS.get(RANDOM.nextInt(REPLACEMENT_BLOCKS.size()));
    }

    /**
     * Collects every entity in the chunk whose class is class_1422, class_1477, class_1433 or
     * class_5762, removes each one, and logs each at debug level plus a count at info level.
     */
    private static void removeAquaticEntities(class_3218 world, class_1923 chunkPos) {
        // Get all entities in the chunk
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        // The box spans startX to startX + 16 on x and z, the same 16 block columns
        // replaceBlocksInChunk walks (x up to startX + 15, each block one unit wide). On y it runs
        // from method_31607 to method_31605, so entities at any height are found, not just those
        // below a column's heightmap top.
        class_238 chunkBox = new class_238(startX, world.method_31607(), startZ, 
                               startX + 16, world.method_31605(), startZ + 16);

        // The predicate tests with instanceof, so subclasses of these four types match too; the
        // returned list is only iterated here and not kept.
        List<class_1297> entities = world.method_8390(class_1297.class, chunkBox, entity ->
            entity instanceof class_1422 ||
            entity instanceof class_1477 ||
            entity instanceof class_1433 ||
            entity instanceof class_5762
        );

        // Remove aquatic entities
        for (class_1297 entity : entities) {
            // Each matched entity is removed in turn; the log line after it still reads the
            // entity's type name and position.
            entity.method_31472();
            // Per-entity debug line built from the type (method_5864), its name as a plain string
            // (method_5897 then getString) and the position from method_24515.
            ChunkChallengeMod.LOGGER.debug("Removed aquatic entity: " + entity.method_5864().method_5897().getString() +
                " at " + entity.method_24515() + " before block replacement");
        }

        // The summary is written only when something was removed, so chunks without matches add
        // nothing at info level.
        if (!entities.isEmpty()) {
            ChunkChallengeMod.LOGGER.info("Removed " + entities.size() + " aquatic entities from chunk " + chunkPos);
        }
    }

    /**
     * Checks if a block is a plant-like block that should be cleared to air
     * instead of being replaced.
     */
    private static boolean isPlantLikeBlock(class_2680 blockState) {
        // Tests the block rather than the full state, so every state of a listed block counts as
        // plant-like.
        class_2248 block = blockState.method_26204();

        // The six groups below are checked in turn with identity comparisons; a match in any one
        // returns true at once, so splitting them into groups does not change the result and a new
        // block can go in any group.
        if (block == class_2246.field_10479 ||
            block == class_2246.field_10214 ||
            block == class_2246.field_10112 ||
            block == class_2246.field_10313 ||
            block == class_2246.field_10428 ||
            block == class_2246.field_10376 ||
            block == class_2246.field_10238) {
            return true;
        }

        if (block == class_2246.field_10182 ||
            block == class_2246.field_10449 ||
            block == class_2246.field_10086 ||
            block == class_2246.field_10226 ||
            block == class_2246.field_10573 ||
            block == class_2246.field_10270 ||
            block == class_2246.field_10048 ||
            block == class_2246.field_10156 ||
            block == class_2246.field_10315 ||
            block == class_2246.field_10554 ||
            block == class_2246.field_9995 ||
            block == class_2246.field_10548 ||
            block == class_2246.field_10606 ||
            block == class_2246.field_10583 ||
            block == class_2246.field_10378 ||
            block == class_2246.field_10430 ||
            block == class_2246.field_10003 ||
            block == class_2246.field_42734 ||
            block == class_2246.field_43229) {
            return true;
        }

        // Same rule as the groups above: a single == match is enough, and there is no lookup
        // table, so the cost grows with the number of listed blocks.
        if (block == class_2246.field_10251 ||
            block == class_2246.field_10559 ||
            block == class_2246.field_22121 ||
            block == class_2246.field_22114) {
            return true;
        }

        if (block == class_2246.field_10394 ||
            block == class_2246.field_10217 ||
            block == class_2246.field_10575 ||
            block == class_2246.field_10276 ||
            block == class_2246.field_10385 ||
            block == class_2246.field_10160 ||
            block == class_2246.field_37544 ||
            block == class_2246.field_42727 ||
            block == class_2246.field_10211 ||
            block == class_2246.field_10108) {
            return true;
        }

        // Like every group here, it holds fixed block constants only; blocks that are not listed,
        // even similar ones, fall through to false and get replaced by the caller.
        if (block == class_2246.field_10293 ||
            block == class_2246.field_10609 ||
            block == class_2246.field_10247 ||
            block == class_2246.field_10341 ||
            block == class_2246.field_10424 ||
            block == class_2246.field_10029 ||
            block == class_2246.field_16999 ||
            block == class_2246.field_28675 ||
            block == class_2246.field_28676 ||
            block == class_2246.field_42749 ||
            block == class_2246.field_43228) {
            return true;
        }

        if (block == class_2246.field_9993 ||
            block == class_2246.field_10463 ||
            block == class_2246.field_10588 ||
            block == class_2246.field_10597 ||
            block == class_2246.field_28411 ||
            block == class_2246.field_28680 ||
            block == class_2246.field_42750 ||
            block == class_2246.field_22125 ||
            block == class_2246.field_22116 ||
            block == class_2246.field_22117 ||
            block == class_2246.field_23078 ||
            block == class_2246.field_23079 ||
            block == class_2246.field_22123 ||
            block == class_2246.field_22124) {
            return true;
        }

        // Reached only when no group matched; the caller then writes the chunk's drawn block, or
        // its swapped counterpart, at this position.
        return false;  // Not a plant-like block, safe to replace
    }
}
