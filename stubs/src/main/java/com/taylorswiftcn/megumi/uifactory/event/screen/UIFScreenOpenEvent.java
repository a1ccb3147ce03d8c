// Stand-in for the GUI YAML builder: fired when a client opens a screen whose open function reports it.
package com.taylorswiftcn.megumi.uifactory.event.screen;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class UIFScreenOpenEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final String screenID;

    public UIFScreenOpenEvent(Player who, String screenID) {
        super(who);
        this.screenID = screenID;
    }

    public String getScreenID() {
        return screenID;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
