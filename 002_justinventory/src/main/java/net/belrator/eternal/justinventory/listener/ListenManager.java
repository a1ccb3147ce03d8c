/*
 * Hooks every event handler of the plugin into Bukkit once, at construction: the constructor
 * stores the plugin and immediately registers eight fresh listener instances with the plugin
 * manager under that plugin. Several of those listeners read JustInventory.getInstance() in field
 * initialisers, so the plugin singleton must already be set before this class is built. Building a
 * second ListenManager would register a second set, and each event would then be handled twice.
 */
package net.belrator.eternal.justinventory.listener;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.listener.common.EconomyListener;
import net.belrator.eternal.justinventory.listener.common.PlayerListener;
import net.belrator.eternal.justinventory.listener.screen.BackpackListener;
import net.belrator.eternal.justinventory.listener.screen.BreakThroughListener;
import net.belrator.eternal.justinventory.listener.screen.ScreenListener;
import net.belrator.eternal.justinventory.listener.screen.WarehouseListener;

import org.bukkit.Bukkit;

public class ListenManager {

    private final JustInventory plugin;

    public ListenManager(JustInventory plugin) {
        this.plugin = plugin;

        registerListener();
    }

    private void registerListener() {
        Bukkit.getPluginManager().registerEvents(new KeyListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new TrashcanListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new EconomyListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new ScreenListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new BackpackListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new BreakThroughListener(), plugin);
        Bukkit.getPluginManager().registerEvents(new WarehouseListener(), plugin);
    }
}
