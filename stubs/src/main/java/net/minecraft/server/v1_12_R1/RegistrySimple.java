// Stand-in for the game server's simple registry: a map of keys to values.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySimple<K, V> {

    protected final Map<K, V> c = new LinkedHashMap<>();

    public V get(K key) {
        return c.get(key);
    }
}
