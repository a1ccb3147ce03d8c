// Stand-in for the message plug-in's input box: opening one is recorded per player and logged.
package net.belrator.eternal.justmessage.api.common;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class InputBox {

    private static final Map<UUID, InputBox> opened = new ConcurrentHashMap<>();

    private final String key;
    private final String title;
    private final String content;

    public InputBox(String key, String title, String content) {
        this.key = key;
        this.title = title;
        this.content = content;
    }

    public void open(Player player, boolean closeable) {
        opened.put(player.getUniqueId(), this);
        System.out.println("[input box -> " + player.getName() + "] " + key + ": " + title + " / " + content);
    }

    /**
     * The box last opened for this player, or null.
     */
    public static InputBox getOpened(Player player) {
        return opened.get(player.getUniqueId());
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
