// Host stand-in, not the real game: saved data of a world. A changed one is written when the
// server stops.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    boolean isDirty() {
        return dirty;
    }
}
