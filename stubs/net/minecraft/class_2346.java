// Host stand-in, not the real game: a block that falls.
package net.minecraft;

public class class_2346 extends class_2248 {
    public class_2346() {
        super(false, true);
    }
}
