// Host stand-in, not the real game: a damage source.
package net.minecraft;

public record class_1282(String method_5525) {
}
