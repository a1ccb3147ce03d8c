// Stand-in for the Bukkit Player: what it is sent is printed and kept; it holds the permissions given to it.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private boolean op;
    private boolean online;
    private String kickMessage;
    private ItemStack itemOnCursor = new ItemStack(Material.AIR);

    public Player(String name, UUID uniqueId, Location location) {
        super(uniqueId, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[-> " + name + "] " + message);
    }

    /**
     * What was sent to this player, in order.
     */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops have every permission and others only those added, while Bukkit also applies the
        // defaults declared for each permission, so there an op may lack one that defaults to
        // false.
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Why the join was refused, or null.
     */
    public String getKickMessage() {
        return kickMessage;
    }

    public void setKickMessage(String kickMessage) {
        this.kickMessage = kickMessage;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.itemOnCursor = item;
    }

    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> titles = new CopyOnWriteArrayList<>();
    private final List<Sound> sounds = new CopyOnWriteArrayList<>();

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Does nothing here, while Bukkit closes the inventory view the player has open.
     */
    public void closeInventory() {
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("[sound -> " + name + "] " + sound);
    }

    /**
     * The sounds played to this player, in order.
     */
    public List<Sound> getSounds() {
        return sounds;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title + "|" + subtitle);
        System.out.println("[title -> " + name + "] " + title + " | " + subtitle);
    }

    /**
     * The titles shown to this player, each as title|subtitle.
     */
    public List<String> getTitles() {
        return titles;
    }

    /**
     * This player while online, else null.
     */
    public Player getPlayer() {
        return isOnline() ? this : null;
    }
}
