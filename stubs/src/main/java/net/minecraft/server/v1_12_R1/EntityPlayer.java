// Stand-in for the game server's player entity: each Bukkit player has one, so that it can ride and steer.
package net.minecraft.server.v1_12_R1;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;

public class EntityPlayer extends EntityLiving {

    private static final Map<UUID, EntityPlayer> handles = new ConcurrentHashMap<>();

    private EntityPlayer(Player player) {
        super(((CraftWorld) player.getWorld()).getHandle());
        this.bukkitEntity = player;
        this.uniqueID = player.getUniqueId();
        Location location = player.getLocation();
        setPosition(location.getX(), location.getY(), location.getZ());
    }

    /**
     * The entity of this player, made on first use.
     */
    public static EntityPlayer of(Player player) {
        return handles.compute(player.getUniqueId(), (uuid, handle) -> handle == null || handle.bukkitEntity != player ? new EntityPlayer(player) : handle);
    }

    @Override
    public Player getBukkitEntity() {
        return (Player) bukkitEntity;
    }
}
