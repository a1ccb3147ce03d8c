// Stand-in for TabooLib's BukkitProxyEvent: a cancellable Bukkit event that calls itself.
package net.belrator.eternal.kirrapet.taboolib.platform.type

import org.bukkit.Bukkit
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

abstract class BukkitProxyEvent : Event(), Cancellable {

    private var cancelled = false

    override fun isCancelled(): Boolean = cancelled

    override fun setCancelled(cancel: Boolean) {
        cancelled = cancel
    }

    override fun getHandlers(): HandlerList = handlerList

    /** Calls the event; false when a listener cancelled it. */
    fun call(): Boolean {
        Bukkit.getPluginManager().callEvent(this)
        return !isCancelled
    }

    companion object {

        @JvmStatic
        val handlerList = HandlerList()
    }
}
