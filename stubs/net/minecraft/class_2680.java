// Host stand-in, not the real game: a block state, one for each block.
package net.minecraft;

public final class class_2680 {
    /** A collision shape; method_1110 says it is empty. */
    public record Shape(boolean method_1110) {}

    /** A fluid state; method_15769 says there is no fluid. */
    public record Fluid(boolean method_15769) {}

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_26215() {
        return block.air;
    }

    public boolean method_45474() {
        return !block.solid;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26212(class_3218 world, class_2338 pos) {
        return block.solid;
    }

    public Shape method_26220(class_3218 world, class_2338 pos) {
        return new Shape(!block.solid);
    }
}
