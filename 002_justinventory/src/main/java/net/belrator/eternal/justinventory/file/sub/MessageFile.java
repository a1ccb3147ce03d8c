/*
 * Holds the help, admin help and reload texts as static fields, refilled from the message YAML
 * each time init runs, with every text passed through MegumiUtil.onReplace first.
 */
package net.belrator.eternal.justinventory.file.sub;

import com.taylorswiftcn.justwei.util.MegumiUtil;

import java.util.List;

import net.belrator.eternal.justinventory.JustInventory;

import org.bukkit.configuration.file.YamlConfiguration;

public class MessageFile {

    private static YamlConfiguration message;

    /**
     * Public and static, so readers see whatever the last init loaded; all three are null before
     * the first init.
     */
    public static List<String> help;
    public static List<String> adminHelp;
    public static String reload;

    /**
     * Reads the message file through the plugin's FileManager, so it needs getInstance() set and
     * the file loaded.
     */
    public static void init() {
        message = JustInventory.getInstance().getFileManager().getMessage();

        help = getStringList("Help");
        adminHelp = getStringList("AdminHelp");
        reload = getString("Reload");
    }

    private static String getString(String path) {
        return MegumiUtil.onReplace(message.getString(path));
    }

    private static List<String> getStringList(String path) {
        return MegumiUtil.onReplace(message.getStringList(path));
    }

}
