/*
 * Keeps one Profile per online player in a shared concurrent map keyed by UUID, added on join and
 * dropped on quit or kick. Each profile holds the player's selected pet, which save writes back to
 * the player's pet slot as an item, either from the periodic async job or when the player leaves.
 * On leave the pet is also unspawned and cleared before the profile is removed, so save must run
 * before remove. On join a main-thread task later reads the slot and resends pet models to the
 * newcomer.
 */
package net.belrator.eternal.kirrapet

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.belrator.eternal.dragoncore.api.CoreAPI
import net.belrator.eternal.kirrapet.compat.DragonCoreCompat
import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.common.platform.Schedule
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.EventPriority
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerKickEvent
import org.bukkit.event.player.PlayerQuitEvent

class Profile(val player: Player) {

    companion object {

        /**
         * Shared by the async save timer and the main-thread event handlers, hence the concurrent
         * map.
         */
        val profiles = ConcurrentHashMap<UUID, Profile>()

        // Saves every profile's selected pet back to its slot every 5 minutes.
        @Schedule(period = 20 * 300L, async = true)
        fun saveAll() {
            profiles.values.forEach { it.save(needUpdateItem = true, needDestroy = false) }
        }

        fun getProfileByUUID(uuid: UUID): Profile? {
            // Scans every profile and matches on the player's UUID, returning null when that
            // player has no profile.
            return profiles.values.firstOrNull { it.player.uniqueId == uuid }
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        fun onJoin(e: PlayerJoinEvent) {
            val player = e.player
            val profile = Profile(player)
            profiles[e.player.uniqueId] = profile

            // Runs on the main thread 15 ticks after join, reading the slot first and then sending
            // models.
            submit(async = false, delay = 15) {
                DragonCoreCompat.doReadSlot(player)
                updateModel(player)
            }
        }

        // Runs after FunctionListener's quit handler, which stores the pet before it is recycled.
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        fun onQuit(e: PlayerQuitEvent) {
            dataRecycle(e.player)
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        fun onKick(e: PlayerKickEvent) {
            // If a quit event follows, the profile is already gone, so the second dataRecycle does
            // nothing.
            dataRecycle(e.player)
        }

        private fun updateModel(player: Player) {
            // For each profile that has a selected pet, tells the joining player's client which
            // model to show for that pet's entity.
            profiles.values.filter { it.selectedPet != null }.forEach {
                val pet = it.selectedPet ?: return@forEach
                CoreAPI.setEntityModel(player, pet.kEntity.instance!!.uniqueId, pet.entityId)
            }
        }

        private fun dataRecycle(player: Player) {
            getProfileByUUID(player.uniqueId)?.let {
                // No item write here; the pet is unspawned and the selection cleared right away.
                it.save(needUpdateItem = false, needDestroy = true)
                it.remove()
            }
        }

    }

    var selectedPet: Pet? = null

    fun remove(): Profile? {
        return profiles.remove(this.player.uniqueId)
    }

    /**
     * With no selected pet, returns without doing anything.
     */
    fun save(needUpdateItem: Boolean = true, needDestroy: Boolean = false) {
        val pet = selectedPet ?: return

        if (needUpdateItem) {
            // The slot write is sent to the main thread because saveAll calls this from an async
            // task.
            submit(async = false) {
                player.setSlotItem(KirraPetAPI.petSlotName, with(Pet) { pet.toItem() })
            }
        }

        if (needDestroy) {
            pet.unSpawn()
            selectedPet = null
        }
    }

}
