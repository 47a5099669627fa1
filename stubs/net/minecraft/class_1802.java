// Host stand-in, not the real game: every item the mod names. Each item's name is its field's.
package net.minecraft;

import java.lang.reflect.Field;

/**
 * Items named by reflection after their fields, so toString shows the field name, not a registry
 * id.
 */
public final class class_1802 {
    public static final class_1792 field_20412 = new class_1792(), field_22020 = new class_1792(),
            field_8058 = new class_1792(), field_8118 = new class_1792(),
            field_8137 = new class_1792(), field_8176 = new class_1792(),
            field_8229 = new class_1792(), field_8258 = new class_1792(),
            field_8287 = new class_1792(), field_8288 = new class_1792(),
            field_8367 = new class_1792(), field_8371 = new class_1792(),
            field_8377 = new class_1792(), field_8403 = new class_1792(),
            field_8463 = new class_1792(), field_8477 = new class_1792(),
            field_8598 = new class_1792(), field_8620 = new class_1792(),
            field_8668 = new class_1792(), field_8695 = new class_1792(),
            field_8713 = new class_1792(), field_8759 = new class_1792(),
            field_8802 = new class_1792(), field_8833 = new class_1792();

    static {
        for (Field field : class_1802.class.getFields()) {
            try {
                ((class_1792) field.get(null)).name = field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
