// Stand-in for the game server's world of one Bukkit world: adds entities and ticks them, then carries their passengers.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class WorldServer extends World {

    private final CraftWorld world;

    public WorldServer(CraftWorld world) {
        this.world = world;
    }

    @Override
    public CraftWorld getWorld() {
        return world;
    }

    /**
     * The reason argument is ignored and the entity is always added with true returned;
     * CraftBukkit's version fires a CreatureSpawnEvent that can cancel the spawn.
     */
    public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
        entity.world = this;
        entityList.add(entity);
        world.addEntity(entity.getBukkitEntity());
        return true;
    }

    public void tickEntities() {
        for (Entity entity : entityList) {
            if (entity.dead) {
                entityList.remove(entity);
                for (Entity passenger : entity.passengers.toArray(new Entity[0])) {
                    passenger.stopRiding();
                }
                continue;
            }
            // A rider looks where its player looks.
            for (Entity passenger : entity.passengers) {
                if (passenger instanceof EntityPlayer) {
                    Location location = ((EntityPlayer) passenger).getBukkitEntity().getLocation();
                    passenger.yaw = location.getYaw();
                    passenger.pitch = location.getPitch();
                }
            }
            entity.B_();
            for (Entity passenger : entity.passengers) {
                passenger.setPosition(entity.locX, entity.locY + 1.0D, entity.locZ);
                if (passenger instanceof EntityPlayer) {
                    org.bukkit.entity.Player player = ((EntityPlayer) passenger).getBukkitEntity();
                    player.teleport(new Location(world, passenger.locX, passenger.locY, passenger.locZ, passenger.yaw, passenger.pitch));
                }
            }
        }
    }
}
