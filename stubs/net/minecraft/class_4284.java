// Host stand-in, not the real game: data-fix kinds.
package net.minecraft;

public enum class_4284 { field_19212 }
