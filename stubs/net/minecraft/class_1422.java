// Host stand-in, not the real game: an aquatic mob.
package net.minecraft;

public class class_1422 extends class_1308 {
    public class_1422(class_1299<?> type, class_3218 world) {
        super(type, world);
    }
}
