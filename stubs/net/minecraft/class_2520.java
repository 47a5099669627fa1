// Host stand-in, not the real game: any NBT element. Elements are saved with Java serialization.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
}
