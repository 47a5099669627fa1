// Host stand-in, not the real game: a permission level, 0 to 4.
package net.minecraft;

public record class_12094(int level) {
    public static class_12094 method_75027(int level) {
        return new class_12094(level);
    }

    public boolean hasPermission(class_12087 permission) {
        return permission instanceof class_12087.class_12089 required && level >= required.level().level;
    }
}
