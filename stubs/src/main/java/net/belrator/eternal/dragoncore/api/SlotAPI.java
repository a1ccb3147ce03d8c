// Stand-in for the client mod's server bridge: the per-player store of the extra slots.
package net.belrator.eternal.dragoncore.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.dragoncore.network.PacketSender;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SlotAPI {

    private static final Map<UUID, Map<String, ItemStack>> slots = new ConcurrentHashMap<>();

    /**
     * Stores the item in the player's slot; with sync the client is told as well.
     */
    public static void setSlotItem(Player player, String identifier, ItemStack item, boolean sync) {
        Map<String, ItemStack> map = slots.computeIfAbsent(player.getUniqueId(), k -> new ConcurrentHashMap<>());
        if (item == null) {
            map.remove(identifier);
        } else {
            map.put(identifier, item);
        }
        if (sync) {
            PacketSender.putClientSlotItem(player, identifier, item);
        }
    }

    /**
     * The item stored in the player's slot, or null when there is none.
     */
    public static ItemStack getCacheSlotItem(Player player, String identifier) {
        Map<String, ItemStack> map = slots.get(player.getUniqueId());
        return map == null ? null : map.get(identifier);
    }
}
