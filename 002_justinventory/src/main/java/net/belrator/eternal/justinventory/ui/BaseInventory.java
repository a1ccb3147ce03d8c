/*
 * Base for each screen or component the plugin sends: it holds an ID, a ScreenUI built under that
 * ID, and YAML that send pushes to a player as a Gui file of that ID.
 */
package net.belrator.eternal.justinventory.ui;

import com.taylorswiftcn.megumi.uifactory.generate.ui.screen.ScreenUI;

import net.belrator.eternal.dragoncore.config.FolderType;
import net.belrator.eternal.dragoncore.network.PacketSender;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public abstract class BaseInventory {

    private final String id;
    public ScreenUI ui;
    /**
     * Never set in this class; send passes whatever a subclass has stored here.
     */
    public YamlConfiguration yaml;

    public BaseInventory(String id) {
        this.id = id;
        this.ui = new ScreenUI(id);
    }

    public void send(Player player) {
        PacketSender.sendYaml(player, FolderType.Gui, id, yaml);
    }

    public String getId() {
        return id;
    }
}
