// Host stand-in, not the real game: an entity.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

/**
 * An entity with position, rotation, UUID and a removal flag; block and chunk positions floor its
 * coordinates.
 */
public class class_1297 {
    private final class_1299<?> type;
    private final UUID uuid;
    class_3218 world;
    double x;
    double y;
    double z;
    float yaw;
    float pitch;
    private boolean removed;

    public class_1297(class_1299<?> type, class_3218 world) {
        this(type, world, UUID.randomUUID());
    }

    class_1297(class_1299<?> type, class_3218 world, UUID uuid) {
        this.type = type;
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return !removed;
    }

    /** Gone from its world, without dying. */
    public void method_31472() {
        removed = true;
        world.remove(this);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_2338 method_24515() {
        return new class_2338(method_31477(), method_31478(), method_31479());
    }

    public class_1923 method_31476() {
        return new class_1923(method_31477() >> 4, method_31479() >> 4);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /** Moves the entity, into another world too. */
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags,
                                float yaw, float pitch, boolean resetCamera) {
        // Ignores flags and resetCamera, so coordinates are always absolute; the game treats
        // flagged ones as relative to the current position.
        if (target != world) {
            world.remove(this);
            target.method_8649(this);
        }
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_2561 method_5477() {
        return type.method_5897();
    }

    public class_1937 method_73183() {
        return world;
    }
}
