// Stand-in for the GUI YAML builder: fired when a client component submits its values.
package com.taylorswiftcn.megumi.uifactory.event.comp;

import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class UIFCompSubmitEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final String screenID;
    private final SubmitParams params;

    public UIFCompSubmitEvent(Player who, String screenID, SubmitParams params) {
        super(who);
        this.screenID = screenID;
        this.params = params;
    }

    public String getScreenID() {
        return screenID;
    }

    public SubmitParams getParams() {
        return params;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
