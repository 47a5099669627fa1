// Host stand-in, not the real game: the packet that carries a border's size.
package net.minecraft;

public record class_5897(double size) {
    public class_5897(class_2784 border) {
        this(border.method_11965());
    }

    @Override
    public String toString() {
        return "border size: " + size;
    }
}
