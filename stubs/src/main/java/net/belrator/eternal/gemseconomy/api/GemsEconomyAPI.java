// Stand-in for the economy plug-in: balances per player and currency, kept in memory.
package net.belrator.eternal.gemseconomy.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.gemseconomy.account.Account;
import net.belrator.eternal.gemseconomy.currency.EternalCurrency;
import net.belrator.eternal.gemseconomy.event.GemsTransactionEvent;

import org.bukkit.Bukkit;

public class GemsEconomyAPI {

    private static final Map<UUID, Account> accounts = new ConcurrentHashMap<>();

    public static Account getAccount(UUID uuid) {
        return accounts.computeIfAbsent(uuid, Account::new);
    }

    public static double getBalance(UUID uuid, EternalCurrency currency) {
        return getAccount(uuid).getBalance(currency);
    }

    public static void deposit(UUID uuid, EternalCurrency currency, double amount) {
        Account account = getAccount(uuid);
        account.setBalance(currency, account.getBalance(currency) + amount);
        Bukkit.getPluginManager().callEvent(new GemsTransactionEvent(account));
    }

    /**
     * Takes the amount when the balance holds it; returns false and changes nothing otherwise.
     */
    public static boolean withdraw(UUID uuid, EternalCurrency currency, double amount) {
        Account account = getAccount(uuid);
        double balance = account.getBalance(currency);
        if (balance < amount) return false;
        account.setBalance(currency, balance - amount);
        Bukkit.getPluginManager().callEvent(new GemsTransactionEvent(account));
        return true;
    }
}
