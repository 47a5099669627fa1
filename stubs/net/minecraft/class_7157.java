// Host stand-in, not the real game: registry access for commands.
package net.minecraft;

public interface class_7157 {
}
