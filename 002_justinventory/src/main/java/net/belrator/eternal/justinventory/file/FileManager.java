/*
 * Loads config.yml and message.yml through the JustConfiguration base and keeps them as the YAML
 * sources that ConfigFile and MessageFile read while init fills them.
 */
package net.belrator.eternal.justinventory.file;

import com.taylorswiftcn.justwei.file.JustConfiguration;

import net.belrator.eternal.justinventory.file.sub.ConfigFile;
import net.belrator.eternal.justinventory.file.sub.MessageFile;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class FileManager extends JustConfiguration {

    private YamlConfiguration config;
    private YamlConfiguration message;

    public FileManager(Plugin plugin) {
        super(plugin);
    }

    /**
     * Loads both files first, then fills ConfigFile and MessageFile from them. Running it again
     * reloads everything.
     */
    public void init() {
        config = initFile("config.yml");
        message = initFile("message.yml");

        ConfigFile.init();
        MessageFile.init();
    }

    /**
     * Returns null until init has run at least once.
     */
    public YamlConfiguration getConfig() {
        return this.config;
    }

    public YamlConfiguration getMessage() {
        return this.message;
    }
}
