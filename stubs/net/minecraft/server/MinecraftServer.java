// Host stand-in, not the real game: a game server with three flat worlds, its players, its command
// dispatcher and the loader's events, fired at the moments the game fires them. Every message,
// command feedback, command error and packet goes to one output as a line naming who it went to.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Players players = new Players();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> output;
    private int ticks;

    /** Starts a server on the world folder and lets the mods register their commands. */
    public MinecraftServer(Path worldFolder, Consumer<String> output) {
        this.output = output;
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            class_5321<class_1937> key = name.equals("the_nether") ? class_1937.field_25180 : new class_5321<>("minecraft:" + name);
            worlds.put(key, new class_3218(this, key, worldFolder.resolve(name).resolve("data")));
        }
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, null, class_2170.class_5364.ALL);
        }
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_30002() {
        return worlds.values().iterator().next();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** The world named overworld, the_nether or the_end. */
    public class_3218 world(String name) {
        return worlds.get(name.equals("the_nether") ? class_1937.field_25180 : new class_5321<>("minecraft:" + name));
    }

    public Players method_3760() {
        return players;
    }

    public int method_3780() {
        return ticks;
    }

    public class_7225.class_7874 method_30611() {
        return null;
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    public void send(String to, String text) {
        output.accept("[" + to + "] " + text.replaceAll("§.", "").replace("\n", " | "));
    }

    /** Runs a command line (without its slash); an error goes back to the source. */
    public void execute(class_2168 source, String line) {
        try {
            dispatcher.execute(line, source);
        } catch (IllegalArgumentException e) {
            send(source.name(), "error: " + e.getMessage());
        }
    }

    public class_2168 consoleSource() {
        return new class_2168(this, method_30002(), null, 4, "console");
    }

    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public class_3222 join(String name, int level) {
        class_3222 player = new class_3222(method_30002(), name, level);
        player.method_48105(method_30002(), 8.5, 64, 8.5, Set.of(), 0, 0, false);
        method_30002().method_8649(player);
        players.list.add(player);
        ServerPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(player.field_13987, null, this));
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(player.field_13987, this));
        players.list.remove(player);
        player.method_31472();
    }

    public class_3222 player(String name) {
        return players.list.stream().filter(p -> p.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    /** A live entity of any world, or null. */
    public class_1297 entity(UUID uuid) {
        for (class_3218 world : worlds.values()) {
            if (world.method_66347(uuid) != null) return world.method_66347(uuid);
        }
        return null;
    }

    /** The entity dies unless a listener stops it; a player is put back at the overworld's spawn. */
    public void kill(class_1309 entity) {
        class_1282 source = new class_1282("generic");
        for (ServerLivingEntityEvents.AllowDeath listener : ServerLivingEntityEvents.ALLOW_DEATH.listeners()) {
            if (!listener.allowDeath(entity, source, Float.MAX_VALUE)) return;
        }
        ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(l -> l.afterDeath(entity, source));
        if (entity instanceof class_3222 player) {
            player.method_48105(method_30002(), 8.5, 64, 8.5, Set.of(), 0, 0, false);
        } else {
            entity.method_31472();
        }
    }

    /** The mob becomes a new mob of the type at its spot. */
    public class_1308 convert(class_1308 mob, class_1299<?> type) {
        class_3218 world = (class_3218) mob.method_73183();
        class_1308 converted = (class_1308) type.method_5883(world, class_3730.field_16462);
        converted.method_5808(mob.method_23317(), mob.method_23318(), mob.method_23321(), mob.method_36454(), mob.method_36455());
        world.method_8649(converted);
        mob.method_31472();
        ServerLivingEntityEvents.MOB_CONVERSION.listeners().forEach(l -> l.onConversion(mob, converted, false));
        return converted;
    }

    /** Players leave, changed saved data is written, then SERVER_STOPPED. */
    public void stop() {
        new ArrayList<>(players.list).forEach(this::leave);
        worlds.values().forEach(world -> world.method_17983().save());
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(l -> l.onServerStopped(this));
    }

    /** The connected players. */
    public static final class Players {
        private final List<class_3222> list = new ArrayList<>();

        public List<class_3222> method_14571() {
            return list;
        }
    }
}
