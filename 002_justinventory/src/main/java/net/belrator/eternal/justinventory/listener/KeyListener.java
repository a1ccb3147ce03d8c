package net.belrator.eternal.justinventory.listener;

import org.bukkit.event.Listener;

/**
 * Registered by ListenManager; it handles no key yet.
 */
public class KeyListener implements Listener {
}
