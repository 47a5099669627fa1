// Host stand-in, not the real game: the console a user starts. It loads the mods that
// fabric.mod.json names, starts the stand-in server on a world folder and reads lines:
//   join NAME [LEVEL] | leave NAME | as NAME /COMMAND | /COMMAND | suggest /PARTIAL
//   tp TARGET X Y Z | dim NAME WORLD | tick [N] | kill TARGET | remove UUID | convert UUID TYPE
//   entities | block X Y Z [WORLD] | restart | stop
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private final Path folder;
    private MinecraftServer server;

    private Console(Path folder) {
        this.folder = folder;
        this.server = new MinecraftServer(folder, System.out::println);
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        Console console = new Console(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank()) continue;
            try {
                console.run(line.stripLeading());
            } catch (RuntimeException e) {
                System.out.println("[console] error: " + e.getMessage());
            }
        }
        console.server.stop();
    }

    /** Creates and calls the main, then the client entrypoints that fabric.mod.json names. */
    public static void loadMods() throws IOException, ReflectiveOperationException {
        String json;
        try (InputStream in = Console.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IOException("no fabric.mod.json on the class path");
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Main and then client entrypoints run in one process here; Fabric Loader runs client
        // entrypoints only on a client and server entrypoints on a dedicated server, and this stub
        // never reads server ones.
        for (String entrypoint : new String[] {"main", "client"}) {
            Matcher list = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[([^]]*)]").matcher(json);
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
            while (name.find()) {
                // Each name is taken as a class with a no-argument constructor, whereas Fabric
                // Loader also accepts field and method references after '::', which Class.forName
                // cannot find.
                Object mod = Class.forName(name.group(1)).getDeclaredConstructor().newInstance();
                if (mod instanceof ModInitializer main) main.onInitialize();
                if (mod instanceof ClientModInitializer client) client.onInitializeClient();
            }
        }
    }

    private void run(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "join" -> server.join(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
            case "leave" -> server.leave(player(w[1]));
            case "as" -> server.execute(player(w[1]).commandSource(), command(line.trim().split(" +", 3)[2]));
            case "suggest" -> System.out.println("[console] " + String.join(" ",
                    server.dispatcher().suggest(command(line.substring(8)), server.consoleSource())));
            case "tp" -> {
                class_1297 target = target(w[1]);
                target.method_48105((class_3218) target.method_73183(), Double.parseDouble(w[2]),
                        Double.parseDouble(w[3]), Double.parseDouble(w[4]), Set.of(), 0, 0, false);
            }
            case "dim" -> {
                class_3222 player = player(w[1]);
                player.method_48105(server.world(w[2]), player.method_23317(), player.method_23318(),
                        player.method_23321(), Set.of(), 0, 0, false);
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
            }
            case "kill" -> server.kill((class_1309) target(w[1]));
            case "remove" -> target(w[1]).method_31472();
            case "convert" -> server.convert((class_1308) target(w[1]), (class_1299<?>) class_1299.class.getField(w[2]).get(null));
            case "entities" -> {
                for (class_3218 world : server.method_3738()) {
                    for (class_1297 e : world.entities()) {
                        System.out.println("[console] " + world.method_27983().method_29177() + " " + e.method_5667() + " "
                                + e.method_5864().method_5897().getString() + " at " + e.method_23317() + " "
                                + e.method_23318() + " " + e.method_23321() + (e instanceof class_1309 l
                                ? " " + l.effects().stream().map(class_1293::effect).collect(Collectors.joining(" ")) : ""));
                    }
                }
            }
            case "block" -> {
                class_3218 world = server.world(w.length > 4 ? w[4] : "overworld");
                class_2338 pos = new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                Object chest = world.method_8321(pos);
                System.out.println("[console] " + pos + " " + world.method_8320(pos).method_26204()
                        + (chest != null ? ": " + chest : ""));
            }
            case "restart" -> {
                server.stop();
                server = new MinecraftServer(folder, System.out::println);
            }
            default -> {
                // A command typed without a slash is an unknown verb here, unlike the game's
                // server console, which takes commands with or without one.
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown verb: " + w[0]);
                server.execute(server.consoleSource(), command(line.trim()));
            }
        }
    }

    private static String command(String text) {
        return text.startsWith("/") ? text.substring(1) : text;
    }

    private class_3222 player(String name) {
        class_3222 player = server.player(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private class_1297 target(String nameOrUuid) {
        class_3222 player = server.player(nameOrUuid);
        if (player != null) return player;
        class_1297 entity = server.entity(UUID.fromString(nameOrUuid));
        if (entity == null) throw new IllegalArgumentException("no entity " + nameOrUuid);
        return entity;
    }
}
