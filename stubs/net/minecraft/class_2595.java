// Host stand-in, not the real game: a chest's block entity with 27 slots.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class class_2595 extends class_2586 {
    private final class_1799[] slots = new class_1799[27];

    public int method_5439() {
        return slots.length;
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    @Override
    public String toString() {
        return Arrays.stream(slots).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", "));
    }
}
