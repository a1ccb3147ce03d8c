/*
 * Turns pet items into `Pet` objects and back, and controls the pet's spawned entity. Decoding
 * reads level, exp and name from the item's `pet.*` Zaphkiel data and copies the template from
 * `Loader.itemIdToPetMap`, adding growth bonuses for that level. `toItem` writes those values
 * back. `doSpawn` creates a `CustomEntity` and stores it in `kEntity`. `unSpawn` and `rideOn` both
 * depend on that entity and do nothing unless the pet is spawned and its owner is online.
 */
package net.belrator.eternal.kirrapet.pet

import ink.ptms.zaphkiel.ZaphkielAPI
import net.belrator.eternal.dragoncore.api.CoreAPI
import net.belrator.eternal.kirrapet.KirraPet
import net.belrator.eternal.kirrapet.KirraPetAPI
import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.event.PetLevelUpEvent
import net.belrator.eternal.kirrapet.getGrowUpStagedValue
import net.belrator.eternal.kirrapet.getPlayer
import net.belrator.eternal.kirrapet.getSlotItem
import net.belrator.eternal.kirrapet.getToNextLevelUsedExp
import net.belrator.eternal.kirrapet.isOnlinePlayer
import net.belrator.eternal.kirrapet.pet.custom.CustomEntity
import net.belrator.eternal.kirrapet.pet.data.KEntity
import net.belrator.eternal.kirrapet.pet.data.atr.ATR
import net.belrator.eternal.kirrapet.pet.data.atr.FormatName
import net.belrator.eternal.kirrapet.setSlotItem
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import net.belrator.eternal.kirrapet.taboolib.platform.util.asLangTextList
import net.belrator.eternal.kirrapet.taboolib.platform.util.isAir
import net.belrator.eternal.kirrapet.taboolib.platform.util.title
import net.belrator.eternal.kirrapet.toNMSWorld
import org.bukkit.Bukkit
import org.bukkit.Sound
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.entity.CreatureSpawnEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.metadata.FixedMetadataValue
import java.util.UUID

/**
 * `ownerUUID` is null when an item is decoded without a player, so the owner checks in `doSpawn`
 * and `isValidDoPetTask` fail for such a pet.
 */
