/*
 * Turns a slot into a trash can: a click on the slot identified as trashcan_slot is cancelled and
 * the cursor is set to air, so the held stack is discarded instead of being placed.
 */
package net.belrator.eternal.justinventory.listener;

import net.belrator.eternal.dragoncore.api.event.slot.PlayerSlotClickEvent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class TrashcanListener implements Listener {

    @EventHandler
    public void onClick(PlayerSlotClickEvent e) {
        Player player = e.getPlayer();
        String ident = e.getIdentifier();

        if (!ident.equals("trashcan_slot")) return;
        e.setCancelled(true);
        player.setItemOnCursor(new ItemStack(Material.AIR));
    }
}
