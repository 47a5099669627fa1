// Host stand-in, not the real game: a world. class_3218 does the work.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");

    /** A world's dimension type; comp_652 is its height. */
    public record Dimension(int comp_652) {}
}
