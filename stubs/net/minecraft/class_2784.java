// Host stand-in, not the real game: a world border.
package net.minecraft;

public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 6.0E7;
    private int warningTime = 15;
    private int warningBlocks = 5;

    /**
     * Setters here only store the value, while the game's border also tells its listeners of each
     * change.
     */
    public void method_11978(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public double method_11964() {
        return centerX;
    }

    public double method_11980() {
        return centerZ;
    }

    public void method_11969(double size) {
        this.size = size;
    }

    public double method_11965() {
        return size;
    }

    public void method_11975(int seconds) {
        warningTime = seconds;
    }

    public void method_11967(int blocks) {
        warningBlocks = blocks;
    }

    int warningTime() {
        return warningTime;
    }

    int warningBlocks() {
        return warningBlocks;
    }
}
