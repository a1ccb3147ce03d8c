// Stand-in for the Bukkit LivingEntity: an entity with health.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private double health = 20;

    public LivingEntity(UUID uniqueId, Location location) {
        super(uniqueId, location);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public Location getEyeLocation() {
        // Fixed 1.62, while Bukkit uses each entity's eye height.
        return getLocation().add(0, 1.62, 0);
    }
}
