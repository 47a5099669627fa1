// Host stand-in, not the real game: a connected player. Its uuid comes from its name, so it stays
// the same after a restart.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1309 {
    private static final class_1299<class_3222> TYPE = new class_1299<>(null);

    static {
        TYPE.name = "player";
    }

    public final class_3244 field_13987 = new class_3244(this);
    private final String name;
    final int permissionLevel;

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(TYPE, world, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return world;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        world.method_8503().send(name, message.getString());
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** A command source acting as this player, in its world and with its level. */
    public class_2168 commandSource() {
        return new class_2168(world.method_8503(), world, this, permissionLevel, name);
    }
}
