// Host stand-in, not the real game: a block entity.
package net.minecraft;

public class class_2586 {
}
