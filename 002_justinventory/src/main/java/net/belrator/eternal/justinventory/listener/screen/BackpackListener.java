/*
 * Opens the breakthrough screen from a submit in one of the plugin's screens. The submit must come
 * from a registered screen ID and carry this plugin's name as parameter 0 and openBreakScreen as
 * parameter 1. The player's break requirements are then synced before the player_breakThough GUI
 * is opened.
 */
package net.belrator.eternal.justinventory.listener.screen;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompSubmitEvent;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justlevel.api.JustLevelAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BackpackListener implements Listener {

    @EventHandler
    public void onBreakButtonClick(UIFCompSubmitEvent e) {
        Player player = e.getPlayer();

        if (!JustInventory.getInstance().getUiManager().getScreenIDList().contains(e.getScreenID())) return;

        String name = e.getParams().getParam(0);
        if (!name.equals(JustInventory.getInstance().getName())) return;

        String operation = e.getParams().getParam(1);
        if (!operation.equals("openBreakScreen")) return;

        JustLevelAPI.getData(player).syncBreakRequire();
        PacketSender.sendOpenGui(player, "player_breakThough");
    }
}
