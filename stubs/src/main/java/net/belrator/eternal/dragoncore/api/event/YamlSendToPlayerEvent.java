// Stand-in for the client mod's server bridge: fired when a client asks for its YAML files.
package net.belrator.eternal.dragoncore.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class YamlSendToPlayerEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    public YamlSendToPlayerEvent(Player who) {
        super(who);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
