// Stand-in for the game server's namespaced key of a registry entry.
package net.minecraft.server.v1_12_R1;

public class MinecraftKey {

    private final String key;

    public MinecraftKey(String key) {
        this.key = key.contains(":") ? key : "minecraft:" + key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MinecraftKey && ((MinecraftKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
