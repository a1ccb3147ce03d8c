// Stand-in for the game server's entity type registry.
package net.minecraft.server.v1_12_R1;

public class EntityTypes {

    public static final RegistryMaterials<MinecraftKey, Class<? extends Entity>> b = new RegistryMaterials<>();
}
