// Stand-in for the message plug-in's event: another plug-in's placeholders are gathered for a player's info.
package net.belrator.eternal.justmessage.api.event;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerGetInfoEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final Player target;
    private final Map<String, String> placeholders = new LinkedHashMap<>();

    public PlayerGetInfoEvent(Player target) {
        this.target = target;
    }

    public Player getTarget() {
        return target;
    }

    public void putPlaceholder(String key, String value) {
        placeholders.put(key, value);
    }

    public Map<String, String> getPlaceholders() {
        return placeholders;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
