/*
 * Carries the player and the pet, with no other state, through a proxied Bukkit event that
 * listeners can observe.
 */
package net.belrator.eternal.kirrapet.event.spawn

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player

class PetDespawnEvent(val player: Player, val pet: Pet) : BukkitProxyEvent()
