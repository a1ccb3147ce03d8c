/*
 * Loads pet templates from the YAML files in the plugin's pet folder into an id-keyed map that
 * other code reads through itemIdToPetMap. On the ACTIVE lifecycle, init schedules an async task
 * that empties the map and passes each top-level section to load. load builds a Pet only when the
 * attributes, the name and entity-id are all present. Readers may see the map empty or partly
 * filled while a load runs.
 */
package net.belrator.eternal.kirrapet.pet

import java.io.File
import net.belrator.eternal.kirrapet.KirraPet
import net.belrator.eternal.kirrapet.KirraPetAPI
import net.belrator.eternal.kirrapet.log
import net.belrator.eternal.kirrapet.pet.data.KEntity
import net.belrator.eternal.kirrapet.pet.data.atr.ATR
import net.belrator.eternal.kirrapet.pet.data.atr.FormatName
import net.belrator.eternal.kirrapet.taboolib.common.LifeCycle
import net.belrator.eternal.kirrapet.taboolib.common.platform.Awake
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import net.belrator.eternal.kirrapet.taboolib.library.configuration.ConfigurationSection
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Configuration
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Type

object Loader {

    /**
     * The linked map keeps ids in load order, and a later section with the same id replaces the
     * earlier one.
     */
    private val petMap = linkedMapOf<String, Pet>()

    /**
     * Returns petMap itself, not a copy, so it reflects later reloads.
     */
    val itemIdToPetMap: Map<String, Pet>
        get() = petMap

    private fun clear() {
        petMap.clear()
    }

    private val folder: File
        get() = File(KirraPet.plugin.dataFolder, "pet")

    @Awake(LifeCycle.ACTIVE)
    fun init() {
        submit(async = true, delay = 40L) {
            clear()
            // A missing folder is created and init is called again, which schedules a new pass
            // after another delay.
            if (!folder.exists()) {
                folder.mkdirs()
                init()
                return@submit
            }
            folder.listFiles()!!.map { Configuration.loadFromFile(it, Type.YAML) }
                .forEach { yaml ->
                    yaml.getKeys(false).forEach {
                        // Top-level keys holding plain values rather than sections are skipped.
                        val section = yaml.getConfigurationSection(it) ?: return@forEach
                        load(it, section)
                    }
                }
        }
    }

    private fun load(id: String, section: ConfigurationSection) {
        val atr = getATR(id, section) ?: return
        val name = getFormatName(section) ?: return
        val entityId = section.getString("entity-id") ?: return
        val pet = Pet(id, name, entityId, atr, KEntity(null), null)
        petMap[id] = pet
        // Only in the Debug Mode we will show the console message.
        if (KirraPetAPI.isDebugMode) log("已加载模板宠物: ${petMap[id]}")
    }

    private fun getATR(id: String, section: ConfigurationSection): ATR? {
        val health = section.getDouble("attribute.health")
        // Checks run in the order health, speed, jump height, and the first value equal to 0.0
        // logs a warning and skips the pet.
        if (health == 0.0) { warningNoFillSkipped(id, "Health"); return null }
        val speed = section.getDouble("attribute.speed")
        if (speed == 0.0) { warningNoFillSkipped(id, "Speed"); return null }
        val jumpHeight = section.getDouble("attribute.jump-height")
        if (jumpHeight == 0.0) { warningNoFillSkipped(id, "JumpHeight"); return null }
        return ATR(health, speed, jumpHeight)
    }

    private fun warningNoFillSkipped(id: String, node: String): Nothing? {
        log("检测到 $id 节点下并未填充 $node 信息, 跳过加载.")
        return null
    }

    private fun getFormatName(section: ConfigurationSection): FormatName? {
        // A missing name key drops the pet without any warning, unlike the attribute checks.
        val format = section.getString("name.format") ?: return null
        val defaultFillIn = section.getString("name.default-fill") ?: return null
        return FormatName(format, defaultFillIn)
    }
}
