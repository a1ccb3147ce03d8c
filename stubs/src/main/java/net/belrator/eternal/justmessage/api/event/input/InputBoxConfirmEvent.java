// Stand-in for the message plug-in's event: a player confirmed the text of an input box.
package net.belrator.eternal.justmessage.api.event.input;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class InputBoxConfirmEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final String key;
    private final String content;

    public InputBoxConfirmEvent(String key, Player player, String content) {
        super(player);
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
