/*
 * Tracks which players have one of the plugin's screens open and handles category navigation
 * between those screens. Open and close events for registered screen IDs add to and remove from
 * the static open list in UIManager, which EconomyListener and the breakthrough tips consult.
 * Opening also pushes the current balance. Component clicks on any registered screen are switched
 * on the component ID to open the matching category screen.
 */
package net.belrator.eternal.justinventory.listener.screen;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompClickReleaseEvent;
import com.taylorswiftcn.megumi.uifactory.event.screen.UIFScreenCloseEvent;
import com.taylorswiftcn.megumi.uifactory.event.screen.UIFScreenOpenEvent;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.hook.DragonCoreSync;
import net.belrator.eternal.justinventory.ui.UIManager;
import net.belrator.eternal.justinventory.ui.screen.WarehouseScreen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ScreenListener implements Listener {

    private JustInventory plugin = JustInventory.getInstance();

    @EventHandler
    public void onOpen(UIFScreenOpenEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();

        if (!plugin.getUiManager().getScreenIDList().contains(screenID)) return;

        DragonCoreSync.sendBalance(player);
        // Each open appends another entry, even if the UUID is already present.
        UIManager.getOpenList().add(player.getUniqueId());
    }

    @EventHandler
    public void onClose(UIFScreenCloseEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();

        if (!plugin.getUiManager().getScreenIDList().contains(screenID)) return;

        // List.remove(Object) drops only the first matching entry.
        UIManager.getOpenList().remove(player.getUniqueId());
    }

    @EventHandler
    public void onCategory(UIFCompClickReleaseEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();
        String compID = e.getCompID();

        if (!plugin.getUiManager().getScreenIDList().contains(screenID)) return;

        switch (compID) {
            case "pack_category":
                PacketSender.sendOpenGui(player, "player_backpack");
                break;
            case "modelclothes_category":
                PacketSender.sendOpenGui(player, "player_modelClothes");
                break;
            case "warehouse_category":
                // The warehouse goes through WarehouseScreen.open instead of a bare GUI packet;
                // other component IDs fall through the switch and do nothing.
                WarehouseScreen.open(player);
                break;
            case "pet_category":
                PacketSender.sendOpenGui(player, "player_pet");
                break;
        }
    }

}
