// Host stand-in, not the real game: the effects the mod names.
package net.minecraft;

public final class class_1294 {
    public static final String field_5912 = "glowing";
}
