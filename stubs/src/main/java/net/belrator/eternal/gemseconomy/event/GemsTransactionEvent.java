// Stand-in for the economy plug-in: fired after a deposit or a withdrawal on an account.
package net.belrator.eternal.gemseconomy.event;

import net.belrator.eternal.gemseconomy.account.Account;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GemsTransactionEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final Account account;

    public GemsTransactionEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
