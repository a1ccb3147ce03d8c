// Stand-in for the maker's server-systems client: shortcuts to the server's scheduler for one plug-in.
package net.belrator.serversystems.manage.client.api.util;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class SchedulerUtils {

    private final Plugin plugin;

    public SchedulerUtils(Plugin plugin) {
        this.plugin = plugin;
    }

    public void runAsync(Runnable runnable) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, runnable);
    }

    public void runLater(long delay, Runnable runnable) {
        Bukkit.getScheduler().runTaskLater(plugin, runnable, delay);
    }
}
