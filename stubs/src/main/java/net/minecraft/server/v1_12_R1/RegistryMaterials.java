// Stand-in for the game server's registry with numeric ids.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

public class RegistryMaterials<K, V> extends RegistrySimple<K, V> {

    private final Map<V, Integer> ids = new HashMap<>();

    public void a(int id, K key, V value) {
        c.put(key, value);
        ids.put(value, id);
    }

    public int a(V value) {
        return c.containsValue(value) ? ids.getOrDefault(value, -1) : -1;
    }
}
