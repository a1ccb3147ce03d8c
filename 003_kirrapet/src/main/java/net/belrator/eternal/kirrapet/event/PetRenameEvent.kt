/*
 * Carries the player, the pet and the requested new name for a rename.
 */
package net.belrator.eternal.kirrapet.event

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player

class PetRenameEvent(
    val player: Player,
    val pet: Pet,
    val newName: String
) : BukkitProxyEvent()
