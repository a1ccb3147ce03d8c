// Stand-in for the Bukkit EquipmentSlot enum: the hands.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
