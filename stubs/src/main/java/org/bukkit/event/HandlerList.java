// Stand-in for the Bukkit HandlerList: the listeners of one event type, kept in priority order.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {

    private static final List<HandlerList> allLists = new CopyOnWriteArrayList<>();

    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() {
        allLists.add(this);
    }

    public synchronized void register(RegisteredListener listener) {
        // Registering the same listener twice keeps both here, while Bukkit's HandlerList throws
        // IllegalStateException instead.
        handlers.add(listener);
        // A stable sort keeps the order of registration within one priority.
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public synchronized void unregister(Plugin plugin) {
        handlers.removeIf(listener -> listener.getPlugin() == plugin);
    }

    public synchronized void unregister(Listener listener) {
        handlers.removeIf(registered -> registered.getListener() == listener);
    }

    public synchronized RegisteredListener[] getRegisteredListeners() {
        return handlers.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : allLists) {
            list.unregister(plugin);
        }
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : allLists) {
            list.unregister(listener);
        }
    }
}
