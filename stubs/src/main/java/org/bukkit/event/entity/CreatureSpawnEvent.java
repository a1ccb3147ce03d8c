// Stand-in for the Bukkit CreatureSpawnEvent: only the reasons a creature is added to a world.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {

    public enum SpawnReason {
        CUSTOM
    }
}
