/*
 * Keeps the balance shown in open plugin screens current: after each gems transaction the account
 * owner's balance is resent, but only when their UUID is in the shared open-screen list that
 * ScreenListener maintains.
 */
package net.belrator.eternal.justinventory.listener.common;

import java.util.UUID;

import net.belrator.eternal.gemseconomy.event.GemsTransactionEvent;
import net.belrator.eternal.justinventory.hook.DragonCoreSync;
import net.belrator.eternal.justinventory.ui.UIManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EconomyListener implements Listener {

    @EventHandler
    public void onTransaction(GemsTransactionEvent e) {
        UUID uuid = e.getAccount().getUUID();

        if (!UIManager.getOpenList().contains(uuid)) return;
        DragonCoreSync.sendBalance(Bukkit.getPlayer(uuid));
    }
}
