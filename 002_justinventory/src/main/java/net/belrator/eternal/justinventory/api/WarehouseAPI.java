/*
 * Exposes one method, setSlot, which takes a slot index and an item stack.
 */
package net.belrator.eternal.justinventory.api;

import org.bukkit.inventory.ItemStack;

public class WarehouseAPI {

    public void setSlot(int index, ItemStack item) {

    }

}
