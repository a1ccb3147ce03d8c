// Stand-in for the Bukkit Material enum: the materials the plug-ins name.
package org.bukkit;

public enum Material {
    AIR, STONE
}
