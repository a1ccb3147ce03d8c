// Stand-in for the maker's config library: YAML files in a plug-in's data folder, seeded from its jar.
package com.taylorswiftcn.justwei.file;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JustConfiguration {

    protected final Plugin plugin;

    public JustConfiguration(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Saves the jar's default into the data folder when the file is absent, then loads it.
     */
    public YamlConfiguration initFile(String name) {
        File file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            plugin.saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }
}
