// Host stand-in, not the real game: an NBT compound. Values are booleans, strings, ints or elements.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    public Optional<Boolean> method_10577(String key) {
        return values.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty();
    }

    public Optional<String> method_10558(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public Optional<Integer> method_10550(String key) {
        return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /**
     * A key written with the string, boolean or int setter gives null here, unlike the game, where
     * get returns the stored string, byte or int element.
     */
    public class_2520 method_10580(String key) {
        return values.get(key) instanceof class_2520 e ? e : null;
    }
}
