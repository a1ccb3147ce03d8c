// Stand-in for the Bukkit Particle enum: the particles the plug-ins show.
package org.bukkit;

public enum Particle {
    HEART
}
