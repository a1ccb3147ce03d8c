/*
 * Carries the player, the item stack and the pet through a proxied Bukkit event, exposing each as
 * a read-only property.
 */
package net.belrator.eternal.kirrapet.event.spawn

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class PetSpawnEvent(val player: Player, val item: ItemStack, val pet: Pet) : BukkitProxyEvent()
