// Stand-in for TabooLib's submit: runs a task on the server scheduler, now, later or repeatedly.
package net.belrator.eternal.kirrapet.taboolib.common.platform.function

import net.belrator.eternal.kirrapet.taboolib.platform.BukkitPlugin
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

class PlatformTask {

    internal var task: BukkitTask? = null

    fun cancel() {
        task?.cancel()
    }
}

fun submit(now: Boolean = false, async: Boolean = false, delay: Long = 0, period: Long = 0, executor: PlatformTask.() -> Unit): PlatformTask {
    val platformTask = PlatformTask()
    val runnable = Runnable { executor(platformTask) }
    if (now) {
        runnable.run()
        return platformTask
    }
    val plugin = BukkitPlugin.getInstance()
    val scheduler = Bukkit.getScheduler()
    platformTask.task = when {
        period > 0 && async -> scheduler.runTaskTimerAsynchronously(plugin, runnable, delay, period)
        period > 0 -> scheduler.runTaskTimer(plugin, runnable, delay, period)
        async -> scheduler.runTaskLaterAsynchronously(plugin, runnable, delay)
        else -> scheduler.runTaskLater(plugin, runnable, delay)
    }
    return platformTask
}
