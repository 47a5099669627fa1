// Host stand-in, not the real game: heightmap kinds.
package net.minecraft;

public final class class_2902 {
    /** field_13202 counts only blocks with collision, field_13197 any block that is not air. */
    public enum class_2903 { field_13202, field_13197 }
}
