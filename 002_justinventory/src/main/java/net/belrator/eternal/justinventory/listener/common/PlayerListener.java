/*
 * Pushes the plugin's screen and component YAML to a player whenever DragonCore sends its own
 * YAML, and on quit drops the player's warehouse page entry and open-screen tracking.
 */
package net.belrator.eternal.justinventory.listener.common;

import net.belrator.eternal.dragoncore.api.event.YamlSendToPlayerEvent;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.ui.UIManager;
import net.belrator.eternal.justinventory.ui.screen.WarehouseScreen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private JustInventory plugin = JustInventory.getInstance();

    @EventHandler
    public void onSend(YamlSendToPlayerEvent e) {
        Player player = e.getPlayer();
        plugin.getUiManager().send2Player(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        WarehouseScreen.warehousePage.remove(player.getUniqueId());
        // removeIf clears every copy of the UUID, because each screen open adds one and the list
        // can hold duplicates.
        UIManager.getOpenList().removeIf(player.getUniqueId()::equals);
    }

}
