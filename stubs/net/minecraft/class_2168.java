// Host stand-in, not the real game: who runs a command, where, and with which permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * A command source whose feedback ignores broadcastToOps, which in the game also informs other
 * operators.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity, int level, String name) {
        this.server = server;
        this.world = world;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        server.send(name, feedback.get().getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_12094 method_75037() {
        return class_12094.method_75027(level);
    }

    public String name() {
        return name;
    }
}
