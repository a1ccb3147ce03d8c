// Stand-in for the client mod's server bridge: records per player what would go to the client, and logs it.
package net.belrator.eternal.dragoncore.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belrator.eternal.dragoncore.api.worldtexture.WorldTexture;
import net.belrator.eternal.dragoncore.config.FolderType;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PacketSender {

    /**
     * One message that would have gone to a client: its kind (the method's name), a key and a value.
     */
    public static final class Packet {
        public final String type;
        public final String key;
        public final Object value;

        public Packet(String type, String key, Object value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return type + " " + key + (value instanceof YamlConfiguration ? "" : " " + value);
        }
    }

    private static final Map<UUID, List<Packet>> sent = new ConcurrentHashMap<>();

    public static void sendYaml(Player player, FolderType type, String name, YamlConfiguration yaml) {
        record(player, "sendYaml", type.name() + "/" + name, yaml);
    }

    public static void sendSyncPlaceholder(Player player, Map<String, String> map) {
        record(player, "sendSyncPlaceholder", "", new LinkedHashMap<>(map));
    }

    public static void sendOpenGui(Player player, String gui) {
        record(player, "sendOpenGui", gui, null);
    }

    public static void sendRunFunction(Player player, String gui, String function, boolean async) {
        record(player, "sendRunFunction", gui, function);
    }

    public static void putClientSlotItem(Player player, String identifier, ItemStack item) {
        record(player, "putClientSlotItem", identifier, item);
    }

    public static void setPlayerWorldTexture(Player player, String key, WorldTexture texture) {
        record(player, "setPlayerWorldTexture", key, texture);
    }

    public static void removePlayerWorldTexture(Player player, String key) {
        record(player, "removePlayerWorldTexture", key, null);
    }

    /**
     * Records one message to the client and logs it.
     */
    public static void record(Player player, String type, String key, Object value) {
        Packet packet = new Packet(type, key, value);
        getSent(player).add(packet);
        Bukkit.getLogger().info("[client " + player.getName() + "] " + packet);
    }

    /**
     * Everything recorded for this player, oldest first; the list is live.
     */
    public static List<Packet> getSent(Player player) {
        return sent.computeIfAbsent(player.getUniqueId(), k -> new CopyOnWriteArrayList<>());
    }

    /**
     * The recorded packets of one kind.
     */
    public static List<Packet> getSent(Player player, String type) {
        List<Packet> list = new ArrayList<>();
        for (Packet packet : getSent(player)) {
            if (packet.type.equals(type)) list.add(packet);
        }
        return list;
    }

    /**
     * The placeholders the client holds: every sendSyncPlaceholder merged in order.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getPlaceholders(Player player) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Packet packet : getSent(player, "sendSyncPlaceholder")) {
            map.putAll((Map<String, String>) packet.value);
        }
        return map;
    }
}
