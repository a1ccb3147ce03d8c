/*
 * Turns a submit from the warehouse screen's page tabs into opening that page, ignoring submits
 * from other screens, other plug-ins or other operations.
 */
package net.belrator.eternal.justinventory.listener.screen;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompSubmitEvent;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.ui.screen.WarehouseScreen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WarehouseListener implements Listener {

    /**
     * A page tab submits the plugin name, "warehouse_page" and its page number, 1 to 6.
     */
    @EventHandler
    public void onPageClick(UIFCompSubmitEvent e) {
        Player player = e.getPlayer();

        // Checks run as screen, plug-in name, then operation, so parameters are read only for this
        // screen.
        if (!e.getScreenID().equals(WarehouseScreen.screenID)) return;

        String name = e.getParams().getParam(0);
        if (!name.equals(JustInventory.getInstance().getName())) return;

        String operation = e.getParams().getParam(1);
        if (!operation.equals("warehouse_page")) return;

        // Integer.parseInt throws on a non-numeric parameter; the number goes to
        // WarehouseScreen.open as given, e.g. 3 opens page 3.
        int page = Integer.parseInt(e.getParams().getParam(2));
        WarehouseScreen.open(player, page);
    }
}
