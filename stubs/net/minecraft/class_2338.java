// Host stand-in, not the real game: a block position.
package net.minecraft;

/**
 * Block position; toString prints (x, y, z), unlike the game's named fields.
 */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    @Override
    public String toString() {
        return "(" + method_10263 + ", " + method_10264 + ", " + method_10260 + ")";
    }
}
