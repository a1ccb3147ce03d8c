/*
 * Handles Bukkit events for each player's selected pet, looked up through that player's profile.
 * It blocks damage to tagged entities and stores the pet back into its slot on quit. It respawns
 * the pet after a world change, and starts riding or feeding when the pet is right-clicked. Riding
 * runs at LOWEST priority, before feeding, and steps aside when the main hand holds a gain item so
 * that feeding handles that click. Both riding and feeding act only when the clicked entity is the
 * pet's own entity.
 */
package net.belrator.eternal.kirrapet.function

import java.util.concurrent.TimeUnit
import kotlin.random.Random
import net.belrator.eternal.dragoncore.api.SlotAPI
import net.belrator.eternal.kirrapet.KirraPetAPI
import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.event.PetRideOnEvent
import net.belrator.eternal.kirrapet.getPlayer
import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.pet.data.atr.FormatName
import net.belrator.eternal.kirrapet.pet.prop.data.Gain
import net.belrator.eternal.kirrapet.pet.prop.getGain
import net.belrator.eternal.kirrapet.pet.prop.hasSaddle
import net.belrator.eternal.kirrapet.pet.prop.isRenameCard
import net.belrator.eternal.kirrapet.sendActionMessage
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.EventPriority
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import net.belrator.eternal.kirrapet.taboolib.common.util.random
import net.belrator.eternal.kirrapet.taboolib.common5.Baffle
import net.belrator.eternal.kirrapet.taboolib.platform.util.asLangText
import net.belrator.eternal.kirrapet.taboolib.platform.util.sendLang
import org.bukkit.Location
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerChangedWorldEvent
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.inventory.EquipmentSlot

object FunctionListener {

    /**
     * Throttles ride attempts per player name, allowing one every second.
     */
    private val baffle by lazy {
        Baffle.of(1L, TimeUnit.SECONDS)
    }

    /**
     * Runs first and skips events that are already cancelled. Any entity carrying the metadata key
     * is made immune to every damage cause.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, ignoreCancelled = true)
    fun onDamage(e: EntityDamageEvent) {
        if (e.entity.hasMetadata(KirraPetAPI.cancelDamageMetadata)) {
            e.isCancelled = true
        }
    }

    @SubscribeEvent
    fun onQuit(e: PlayerQuitEvent) {
        val player = e.player
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return
        val selectedPet = profile.selectedPet ?: return
        // Writes the pet's item form into the pet slot before despawning, so the pet is kept in
        // the slot when the player leaves.
        SlotAPI.setSlotItem(player, KirraPetAPI.petSlotName, with(Pet) { selectedPet.toItem() }, false)
        KirraPetAPI.doDespawnPet(player)
    }

    @SubscribeEvent
    fun onChangedWorld(e: PlayerChangedWorldEvent) {
        val profile = Profile.getProfileByUUID(e.player.uniqueId) ?: return
        val selectedPet = profile.selectedPet ?: return
        selectedPet.unSpawn()
        // Respawns the pet 5 ticks after it is removed, not in the same tick as the world change.
        submit(delay = 5L) {
            selectedPet.doSpawn()
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onRide(e: PlayerInteractEntityEvent) {
        val player = e.player
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return
        val selectedPet = profile.selectedPet ?: return
        val clickedEntity = e.rightClicked ?: return
        val eggItem = SlotAPI.getCacheSlotItem(player, KirraPetAPI.petSlotName)
        // Skips off-hand interactions, so a single right-click does not trigger a ride twice.
        if (e.hand != EquipmentSlot.HAND) return
        if (selectedPet.kEntity.instance!!.uniqueId != clickedEntity.uniqueId) return
        if (player.inventory.itemInMainHand.getGain() != null) return
        if (player.inventory.itemInMainHand.isRenameCard()) return
        // The saddle is checked on the cached item in the pet slot, not on the spawned entity.
        if (!eggItem.hasSaddle()) {
            player.sendLang("message-player-cant-ride-cause-saddle")
            return
        }
        // The cooldown is only used up once every earlier check has passed. For example, a second
        // valid click 0.5 seconds later is refused.
        if (!FeedPetUtils.executeBaffle(baffle, player.name)) {
            player.sendLang("message-pet-baffle")
            return
        }
        // A cancelled Pre event stops the ride. Post fires only after the ride has happened.
        if (!PetRideOnEvent.Pre(player, selectedPet).call()) return
        selectedPet.rideOn()
        PetRideOnEvent.Post(player, selectedPet).call()
    }

    @SubscribeEvent
    fun onFeed(e: PlayerInteractEntityEvent) {
        val player = e.player
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return
        val selectedPet = profile.selectedPet ?: return
        val clickedEntity = e.rightClicked ?: return
        if (e.hand != EquipmentSlot.HAND) return
        val gain = player.inventory.itemInMainHand.getGain() ?: return
        // Holding a gain item while clicking some other entity shows a warning instead of feeding.
        if (selectedPet.kEntity.instance!!.uniqueId != clickedEntity.uniqueId) {
            player.sendActionMessage(player.asLangText("message-cant-feed-pet"))
            return
        }
        e.isCancelled = true
        val itemInMainHand = player.inventory.itemInMainHand
        // Uses up exactly one item from the stack held in the main hand.
        itemInMainHand.amount -= 1
        selectedPet.increaseExp(gain.exp)
        player.playSound(player.location, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.7F, 1.5F)
        FeedPetUtils.playParticles(clickedEntity.location)
        // Runs after the exp increase, so the message shows the updated level and exp.
        FeedPetUtils.playActions(player, (clickedEntity as LivingEntity).eyeLocation, selectedPet, gain)
    }

    object FeedPetUtils {

        fun executeBaffle(baffle: Baffle, name: String): Boolean {
            // Returns false while the name is still in its cooldown. Otherwise it records this use
            // and returns true.
            if (!baffle.hasNext(name)) return false
            baffle.next(name)
            return true
        }

        fun playParticles(loc: Location) {
            // Spawns 5 heart particles, each offset on every axis by a random value in [1.0, 1.5).
            loc.world.spawnParticle(Particle.HEART, loc, 5, getRandomNum(), getRandomNum(), getRandomNum())
        }

        fun playActions(player: Player, loc: Location, pet: Pet, gain: Gain) {
            // Location.add changes the passed eye location itself, moving it by x in [-1, 1], y in
            // [0.3, 1] and z in [-1, 1].
            val offset = loc.add(random(-1.0, 1.0), random(0.3, 1.0), random(-1.0, 1.0))
            // Only the first configured action message is used.
            val message = KirraPetAPI.actionMessage.first().toReplacedVarsString(pet, gain)
            FunctionWorldTexture.showWorldTextures(message, player, offset)
        }

        /**
         * The order of replacements is safe because "<exp>" cannot match inside "<exp-added>": the
         * character after "<exp" differs.
         */
        private fun String.toReplacedVarsString(pet: Pet, gain: Gain): String {
            return this
                .replace("<level>", pet.atr.level.toString())
                .replace("<display-name>", pet.name.getFormatted(pet.ownerUUID.getPlayer().name, pet.atr.customName))
                .replace("<exp>", pet.atr.exp.toString())
                .replace("<exp-added>", gain.exp.toString())
        }

        private fun getRandomNum(): Double {
            return Random.nextDouble(1.0, 1.5)
        }

    }

}
