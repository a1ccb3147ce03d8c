// Stand-in for CraftBukkit's view of a game-server living entity: place, name, passengers and removal go to the entity.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class CraftLivingEntity extends LivingEntity {

    private final EntityLiving handle;

    public CraftLivingEntity(EntityLiving handle) {
        super(handle.getUniqueID(), null);
        this.handle = handle;
    }

    public EntityLiving getHandle() {
        return handle;
    }

    @Override
    public Location getLocation() {
        return new Location(handle.world.getWorld(), handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
    }

    @Override
    public boolean teleport(Location target) {
        // Only x, y and z are applied, and the target's world, yaw and pitch are ignored.
        handle.setPosition(target.getX(), target.getY(), target.getZ());
        return true;
    }

    @Override
    public Location getEyeLocation() {
        // This is a fixed 1.3 blocks, while CraftBukkit adds the entity's own eye height.
        return getLocation().add(0, 1.3, 0);
    }

    @Override
    public double getHealth() {
        return handle.getHealth();
    }

    @Override
    public void setHealth(double health) {
        handle.setHealth((float) health);
    }

    @Override
    public String getCustomName() {
        return handle.getCustomName();
    }

    @Override
    public void setCustomName(String customName) {
        handle.setCustomName(customName);
    }

    @Override
    public boolean isCustomNameVisible() {
        return handle.isCustomNameVisible();
    }

    @Override
    public void setCustomNameVisible(boolean customNameVisible) {
        handle.setCustomNameVisible(customNameVisible);
    }

    @Override
    public List<org.bukkit.entity.Entity> getPassengers() {
        List<org.bukkit.entity.Entity> passengers = new ArrayList<>();
        for (Entity passenger : handle.passengers) {
            passengers.add(passenger.getBukkitEntity());
        }
        return passengers;
    }

    @Override
    public boolean addPassenger(org.bukkit.entity.Entity passenger) {
        Entity entity = passenger instanceof Player ? EntityPlayer.of((Player) passenger) : ((CraftLivingEntity) passenger).getHandle();
        return entity.startRiding(handle);
    }

    @Override
    public void remove() {
        handle.die();
        super.remove();
    }
}
