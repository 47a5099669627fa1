// Host stand-in for DataFixerUpper, not the real library: turns A into a Dynamic and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /** Hands the Dynamic through as it is. */
    Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
        @Override
        public Dynamic<?> decode(Dynamic<?> input) {
            return input;
        }

        @Override
        public Dynamic<?> encode(Dynamic<?> value) {
            return value;
        }
    };

    A decode(Dynamic<?> input);

    Dynamic<?> encode(A value);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public S decode(Dynamic<?> input) {
                return to.apply(self.decode(input));
            }

            @Override
            public Dynamic<?> encode(S value) {
                return self.encode(from.apply(value));
            }
        };
    }
}
