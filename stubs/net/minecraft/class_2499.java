// Host stand-in, not the real game: an NBT list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Optional;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public Optional<class_2487> method_10602(int index) {
        return get(index) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }
}
