// Host stand-in, not the real game: a permission a command source may hold.
package net.minecraft;

public interface class_12087 {
    /** Holding at least this level. */
    record class_12089(class_12094 level) implements class_12087 {}
}
