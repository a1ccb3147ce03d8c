// Stand-in for the Bukkit Sound enum: the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
    ENTITY_ARROW_HIT_PLAYER, ENTITY_EXPERIENCE_ORB_PICKUP
}
