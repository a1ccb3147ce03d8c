/*
 * Keeps a player's pet in step with the item in the pet slot. Clicks on that slot and slot loads
 * both schedule a delayed reread of the slot; only clicks show messages. The reread despawns the
 * pet when the slot is empty, otherwise spawns it from the item, and then refreshes DragonCore
 * variables.
 */
package net.belrator.eternal.kirrapet.compat

import net.belrator.eternal.dragoncore.api.event.PlayerSlotLoadedEvent
import net.belrator.eternal.dragoncore.api.event.slot.PlayerSlotClickEvent
import net.belrator.eternal.kirrapet.KirraPetAPI
import net.belrator.eternal.kirrapet.getSlotItem
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import org.bukkit.entity.Player

object DragonCoreCompat {

    @SubscribeEvent
    fun onSlotClick(e: PlayerSlotClickEvent) {
        // Clicks on any other slot are ignored, so only the configured pet slot triggers a reread.
        if (e.identifier != KirraPetAPI.petSlotName) {
            return
        }
        val player = e.player
        // Reads after 3 ticks and skips players who have logged off in the meantime.
        submit(delay = 3) {
            if (!player.isOnline) {
                return@submit
            }
            doReadSlot(player, messageVisible = true, reduceIntimacy = true)
        }
    }

    @SubscribeEvent
    fun onSlotLoaded(e: PlayerSlotLoadedEvent) {
        val player = e.player
        submit(delay = 3) {
            if (!player.isOnline) {
                return@submit
            }
            doReadSlot(player, messageVisible = false)
        }
    }

    /**
     * Variables are refreshed after both the spawn and the despawn path.
     */
    fun doReadSlot(player: Player, messageVisible: Boolean = true, reduceIntimacy: Boolean = false) {
        val petItem = player.getSlotItem(KirraPetAPI.petSlotName)
        if (petItem == null) {
            KirraPetAPI.doDespawnPet(player)
        } else {
            KirraPetAPI.doSpawnPet(player, petItem, messageVisible)
        }

        KirraPetAPI.updateDragonCoreVars(player)
    }


}
