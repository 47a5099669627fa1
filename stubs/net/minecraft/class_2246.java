// Host stand-in, not the real game: every block the mod names. field_10124 is air, the blocks that
// BlockReplacer.isPlantLikeBlock names are plants, field_10102 and field_10255 fall, the rest are
// solid full blocks. Each block's name is its field's.
package net.minecraft;

import java.lang.reflect.Field;

/**
 * Block constants built by two helpers and a falling-block kind, each named by reflection after
 * its field.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(true, false);
    public static final class_2346 field_10102 = new class_2346(), field_10255 = new class_2346();
    public static final class_2248 field_10003 = plant(), field_10029 = plant(),
            field_10048 = plant(), field_10086 = plant(), field_10108 = plant(),
            field_10112 = plant(), field_10156 = plant(), field_10160 = plant(),
            field_10182 = plant(), field_10211 = plant(), field_10214 = plant(),
            field_10217 = plant(), field_10226 = plant(), field_10238 = plant(),
            field_10247 = plant(), field_10251 = plant(), field_10270 = plant(),
            field_10276 = plant(), field_10293 = plant(), field_10313 = plant(),
            field_10315 = plant(), field_10341 = plant(), field_10376 = plant(),
            field_10378 = plant(), field_10385 = plant(), field_10394 = plant(),
            field_10424 = plant(), field_10428 = plant(), field_10430 = plant(),
            field_10449 = plant(), field_10463 = plant(), field_10479 = plant(),
            field_10548 = plant(), field_10554 = plant(), field_10559 = plant(),
            field_10573 = plant(), field_10575 = plant(), field_10583 = plant(),
            field_10588 = plant(), field_10597 = plant(), field_10606 = plant(),
            field_10609 = plant(), field_16999 = plant(), field_22114 = plant(),
            field_22116 = plant(), field_22117 = plant(), field_22121 = plant(),
            field_22123 = plant(), field_22124 = plant(), field_22125 = plant(),
            field_23078 = plant(), field_23079 = plant(), field_28411 = plant(),
            field_28675 = plant(), field_28676 = plant(), field_28680 = plant(),
            field_37544 = plant(), field_42727 = plant(), field_42734 = plant(),
            field_42749 = plant(), field_42750 = plant(), field_43228 = plant(),
            field_43229 = plant(), field_9993 = plant(), field_9995 = plant();
    public static final class_2248 field_10002 = solid(), field_10004 = solid(),
            field_10006 = solid(), field_10009 = solid(), field_10010 = solid(),
            field_10011 = solid(), field_10013 = solid(), field_10014 = solid(),
            field_10015 = solid(), field_10028 = solid(), field_10030 = solid(),
            field_10033 = solid(), field_10034 = solid(), field_10037 = solid(),
            field_10038 = solid(), field_10044 = solid(), field_10046 = solid(),
            field_10052 = solid(), field_10056 = solid(), field_10058 = solid(),
            field_10065 = solid(), field_10075 = solid(), field_10078 = solid(),
            field_10080 = solid(), field_10083 = solid(), field_10084 = solid(),
            field_10085 = solid(), field_10090 = solid(), field_10092 = solid(),
            field_10093 = solid(), field_10095 = solid(), field_10096 = solid(),
            field_10103 = solid(), field_10107 = solid(), field_10114 = solid(),
            field_10115 = solid(), field_10117 = solid(), field_10123 = solid(),
            field_10126 = solid(), field_10135 = solid(), field_10143 = solid(),
            field_10147 = solid(), field_10148 = solid(), field_10153 = solid(),
            field_10155 = solid(), field_10161 = solid(), field_10166 = solid(),
            field_10171 = solid(), field_10172 = solid(), field_10174 = solid(),
            field_10178 = solid(), field_10179 = solid(), field_10181 = solid(),
            field_10184 = solid(), field_10200 = solid(), field_10201 = solid(),
            field_10204 = solid(), field_10205 = solid(), field_10206 = solid(),
            field_10210 = solid(), field_10212 = solid(), field_10213 = solid(),
            field_10215 = solid(), field_10218 = solid(), field_10219 = solid(),
            field_10220 = solid(), field_10223 = solid(), field_10225 = solid(),
            field_10228 = solid(), field_10234 = solid(), field_10235 = solid(),
            field_10240 = solid(), field_10242 = solid(), field_10244 = solid(),
            field_10250 = solid(), field_10254 = solid(), field_10258 = solid(),
            field_10260 = solid(), field_10266 = solid(), field_10280 = solid(),
            field_10282 = solid(), field_10286 = solid(), field_10289 = solid(),
            field_10292 = solid(), field_10294 = solid(), field_10295 = solid(),
            field_10297 = solid(), field_10303 = solid(), field_10306 = solid(),
            field_10307 = solid(), field_10308 = solid(), field_10312 = solid(),
            field_10325 = solid(), field_10327 = solid(), field_10328 = solid(),
            field_10334 = solid(), field_10340 = solid(), field_10342 = solid(),
            field_10344 = solid(), field_10345 = solid(), field_10346 = solid(),
            field_10349 = solid(), field_10359 = solid(), field_10360 = solid(),
            field_10361 = solid(), field_10366 = solid(), field_10367 = solid(),
            field_10374 = solid(), field_10375 = solid(), field_10381 = solid(),
            field_10383 = solid(), field_10384 = solid(), field_10398 = solid(),
            field_10409 = solid(), field_10415 = solid(), field_10416 = solid(),
            field_10418 = solid(), field_10421 = solid(), field_10423 = solid(),
            field_10426 = solid(), field_10431 = solid(), field_10434 = solid(),
            field_10436 = solid(), field_10437 = solid(), field_10439 = solid(),
            field_10441 = solid(), field_10442 = solid(), field_10444 = solid(),
            field_10445 = solid(), field_10446 = solid(), field_10458 = solid(),
            field_10459 = solid(), field_10460 = solid(), field_10462 = solid(),
            field_10467 = solid(), field_10471 = solid(), field_10474 = solid(),
            field_10475 = solid(), field_10483 = solid(), field_10485 = solid(),
            field_10490 = solid(), field_10491 = solid(), field_10499 = solid(), field_10501 = solid(),
            field_10502 = solid(), field_10505 = solid(), field_10508 = solid(),
            field_10511 = solid(), field_10515 = solid(), field_10518 = solid(),
            field_10519 = solid(), field_10524 = solid(), field_10526 = solid(),
            field_10533 = solid(), field_10538 = solid(), field_10540 = solid(),
            field_10542 = solid(), field_10550 = solid(), field_10552 = solid(),
            field_10556 = solid(), field_10558 = solid(), field_10560 = solid(),
            field_10562 = solid(), field_10566 = solid(), field_10567 = solid(),
            field_10570 = solid(), field_10571 = solid(), field_10580 = solid(),
            field_10585 = solid(), field_10590 = solid(), field_10593 = solid(),
            field_10595 = solid(), field_10611 = solid(), field_10615 = solid(),
            field_10622 = solid(), field_10626 = solid(), field_16328 = solid(),
            field_16329 = solid(), field_16330 = solid(), field_16331 = solid(),
            field_16333 = solid(), field_16334 = solid(), field_16336 = solid(),
            field_17563 = solid(), field_21211 = solid(), field_21212 = solid(),
            field_22090 = solid(), field_22091 = solid(), field_22108 = solid(),
            field_22109 = solid(), field_22111 = solid(), field_22112 = solid(),
            field_22118 = solid(), field_22119 = solid(), field_22122 = solid(),
            field_22126 = solid(), field_22127 = solid(), field_22422 = solid(),
            field_22423 = solid(), field_22503 = solid(), field_22504 = solid(),
            field_22505 = solid(), field_22506 = solid(), field_23077 = solid(),
            field_23151 = solid(), field_23152 = solid(), field_23261 = solid(),
            field_23866 = solid(), field_23867 = solid(), field_23868 = solid(),
            field_23869 = solid(), field_23873 = solid(), field_23874 = solid(),
            field_23876 = solid(), field_23880 = solid(), field_27114 = solid(),
            field_27119 = solid(), field_27120 = solid(), field_27159 = solid(),
            field_27160 = solid(), field_27165 = solid(), field_28049 = solid(),
            field_28681 = solid(), field_28685 = solid(), field_28888 = solid(),
            field_28892 = solid(), field_28896 = solid(), field_28900 = solid(),
            field_28904 = solid(), field_29026 = solid(), field_29027 = solid(),
            field_29028 = solid(), field_29029 = solid(), field_29030 = solid(),
            field_29031 = solid(), field_29032 = solid(), field_29219 = solid(),
            field_29220 = solid(), field_29221 = solid(), field_33508 = solid(),
            field_33509 = solid(), field_33510 = solid(), field_37545 = solid(),
            field_37548 = solid(), field_37549 = solid(), field_37550 = solid(),
            field_37556 = solid(), field_37557 = solid(), field_37576 = solid(),
            field_37577 = solid(), field_40294 = solid(), field_41072 = solid(),
            field_41073 = solid(), field_42729 = solid(), field_42730 = solid(),
            field_42732 = solid(), field_42733 = solid(), field_42751 = solid(),
            field_46282 = solid(), field_46283 = solid(), field_9975 = solid(),
            field_9978 = solid(), field_9979 = solid(), field_9980 = solid(), field_9986 = solid(),
            field_9987 = solid(), field_9999 = solid();

    static {
        // toString then gives the bare field name, where the game's blocks print their registry id
        // in braces.
        for (Field field : class_2246.class.getFields()) {
            try {
                ((class_2248) field.get(null)).name = field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Every plant shares one setup, neither air nor solid; in the game each block has its own
     * settings, such as hardness and shape.
     */
    private static class_2248 plant() {
        return new class_2248(false, false);
    }

    private static class_2248 solid() {
        return new class_2248(false, true);
    }
}
