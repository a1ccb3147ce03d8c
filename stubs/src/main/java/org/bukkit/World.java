// Stand-in for the Bukkit World interface.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface World {

    String getName();

    /**
     * A copy: changing it changes nothing in the world.
     */
    List<Entity> getEntities();

    List<Player> getPlayers();

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
}
