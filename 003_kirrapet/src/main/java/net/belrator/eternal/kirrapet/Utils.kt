/*
 * Shared helpers: console logging, NMS world access, UUID-to-player lookup, level and attribute
 * values read from staged config sections, thin wrappers over the slot and message APIs, and
 * custom entity registration. Both registration helpers first remove, in every world, entities
 * tagged with the cancel-damage metadata, and wrap the work in runCatching so any failure is
 * silently dropped.
 */
package net.belrator.eternal.kirrapet

import java.util.UUID
import net.minecraft.server.v1_12_R1.WorldServer
import net.belrator.eternal.dragoncore.api.SlotAPI
import net.belrator.eternal.justmessage.api.MessageAPI
import net.belrator.eternal.kirrapet.pet.custom.CustomEntity
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

fun log(message: String) {
    Bukkit.getConsoleSender().sendMessage("[KirraPet] --- $message")
}

fun World.toNMSWorld(): WorldServer {
    return (this as CraftWorld).handle
}

fun UUID?.getPlayer(): Player {
    // Throws when the player is offline; check isOnlinePlayer first.
    return Bukkit.getPlayer(this)!!
}

fun UUID?.isOnlinePlayer(): Boolean {
    return Bukkit.getPlayer(this) != null
}

fun getToNextLevelUsedExp(currentLevel: Int): Int {
    val levelSection = KirraPet.config.getConfigurationSection("settings.level.upgrade-stage")
    // Takes the first stage key, in the order getKeys returns them, that is at least currentLevel;
    // with keys 10 and 20, level 15 picks 20. No section or no matching stage gives 0.
    val stage = levelSection?.getKeys(false)?.firstOrNull { currentLevel <= it.toInt() } ?: return 0
    return KirraPet.config.getInt("settings.level.upgrade-stage.$stage")
}

fun getGrowUpStagedValue(path: String, level: Int): Double {
    var toReturn = 0.0
    val upSection = KirraPet.config.getConfigurationSection("settings.atr-grow-up.$path") ?: return toReturn
    // Adds up the value of every stage at or below the level: keys 1 = 0.5 and 5 = 1.0 give 0.5 at
    // level 4 and 1.5 at level 5.
    upSection.getKeys(false).forEach {
        if (level >= it.toInt()) {
            toReturn += KirraPet.config.getDouble("settings.atr-grow-up.$path.$it")
        }
    }
    return toReturn
}

fun Player.setSlotItem(slotName: String, item: ItemStack) {
    SlotAPI.setSlotItem(this, slotName, item, true)
}

fun Player.getSlotItem(slotName: String): ItemStack? {
    val item = SlotAPI.getCacheSlotItem(this, slotName) ?: return null
    // An empty slot may come back as AIR; it is reported as null so callers see only real items.
    if (item.type == Material.AIR) return null
    return item
}

fun Player.sendActionMessage(message: String) {
    MessageAPI.sendActionTip(this, message)
}

fun Player.sendInformMessage(message: String) {
    MessageAPI.sendInformMessage(this, message)
}

fun unRegisterKey() {
    runCatching {
        Bukkit.getWorlds().forEach { world -> world.entities.filter { it.hasMetadata(KirraPetAPI.cancelDamageMetadata) }.forEach { it.remove() } }
        CustomEntityRegistry.unregisterCustomEntity("kirrapet:entity")
    }
}

fun registerKey() {
    runCatching {
        Bukkit.getWorlds().forEach { world -> world.entities.filter { it.hasMetadata(KirraPetAPI.cancelDamageMetadata) }.forEach { it.remove() } }
        CustomEntityRegistry.registerCustomEntity(92, "kirrapet:entity", CustomEntity::class.java)
    }
}
