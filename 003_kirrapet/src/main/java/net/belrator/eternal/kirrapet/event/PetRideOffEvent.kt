/*
 * Event carrying only the player and the pet for a ride-off.
 */
package net.belrator.eternal.kirrapet.event

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player

class PetRideOffEvent(
    val player: Player,
    val pet: Pet
) : BukkitProxyEvent()
