// Host stand-in, not the real game: a living entity, which can have effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1309 extends class_1297 {
    final List<class_1293> effects = new ArrayList<>();

    public class_1309(class_1299<?> type, class_3218 world) {
        super(type, world);
    }

    class_1309(class_1299<?> type, class_3218 world, UUID uuid) {
        super(type, world, uuid);
    }

    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public List<class_1293> effects() {
        return effects;
    }
}
