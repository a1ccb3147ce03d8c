/*
 * Ties a player's key-value account to the connection lifecycle through the map in
 * AccountsManager. Pre-login at the lowest priority loads the account and passes every value of
 * each type to the plugin's debug output. The monitor handlers of pre-login and login unload it
 * when the final result is not ALLOWED. Login at the lowest priority refuses a player who has no
 * loaded account, and quit removes the account after a delay.
 */
package net.belrator.eternal.cargo.listener;

import java.util.Map;
import java.util.UUID;

import net.belrator.eternal.cargo.CargoAPI;
import net.belrator.eternal.cargo.CargoPlugin;
import net.belrator.eternal.cargo.user.CargoAccount;
import net.belrator.eternal.cargo.value.ValueType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CargoListener implements Listener {

    CargoPlugin cargoPlugin;

    public CargoListener(CargoPlugin cargoPlugin) {
        this.cargoPlugin = cargoPlugin;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPreLogin(AsyncPlayerPreLoginEvent event) {
        UUID playerUUID = event.getUniqueId();
        // This runs on the async pre-login thread, ahead of other listeners; loadAccount replaces
        // any entry already held for the UUID.
        CargoAccount account = CargoAPI.getAccountsManager().loadAccount(playerUUID);
        getPlugin().debug(" 玩家 " + playerUUID + " 键值账户");
        for (ValueType value : ValueType.values()) {
            for (Map.Entry<String, String> entry : account.getValues(value).entrySet()) {
                getPlugin().debug("  - " + entry.getKey() + "  = " + entry.getValue());
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPreLoginMonitor(AsyncPlayerPreLoginEvent event) {
        // MONITOR runs after every other priority, so the result read here is final; a denied
        // login would otherwise leave the account in the map with no quit to remove it.
        if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            CargoAPI.getAccountsManager().unloadAccount(event.getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerLogin(PlayerLoginEvent e) {
        Player player = e.getPlayer();

        CargoAccount account = CargoAPI.getAccountsManager().getAccount(player);

        // No account means pre-login did not load one or it was unloaded since; the kick result
        // also makes onLoginMonitor call unloadAccount, which then finds nothing to remove.
        if (account == null) {
            e.setResult(PlayerLoginEvent.Result.KICK_OTHER);
            e.setKickMessage("键值账户未被正确加载，请重新进入。");
        }
    }

    /**
     * A login refused after pre-login, e.g. on a full server, is followed by no quit, so its account
     * is dropped here.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onLoginMonitor(PlayerLoginEvent e) {
        if (e.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            CargoAPI.getAccountsManager().unloadAccount(e.getPlayer().getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        String playerName = player.getName();
        // Unloading is deferred, so lookups made right after quit still find the account. The name
        // and account are read before scheduling, and only that account is unloaded: a reconnect
        // within the delay has loaded a new one.
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(player);
        CargoPlugin.getScheduler().runLater(5L, () -> {
            if (!CargoAPI.getAccountsManager().getAccounts().remove(player.getUniqueId(), account)) return;
            getPlugin().debug(" 玩家 " + playerName + " 经济账户已完成卸载。");
        });
    }

    public CargoPlugin getPlugin() {
        return cargoPlugin;
    }

}
