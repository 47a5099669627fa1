// Host stand-in, not the real game: the packet that carries a border's centre.
package net.minecraft;

public record class_5895(double centerX, double centerZ) {
    public class_5895(class_2784 border) {
        this(border.method_11964(), border.method_11980());
    }

    @Override
    public String toString() {
        return "border centre: " + centerX + " " + centerZ;
    }
}
