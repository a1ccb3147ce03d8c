/*
 * Central entry point for pet handling: settings read lazily from the plugin config, spawning a
 * pet decoded from an item, recalling it, looking it up and pushing its values to the DragonCore
 * client. All methods share one piece of state, the selectedPet on the player's Profile found by
 * UUID. Spawning recalls any current pet first, so a player has one active pet at a time.
 */
package net.belrator.eternal.kirrapet

import net.belrator.eternal.dragoncore.network.PacketSender
import net.belrator.eternal.kirrapet.event.spawn.PetDespawnEvent
import net.belrator.eternal.kirrapet.event.spawn.PetSpawnEvent
import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import net.belrator.eternal.kirrapet.taboolib.module.configuration.util.getStringListColored
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

@Suppress("HasPlatformType")
object KirraPetAPI {

    val cancelDamageMetadata by lazy {
        "KirraPet@DamageCancel"
    }

    /**
     * Each lazy value is read from the config on first access and then kept, so later config
     * changes do not reach it.
     */
    val isDebugMode by lazy {
        KirraPet.config.getBoolean("settings.debug-mode")
    }

    val maxLevel by lazy {
        KirraPet.config.getInt("settings.level.max-value")
    }

    val petSlotName by lazy {
        // Throws on first access if the slot name key is missing.
        KirraPet.config.getString("settings.slot.main-name")!!
    }

    val actionMessage by lazy {
        KirraPet.config.getStringListColored("settings.action-message")
    }

    /**
     * Values sent when the player has no pet; pet_uuid is empty and the rest show placeholders, in
     * insertion order.
     */
    internal val defaultEmptyMap = linkedMapOf(
        "pet_uuid" to "",
        "pet_type_name" to "---",
        "pet_display_name" to "无宠物",
        "pet_owner_id" to "---",
        "pet_level" to "---",
        "pet_intimacy" to "---",
        "pet_exp" to "---",
        "pet_move_speed" to "---",
        "pet_jump_height" to "---",
        "pet_rideable" to "---",
        "pet_upgrade_exp" to "---",
        "pet_size" to "---"
    )

    /**
     * 生成唤醒宠物
     * @param player 持有人
     * @param item 带有宠物信息的物品
     * @param messageNotice 提示信息是否发送
     * @return 是否成功
     */
    fun doSpawnPet(player: Player, item: ItemStack, messageNotice: Boolean): Boolean {
        // Without a profile nothing is changed and false is returned.
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return false
        // If the item holds no decodable pet, the current pet is still recalled before returning
        // false.
        val pet = with(Pet) { item.decodePet(player) } ?: run {
            this.doDespawnPet(player) // 移除
            return false
        }
        // Recalling first saves the profile and removes the old pet before the new one appears.
        if (profile.selectedPet != null) this.doDespawnPet(player) // 移除
        PetSpawnEvent(player, item, pet).call()
        pet.doSpawn()
        // Set only after spawning; getPlayerPet and doDespawnPet read this field.
        profile.selectedPet = pet
        return true
    }

    /**
     * 收回当前的宠物
     * @param player 持有人
     * @return 是否成功
     */
    fun doDespawnPet(player: Player): Boolean {
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return false
        val pet = profile.selectedPet ?: return false
        // Listeners are told before the profile is saved and the entity removed.
        PetDespawnEvent(player, pet).call()
        profile.save(false, true)
        pet.unSpawn()
        return true
    }

    /**
     * 获取玩家当前正在使用的宠物
     * @param player 持有人
     * @return 若无则null
     */
    fun getPlayerPet(player: Player): Pet? {
        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return null
        return profile.selectedPet
    }

    /**
     * 更新DC变量
     * @param player 玩家对象
     * @return Unit
     */
    fun updateDragonCoreVars(player: Player) {
        // This runs on the main thread, where the profile and pet are changed.
        submit(async = false) {
            // A missing profile and a profile with no pet both fall through to the defaults.
            val pet = Profile.getProfileByUUID(player.uniqueId)?.selectedPet
            val params: MutableMap<String, String> =
                if (pet == null) {
                    // The shared default map is sent as it is.
                    defaultEmptyMap
                } else {
                    // pet_uuid comes from the live entity and is empty if none exists; upgrade exp
                    // is computed from the current level.
                    linkedMapOf(
                        "pet_uuid" to (pet.kEntity.instance?.uniqueId?.toString() ?: ""),
                        "pet_type_name" to pet.name.defaultFormat,
                        "pet_display_name" to (pet.atr.customName ?: "无"),
                        "pet_owner_id" to player.name,
                        "pet_level" to pet.atr.level.toString(),
                        "pet_exp" to pet.atr.exp.toString(),
                        "pet_move_speed" to pet.atr.speed.toString(),
                        "pet_jump_height" to pet.atr.jumpHeight.toString(),
                        "pet_upgrade_exp" to getToNextLevelUsedExp(pet.atr.level).toString(),
                    )
                }
            // The map is sent to the client as placeholder values.
            PacketSender.sendSyncPlaceholder(player, params)
        }
    }

}
