// Stand-in for the Bukkit CommandSender.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    default void sendMessage(String[] messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();
}
