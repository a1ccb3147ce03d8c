// Stand-in for the Bukkit Entity: an id, a place in a world, metadata and a custom name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class Entity implements Metadatable {

    private final UUID uniqueId;
    private Location location;
    private final Map<String, List<MetadataValue>> metadata = new ConcurrentHashMap<>();
    private String customName;
    private boolean customNameVisible;
    private boolean dead;

    public Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return getLocation().getWorld();
    }

    /**
     * Moving to another world moves the entity into that world's list.
     */
    public boolean teleport(Location target) {
        World from = getWorld();
        location = target.clone();
        if (from != target.getWorld()) {
            ((CraftWorld) from).removeEntity(this);
            ((CraftWorld) target.getWorld()).addEntity(this);
        }
        // This is always true here, while Bukkit's teleport gives false for an entity that has
        // passengers or is dead.
        return true;
    }

    public void remove() {
        dead = true;
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isValid() {
        return !dead;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
    }

    @Override
    public boolean hasMetadata(String key) {
        return !metadata.getOrDefault(key, new ArrayList<>()).isEmpty();
    }

    @Override
    public void removeMetadata(String key, Plugin owningPlugin) {
        List<MetadataValue> values = metadata.get(key);
        if (values != null) {
            values.removeIf(value -> value.getOwningPlugin() == owningPlugin);
        }
    }

    private final List<Entity> passengers = new ArrayList<>();

    public synchronized List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    public synchronized boolean addPassenger(Entity passenger) {
        return passengers.add(passenger);
    }
}
