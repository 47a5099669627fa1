// Host stand-in, not the real game: the packet that carries a whole border.
package net.minecraft;

public record class_5889(double centerX, double centerZ, double size, int warningTime, int warningBlocks) {
    public class_5889(class_2784 border) {
        this(border.method_11964(), border.method_11980(), border.method_11965(), border.warningTime(),
                border.warningBlocks());
    }

    @Override
    public String toString() {
        return "border: center " + centerX + " " + centerZ + ", size " + size + ", warning " + warningTime
                + " s / " + warningBlocks + " blocks";
    }
}
