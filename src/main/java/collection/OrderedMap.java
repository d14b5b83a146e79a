package collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that remembers the order in which its keys were first put. {@link #keys} lists them in
 * that order, {@link #values} maps each key to its value.
 */
public final class OrderedMap<K, V> {
    public final List<K> keys = new ArrayList<>();
    public final Map<K, V> values = new HashMap<>();

    public V put(K key, V value) {
        if (!values.containsKey(key)) {
            keys.add(key);
        }
        return values.put(key, value);
    }

    public V remove(K key) {
        keys.remove(key);
        return values.remove(key);
    }
}
