/*
 * Bukkit plugin entry class that stores itself in a static field, builds the file manager and
 * loads its files, then creates the UI manager, the listener manager and the jinventory command
 * executor, and logs the elapsed milliseconds. Other classes reach the managers through
 * getInstance, so those getters return null until onEnable has run.
 */
package net.belrator.eternal.justinventory;

import net.belrator.eternal.justinventory.commands.MainCommand;
import net.belrator.eternal.justinventory.file.FileManager;
import net.belrator.eternal.justinventory.listener.ListenManager;
import net.belrator.eternal.justinventory.ui.UIManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class JustInventory extends JavaPlugin {

    private static JustInventory instance;

    private FileManager fileManager;
    private UIManager uiManager;

    @Override
    public void onEnable() {
        long start = System.currentTimeMillis();

        instance = this;
        fileManager = new FileManager(this);
        fileManager.init();

        uiManager = new UIManager();

        new ListenManager(this);

        getCommand("jinventory").setExecutor(new MainCommand());

        long end = System.currentTimeMillis();
        getLogger().info("加载成功! 用时 %time% ms".replace("%time%", String.valueOf(end - start)));
    }

    @Override
    public void onDisable() {
        getLogger().info("卸载成功!");
    }

    public String getVersion() {
        // Returns the text after the last dot of the server class's package name. For a package
        // a.b.c it gives c; with no dot, lastIndexOf gives -1 and the whole name comes back.
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    public static JustInventory getInstance() {
        return instance;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public UIManager getUiManager() {
        return uiManager;
    }

}
