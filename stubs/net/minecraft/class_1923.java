// Host stand-in, not the real game: a chunk position.
package net.minecraft;

/**
 * Chunk coordinates with block bounds: start is times 16, end is start plus 15, centre is start
 * plus 8.
 */
public final class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public int method_8326() {
        return field_9181 * 16;
    }

    public int method_8327() {
        return method_8326() + 15;
    }

    public int method_8328() {
        return field_9180 * 16;
    }

    public int method_8329() {
        return method_8328() + 15;
    }

    public int method_33940() {
        return method_8326() + 8;
    }

    public int method_33942() {
        return method_8328() + 8;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180;
    }

    @Override
    public int hashCode() {
        return 31 * field_9181 + field_9180;
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}
