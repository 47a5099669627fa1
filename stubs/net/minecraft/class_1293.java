// Host stand-in, not the real game: an effect on a living entity.
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier, boolean ambient,
                         boolean showParticles, boolean showIcon) {
}
