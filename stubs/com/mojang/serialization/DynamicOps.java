// Host stand-in for DataFixerUpper, not the real library: how values of type T are built.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
