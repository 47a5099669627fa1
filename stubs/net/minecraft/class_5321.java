// Host stand-in, not the real game: a registry key such as a world's.
package net.minecraft;

public record class_5321<T>(String method_29177) {
}
