// Host stand-in, not the real game: a mob.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<?> type, class_3218 world) {
        super(type, world);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Initialises a new mob; the stand-in's mobs have nothing more to set up. */
    public Object method_5943(class_3218 world, float localDifficulty, class_3730 reason, Object data) {
        return data;
    }
}
