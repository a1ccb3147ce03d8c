/*
 * Carries a pet's level change from one level to another, with the item as its only mutable field.
 */
package net.belrator.eternal.kirrapet.event

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class PetLevelUpEvent(
    val player: Player,
    val pet: Pet,
    var item: ItemStack,
    val from: Int, val to: Int
) : BukkitProxyEvent()
