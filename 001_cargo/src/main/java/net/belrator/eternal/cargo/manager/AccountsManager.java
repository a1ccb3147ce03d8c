/*
 * Holds the accounts of connected players in a concurrent map keyed by UUID, filled by loadAccount
 * and emptied by unloadAccount or by removal on the map that getAccounts returns. Lookups by
 * player, name or UUID read that map only. For a name that is not online, getTempAccount builds a
 * UserCargoAccount without putting it in the map, and the UUID form always does.
 */
package net.belrator.eternal.cargo.manager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.cargo.CargoPlugin;
import net.belrator.eternal.cargo.user.CargoAccount;
import net.belrator.eternal.cargo.user.UserCargoAccount;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AccountsManager implements IAccountsManager {

    CargoPlugin cargoPlugin;
    private final ConcurrentHashMap<UUID, CargoAccount> accounts;

    public AccountsManager(CargoPlugin cargoPlugin) {
        this.cargoPlugin = cargoPlugin;
        accounts = new ConcurrentHashMap<>();
    }

    @Override
    public ConcurrentHashMap<UUID, CargoAccount> getAccounts() {
        return accounts;
    }

    @Override
    public CargoAccount getAccount(Player player) {
        return getAccount(player.getUniqueId());
    }

    @Override
    public CargoAccount getAccount(String playerName) {
        // Only online players resolve; an offline name yields null, and so does an online player
        // whose account is not loaded.
        if (Bukkit.getPlayer(playerName) != null) {
            return getAccount(Bukkit.getPlayer(playerName));
        } else {
            return null;
        }
    }

    @Override
    public CargoAccount getAccount(UUID playerUUID) {
        return getAccounts().get(playerUUID);
    }

    @Override
    public boolean isAccountLoaded(UUID playerUUID) {
        return getAccounts().containsKey(playerUUID);
    }

    @Override
    public void unloadAccount(UUID uuid) {
        getAccounts().remove(uuid);
    }

    @Override
    public CargoAccount loadAccount(UUID playerUUID) {
        UserCargoAccount account = new UserCargoAccount(this.getPlugin(), playerUUID);
        // put overwrites any account already held for the UUID, so the earlier object drops out of
        // the map.
        getAccounts().put(playerUUID, account);
        return account;
    }

    @Override
    public CargoAccount loadAccount(String playerName) {
        // The name is resolved through the user manager rather than the online player list, so
        // this also loads accounts of offline players; an unknown name gives null.
        UUID playerUUID = ClientManagerAPI.getUserManager().getUserUUID(playerName);
        if (playerUUID != null) {
            return this.loadAccount(playerUUID);
        } else {
            return null;
        }
    }

    @Override
    public CargoAccount getTempAccount(String playerName) {
        if (Bukkit.getPlayer(playerName) != null) {
            return getAccount(playerName);
        } else {
            UUID playerUUID = ClientManagerAPI.getUserManager().getUserUUID(playerName);
            if (playerUUID != null) {
                return new UserCargoAccount(this.getPlugin(), playerUUID);
            } else {
                return null;
            }
        }
    }

    @Override
    public CargoAccount getTempAccount(UUID playerUUID) {
        // The map is not consulted, so for a loaded player this returns a second, separate account
        // object.
        return new UserCargoAccount(this.getPlugin(), playerUUID);
    }

    public CargoPlugin getPlugin() {
        return cargoPlugin;
    }
}
