// Stand-in for the economy plug-in: a player's account, holding a balance per currency.
package net.belrator.eternal.gemseconomy.account;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.gemseconomy.currency.EternalCurrency;

public class Account {

    private final UUID uuid;
    private final Map<EternalCurrency, Double> balances = new ConcurrentHashMap<>();

    public Account(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getBalance(EternalCurrency currency) {
        return balances.getOrDefault(currency, 0D);
    }

    public void setBalance(EternalCurrency currency, double amount) {
        balances.put(currency, amount);
    }
}
