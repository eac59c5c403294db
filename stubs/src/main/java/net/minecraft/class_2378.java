// Stand-in for Minecraft's Registry (intermediary class_2378): values by id, one registry per key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();
    private final Map<class_2960, class_6880<T>> holders = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2378<>());
    }

    /**
     * Registration is never frozen here, while Minecraft throws once a registry has been frozen.
     */
    public class_6880<T> register(class_2960 id, T value) {
        // A lambda per entry: holders compare by identity, so they work as map keys.
        class_6880<T> holder = () -> value;
        if (holders.putIfAbsent(id, holder) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        return holder;
    }

    public T get(class_2960 id) {
        class_6880<T> holder = holders.get(id);
        return holder == null ? null : holder.value();
    }

    public class_6880<T> getHolder(class_2960 id) {
        return holders.get(id);
    }

    public Set<class_2960> ids() {
        return holders.keySet();
    }
}
