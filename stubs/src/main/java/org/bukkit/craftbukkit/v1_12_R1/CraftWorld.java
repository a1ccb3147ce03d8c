// Stand-in for the server's world: the entities in it, ticked with the server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.v1_12_R1.WorldServer;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CraftWorld implements World {

    private final String name;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /**
     * Called once every server tick.
     */
    public void tick() {
        getHandle().tickEntities();
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }

    private WorldServer handle;
    private final List<String> particles = new CopyOnWriteArrayList<>();

    public synchronized WorldServer getHandle() {
        if (handle == null) {
            handle = new WorldServer(this);
        }
        return handle;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // Particles are only recorded and printed, and the offsets are ignored, while the real
        // world sends them to nearby players.
        particles.add(particle + " x" + count);
        System.out.println("[particle " + name + "] " + particle + " x" + count + " at " + location);
    }

    /**
     * The particles shown in this world, each as PARTICLE xCOUNT.
     */
    public List<String> getParticles() {
        return particles;
    }
}
