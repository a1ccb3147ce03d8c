/*
 * Groups the Pre and Post ride-on events, which carry identical player and pet fields; the outer
 * class itself holds no data.
 */
package net.belrator.eternal.kirrapet.event

import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player

class PetRideOnEvent {

    class Pre (
        val player: Player,
        val pet: Pet
    ) : BukkitProxyEvent()

    class Post (
        val player: Player,
        val pet: Pet
    ) : BukkitProxyEvent()

}
