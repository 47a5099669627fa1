// Host stand-in, not the real game: a server world. Flat terrain: bedrock at y -64, stone up to 59,
// dirt up to 62, grass at 63, a plant at 64 where x + z is a multiple of 7, air above. Blocks
// written are kept; entities live here; saved data is read from and written to the world folder.
package net.minecraft;

import com.mojang.serialization.Dynamic;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private static final int BOTTOM = -64;
    private static final int HEIGHT = 384;
    private static final int TOP = BOTTOM + HEIGHT - 1;

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final Path dataFolder;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final SavedData savedData = new SavedData();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dataFolder) {
        this.server = server;
        this.key = key;
        this.dataFolder = dataFolder;
    }

    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        class_2680 written = blocks.get(pos);
        if (written != null) return written;
        // Heights outside the world give plain air here, where the game gives void air.
        if (y < BOTTOM || y > TOP) return class_2246.field_10124.method_9564();
        if (y == BOTTOM) return class_2246.field_9987.method_9564();
        if (y <= 59) return class_2246.field_10340.method_9564();
        if (y <= 62) return class_2246.field_10566.method_9564();
        if (y == 63) return class_2246.field_10219.method_9564();
        if (y == 64 && Math.floorMod(pos.method_10263() + pos.method_10260(), 7) == 0) {
            return class_2246.field_10479.method_9564();
        }
        return class_2246.field_10124.method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < BOTTOM || pos.method_10264() > TOP) return false;
        blocks.put(pos, state);
        // Flags are ignored here, and only chests get a block entity, while the game makes one for
        // every block that has one.
        if (state.method_27852(class_2246.field_10034)) {
            blockEntities.put(pos, new class_2595());
        } else {
            blockEntities.remove(pos);
        }
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /** The y just above the highest block that counts for the heightmap kind. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP; y >= BOTTOM; y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            boolean counts = type == class_2902.class_2903.field_13202
                    ? !state.method_26220(this, null).method_1110() : !state.method_26215();
            if (counts) return y + 1;
        }
        return BOTTOM;
    }

    public int method_31607() {
        return BOTTOM;
    }

    /** The world's height, as in the game; the top Y is its bottom plus this, less one. */
    public int method_31605() {
        return HEIGHT;
    }

    public Dimension method_8597() {
        return new Dimension(HEIGHT);
    }

    public int method_8615() {
        // All three worlds give 63 here, while in the game it comes from each dimension's
        // settings.
        return 63;
    }

    public class_2680.Fluid method_8316(class_2338 pos) {
        // Every position reports no fluid here, whatever block stands there.
        return new class_2680.Fluid(true);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public float method_8404(class_2338 pos) {
        return 2.0F;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        // A second entity with the same uuid replaces the first here, while the game refuses it
        // and returns false.
        entities.put(entity.method_5667(), entity);
        return true;
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5667());
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.get(uuid);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            // Only the entity's position is tested here, not its bounding box as in the game.
            if (type.isInstance(entity) && box.contains(entity.x, entity.y, entity.z) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_3222> method_18456() {
        return entities.values().stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public SavedData method_17983() {
        return savedData;
    }

    /** The saved-data objects of this world, one for each id. */
    public final class SavedData {
        private final Map<String, class_18> loaded = new LinkedHashMap<>();
        private final Map<String, class_10741<?>> types = new HashMap<>();

        public <T extends class_18> T method_17924(class_10741<T> type) {
            types.put(type.id(), type);
            return cast(type, loaded.computeIfAbsent(type.id(), id -> load(type)));
        }

        @SuppressWarnings("unchecked")
        private <T extends class_18> T cast(class_10741<T> type, class_18 value) {
            return (T) value;
        }

        private <T extends class_18> T load(class_10741<T> type) {
            Path file = dataFolder.resolve(type.id() + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            // A Java-serialized element is read here rather than the game's compressed NBT file,
            // and no data fixing is applied.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.codec().decode(new Dynamic<>(class_2509.field_11560, (class_2520) in.readObject()));
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }

        /** Writes every changed object under the world folder. */
        public void save() {
            loaded.forEach((id, value) -> {
                if (value.isDirty()) write(types.get(id), value);
            });
        }

        private <T extends class_18> void write(class_10741<T> type, class_18 value) {
            Object encoded = type.codec().encode(cast(type, value)).getValue();
            try {
                Files.createDirectories(dataFolder);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataFolder.resolve(type.id() + ".dat")))) {
                    out.writeObject(encoded);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
