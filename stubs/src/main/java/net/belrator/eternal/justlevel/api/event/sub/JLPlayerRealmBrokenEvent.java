// Stand-in for the level plug-in: fired when a player breaks through to a new realm.
package net.belrator.eternal.justlevel.api.event.sub;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class JLPlayerRealmBrokenEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final int stage;
    private final int points;
    private final double price;

    public JLPlayerRealmBrokenEvent(Player who, int stage, int points, double price) {
        super(who);
        this.stage = stage;
        this.points = points;
        this.price = price;
    }

    public int getStage() {
        return stage;
    }

    public int getPoints() {
        return points;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
