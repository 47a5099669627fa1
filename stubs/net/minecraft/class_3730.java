// Host stand-in, not the real game: why a mob was spawned.
package net.minecraft;

public enum class_3730 { field_16462 }
