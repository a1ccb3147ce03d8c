/*
 * Loads config.yml via JustConfiguration and copies its debug flag into the static DEBUG;
 * getConfig returns null until init runs, and a missing key reads as false.
 */
package net.belrator.eternal.cargo.manager;

import com.taylorswiftcn.justwei.file.JustConfiguration;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class FileManager extends JustConfiguration {

    private YamlConfiguration config;
    public static boolean DEBUG = false;

    public FileManager(Plugin plugin) {
        super(plugin);
    }

    public void init() {
        config = initFile("config.yml");
        DEBUG = config.getBoolean("debug");
    }

    public YamlConfiguration getConfig() {
        return this.config;
    }
}
