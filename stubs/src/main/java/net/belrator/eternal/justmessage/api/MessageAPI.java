// Stand-in for the message plug-in's client UI: action tips and inform messages are recorded per player and logged.
package net.belrator.eternal.justmessage.api;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class MessageAPI {

    private static final Map<UUID, List<String>> actionTips = new ConcurrentHashMap<>();
    private static final Map<UUID, List<String>> informMessages = new ConcurrentHashMap<>();

    public static void sendActionTip(Player player, String message) {
        actionTips.computeIfAbsent(player.getUniqueId(), uuid -> new CopyOnWriteArrayList<>()).add(message);
        System.out.println("[action tip -> " + player.getName() + "] " + message);
    }

    public static void sendInformMessage(Player player, String message) {
        informMessages.computeIfAbsent(player.getUniqueId(), uuid -> new CopyOnWriteArrayList<>()).add(message);
        System.out.println("[inform -> " + player.getName() + "] " + message);
    }

    public static List<String> getActionTips(Player player) {
        return actionTips.computeIfAbsent(player.getUniqueId(), uuid -> new CopyOnWriteArrayList<>());
    }

    public static List<String> getInformMessages(Player player) {
        return informMessages.computeIfAbsent(player.getUniqueId(), uuid -> new CopyOnWriteArrayList<>());
    }
}
