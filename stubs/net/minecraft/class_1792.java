// Host stand-in, not the real game: an item.
package net.minecraft;

public final class class_1792 {
    String name;

    @Override
    public String toString() {
        return name;
    }
}
