// Host stand-in, not the real game: the kind of a saved-data object: its id, how to make a new
// one, and how to encode and decode it.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec,
                                              class_4284 dataFixType) {
}
