// Stand-in for the maker's server-systems client: records a player in the users table the first time they join.
package net.belrator.serversystems.manage.client.user;

import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class UserJoinListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPreLogin(AsyncPlayerPreLoginEvent event) {
        ClientManagerAPI.getUserManager().addUser(event.getUniqueId(), event.getName());
    }
}
