// Host stand-in, not the real game: an entity type, with every type the mod names. Each makes a
// plain mob but for field_6114 and field_28402 (class_1477), field_6087 (class_1433) and
// field_28315 (class_5762), which make aquatic ones. Each type's name is its field's.
package net.minecraft;

import java.lang.reflect.Field;
import java.util.function.BiFunction;

/**
 * Entity types that build their entity through a factory and are named by reflection after their
 * fields.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> field_16281 = mob(), field_17943 = mob(),
            field_20346 = mob(), field_21973 = mob(), field_22281 = mob(), field_25751 = mob(),
            field_30052 = mob(), field_37419 = mob(), field_38095 = mob(), field_38384 = mob(),
            field_40116 = mob(), field_6046 = mob(), field_6047 = mob(), field_6050 = mob(),
            field_6051 = mob(), field_6055 = mob(), field_6059 = mob(), field_6067 = mob(),
            field_6069 = mob(), field_6071 = mob(), field_6074 = mob(), field_6076 = mob(),
            field_6077 = mob(), field_6078 = mob(), field_6079 = mob(), field_6084 = mob(),
            field_6085 = mob(), field_6086 = mob(), field_6090 = mob(), field_6091 = mob(),
            field_6093 = mob(), field_6095 = mob(), field_6098 = mob(), field_6099 = mob(),
            field_6102 = mob(), field_6104 = mob(), field_6105 = mob(), field_6107 = mob(),
            field_6109 = mob(), field_6113 = mob(), field_6115 = mob(), field_6116 = mob(),
            field_6117 = mob(), field_6118 = mob(), field_6119 = mob(), field_6123 = mob(),
            field_6125 = mob(), field_6132 = mob(), field_6134 = mob(), field_6137 = mob(),
            field_6139 = mob(), field_6140 = mob(), field_6145 = mob(), field_6146 = mob(),
            field_6147 = mob();
    public static final class_1299<class_1477> field_6114 = new class_1299<>(class_1477::new),
            field_28402 = new class_1299<>(class_1477::new);
    public static final class_1299<class_1433> field_6087 = new class_1299<>(class_1433::new);
    public static final class_1299<class_5762> field_28315 = new class_1299<>(class_5762::new);

    static {
        for (Field field : class_1299.class.getFields()) {
            try {
                ((class_1299<?>) field.get(null)).name = field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final BiFunction<class_1299<T>, class_3218, T> factory;
    String name;

    class_1299(BiFunction<class_1299<T>, class_3218, T> factory) {
        this.factory = factory;
    }

    private static class_1299<class_1308> mob() {
        return new class_1299<>(class_1308::new);
    }

    /** A new entity of this type, not yet in the world. */
    public T method_5883(class_3218 world, class_3730 reason) {
        return factory.apply(this, world);
    }

    /**
     * Gives the field name as literal text, where the game gives a translatable name.
     */
    public class_2561 method_5897() {
        return class_2561.method_43470(name);
    }
}