data class Pet(
    val id: String,
    val name: FormatName,
    val entityId: String,
    val atr: ATR,
    val kEntity: KEntity,
    var ownerUUID: UUID?
) {

    fun doSpawn() {
        // This guard makes spawning run once until `unSpawn` clears `isSpawned`.
        if (kEntity.isSpawned || !ownerUUID.isOnlinePlayer()) {
            return
        }
        val owner = ownerUUID.getPlayer()
        val pet = CustomEntity(this)
        owner.world.toNMSWorld().addEntity(pet, CreatureSpawnEvent.SpawnReason.CUSTOM)
        // `instance` must be set before the metadata step below, which dereferences it with `!!`.
        kEntity.instance = pet.bukkitEntity!! as LivingEntity
        CoreAPI.setEntityModel(pet.uniqueID, entityId)
        kEntity.isSpawned = true
        kEntity.instance!!.setMetadata(KirraPetAPI.cancelDamageMetadata, FixedMetadataValue(KirraPet.plugin, ""))
    }

    fun unSpawn() {
        if (!isValidDoPetTask()) {
            return
        }
        kEntity.isSpawned = false
        // Only the flag is cleared here; `kEntity.instance` still refers to the removed entity.
        kEntity.instance?.remove()
    }

    /**
     * Exp is added on the calling thread; level changes happen later on an async task. For
     * example, at level 1 with 0 exp and a level cost of 100, adding 150 gives level 2 with 50
     * exp. Leftover exp stays when `maxLevel` is reached.
     */
    fun increaseExp(num: Double) {
        this.atr.exp += num
        val originLevel = this.atr.level
        submit(async = true) {
            // Level up while the pet has enough exp and the max level is not reached
            do {
                val toNextLevelExp = getToNextLevelUsedExp(this@Pet.atr.level)
                // The inner break re-checks against the new level's cost. The loop condition still
                // compares against the previous level's cost.
                if (this@Pet.atr.level >= KirraPetAPI.maxLevel || this@Pet.atr.exp < toNextLevelExp) {
                    break
                }
                this@Pet.atr.exp -= toNextLevelExp
                this@Pet.atr.level += 1
            } while (this@Pet.atr.exp >= toNextLevelExp)
            val owner = ownerUUID.getPlayer()
            // Both early returns leave the new level and exp applied, with no event and no item
            // update.
            val ownerProfile = Profile.getProfileByUUID(owner.uniqueId) ?: return@submit
            val item = owner.getSlotItem(KirraPetAPI.petSlotName) ?: return@submit
            if (this@Pet.atr.level != originLevel) {
                val event = PetLevelUpEvent(owner, this@Pet, item, originLevel, this@Pet.atr.level)
                event.call()
                KirraPetAPI.updateDragonCoreVars(owner)
                // The slot item is rewritten on the main thread from the event's item, so any item
                // a listener placed on the event is what gets stored.
                submit(async = false) {
                    owner.setSlotItem(KirraPetAPI.petSlotName, this@Pet.toItem(event.item))
                }
                val message = owner.asLangTextList("message-level-up-pet", this@Pet.atr.level)
                owner.playSound(owner.location, Sound.ENTITY_ARROW_HIT_PLAYER, 1F, 1.5F)
                // The language entry must yield at least two lines: a title and a subtitle.
                owner.title(message[0], message[1], 5, 25, 5)
            } else {
                KirraPetAPI.updateDragonCoreVars(owner)
                // The profile is saved only when the level did not change.
                ownerProfile.save(true, false)
            }
        }
    }

    fun rideOn() {
        if (!isValidDoPetTask()) {
            return
        }
        kEntity.isRiding = true
        kEntity.instance!!.addPassenger(ownerUUID.getPlayer())
    }

    private fun isValidDoPetTask(): Boolean {
        return kEntity.isSpawned && ownerUUID.isOnlinePlayer()
    }

    companion object {

        /**
         * Returns null for air, vanilla items, items missing level or exp, and ids with no
         * template. The custom name is optional.
         */
        fun ItemStack.decodePet(player: Player? = null): Pet? {
            if (this.isAir()) {
                return null
            }
            val itemStream = ZaphkielAPI.read(this)
            if (itemStream.isVanilla) {
                return null
            }
            val id = itemStream.zaphkielName
            val level = itemStream.zaphkielData.getDeep("pet.level")?.asInt() ?: return null
            val exp = itemStream.zaphkielData.getDeep("pet.exp")?.asDouble() ?: return null
            val customName = itemStream.zaphkielData.getDeep("pet.name")?.asString()
            Loader.itemIdToPetMap[id] ?: return null
            return getCopyPet(player, id, customName, level, exp)
        }

        fun Pet.toItem(originItem: ItemStack? = null): ItemStack {
            // With no original item, a fresh item is built from the pet id for the owner; that
            // lookup must not return null.
            val item = originItem?.let { ZaphkielAPI.read(originItem) } ?: ZaphkielAPI.getItem(this.id, Bukkit.getPlayer(ownerUUID))!!
            item.zaphkielData.let {
                it.putDeep("pet.level", this.atr.level)
                it.putDeep("pet.exp", this.atr.exp)
                val customName = this.atr.customName
                // When there is no custom name, any `pet.name` already on the item is left as it
                // is.
                if (customName != null) {
                    it.putDeep("pet.name", customName)
                }
            }
            return item.rebuildToItemStack(Bukkit.getPlayer(ownerUUID))
        }

        /**
         * The template's own `atr` and `kEntity` are replaced by copies, so the returned pet does
         * not share them with the template.
         */
        private fun getCopyPet(player: Player?, id: String, customName: String?, level: Int, exp: Double): Pet {
            return Loader.itemIdToPetMap[id]!!.copy(
                atr = getDefaultATR(Loader.itemIdToPetMap[id]!!, level).also {
                    it.customName = customName
                    it.level = level
                    it.exp = exp
                },
                kEntity = getDefaultKEntity(Loader.itemIdToPetMap[id]!!),
                ownerUUID = player?.uniqueId
            )
        }

        private fun getDefaultATR(pet: Pet, level: Int): ATR {
            // Growth bonuses use the decoded level, not the template's.
            val increased = calculateIncreasedATR(level)
            // Only speed and jump height receive the bonus; other template attributes are copied
            // as they are.
            return pet.atr.copy(
                speed = pet.atr.speed + increased.first,
                jumpHeight = pet.atr.jumpHeight + increased.second
            )
        }

        private fun getDefaultKEntity(pet: Pet): KEntity {
            return pet.kEntity.copy()
        }

        /**
         * `first` is the speed bonus and `second` is the jump-height bonus, each staged by level.
         */
        private fun calculateIncreasedATR(level: Int): Pair<Double, Double> {
            val increasedSpeed = getGrowUpStagedValue("speed", level)
            val increasedJumpHeight = getGrowUpStagedValue("jump-height", level)
            return increasedSpeed to increasedJumpHeight
        }

    }

}
