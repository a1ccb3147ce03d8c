// Stand-in for the economy plug-in: fired after a deposit or a withdrawal.
package net.belrator.eternal.gemseconomy.event;

import net.belrator.eternal.gemseconomy.account.Account;
import net.belrator.eternal.gemseconomy.currency.EternalCurrency;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GemsTransactionEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final Account account;
    private final EternalCurrency currency;
    private final double amount;

    /**
     * amount is positive for a deposit and negative for a withdrawal.
     */
    public GemsTransactionEvent(Account account, EternalCurrency currency, double amount) {
        this.account = account;
        this.currency = currency;
        this.amount = amount;
    }

    public Account getAccount() {
        return account;
    }

    public EternalCurrency getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
