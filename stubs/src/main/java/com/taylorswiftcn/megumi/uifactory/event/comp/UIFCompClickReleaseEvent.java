// Stand-in for the GUI YAML builder: fired when a client reports a released click on a component.
package com.taylorswiftcn.megumi.uifactory.event.comp;

import com.taylorswiftcn.megumi.uifactory.generate.type.ClickType;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class UIFCompClickReleaseEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final String screenID;
    private final String compID;
    private final ClickType clickType;

    public UIFCompClickReleaseEvent(Player who, String screenID, String compID, ClickType clickType) {
        super(who);
        this.screenID = screenID;
        this.compID = compID;
        this.clickType = clickType;
    }

    public String getScreenID() {
        return screenID;
    }

    public String getCompID() {
        return compID;
    }

    public ClickType getClickType() {
        return clickType;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
