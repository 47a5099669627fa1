// Host stand-in for DataFixerUpper, not the real library: a value with the ops that read it.
package com.mojang.serialization;

public record Dynamic<T>(DynamicOps<T> ops, T getValue) {
}
