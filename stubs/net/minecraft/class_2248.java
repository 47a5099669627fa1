// Host stand-in, not the real game: a block. It is air, a plant (no collision, replaceable) or a
// solid full block.
package net.minecraft;

public class class_2248 {
    final boolean air;
    final boolean solid;
    String name;
    private final class_2680 state = new class_2680(this);

    public class_2248(boolean air, boolean solid) {
        this.air = air;
        this.solid = solid;
    }

    public class_2680 method_9564() {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}
