/*
 * Bukkit player event for opening a warehouse page. The page number is fixed at construction,
 * while the display name, capacity text, lock state with its description, and item contents start
 * at defaults and can be changed by listeners. call() fires it through the plugin manager, and the
 * caller can then read back whatever listeners set. Bukkit requires getHandlers and the static
 * getHandlerList to return one HandlerList shared by every instance.
 */
package net.belrator.eternal.justinventory.api.event;

import java.util.LinkedList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class WarehouseOpenEvent extends PlayerEvent {

    private final int page;

    private String name;
    private String stock;
    private boolean lock;
    private String desc;
    private LinkedList<ItemStack> contents;

    private static final HandlerList handlerList = new HandlerList();

    public WarehouseOpenEvent(Player who, int page) {
        super(who);
        this.page = page;
        this.name = "&6基础仓库";
        // Concatenation yields the text "&a容量: &f54".
        this.stock = "&a容量: &f" + 54;
        this.lock = false;
        this.desc = "";
        this.contents = new LinkedList<>();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Lock can only be switched on, here together with its description, because nothing resets it
     * to false.
     */
    public void setLock(String desc) {
        this.lock = true;
        this.desc = desc;
    }

    /**
     * Stores the given list itself, so later edits to it through either reference show in
     * getContents.
     */
    public void setContents(LinkedList<ItemStack> contents) {
        this.contents = contents;
    }

    @Override
    public HandlerList getHandlers() {
        return getHandlerList();
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public void call() {
        Bukkit.getPluginManager().callEvent(this);
    }

    public int getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public String getStock() {
        return stock;
    }

    public boolean isLock() {
        return lock;
    }

    public String getDesc() {
        return desc;
    }

    public LinkedList<ItemStack> getContents() {
        return contents;
    }

}
