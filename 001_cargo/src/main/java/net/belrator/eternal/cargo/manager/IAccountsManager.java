/*
 * Contract for the account registry: lookups of loaded accounts by player, name or UUID, loading
 * and unloading, direct access to the backing concurrent map, and temporary accounts.
 */
package net.belrator.eternal.cargo.manager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.cargo.user.CargoAccount;

import org.bukkit.entity.Player;

public interface IAccountsManager {

    CargoAccount getAccount(Player player);

    CargoAccount getAccount(String playerName);

    CargoAccount getAccount(UUID playerUUID);

    boolean isAccountLoaded(UUID playerUUID);

    ConcurrentHashMap<UUID, CargoAccount> getAccounts();

    void unloadAccount(UUID playerUUID);

    CargoAccount loadAccount(UUID playerUUID);

    CargoAccount loadAccount(String playerName);

    CargoAccount getTempAccount(String playerName);

    CargoAccount getTempAccount(UUID playerUUID);

}
