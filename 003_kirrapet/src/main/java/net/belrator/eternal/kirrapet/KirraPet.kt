/*
 * Registers a key when the plugin is enabled and unregisters it when disabled. The injected
 * configuration can only be set from inside this object, and the Bukkit plugin instance is fetched
 * lazily on first use.
 */
package net.belrator.eternal.kirrapet

import net.belrator.eternal.kirrapet.taboolib.common.platform.Plugin
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Config
import net.belrator.eternal.kirrapet.taboolib.module.configuration.Configuration
import net.belrator.eternal.kirrapet.taboolib.platform.BukkitPlugin

object KirraPet : Plugin() {

    @Config
    lateinit var config: Configuration
        private set

    val plugin by lazy {
        BukkitPlugin.getInstance()
    }

    override fun onEnable() {
        registerKey()
    }

    override fun onDisable() {
        unRegisterKey()
    }

}
