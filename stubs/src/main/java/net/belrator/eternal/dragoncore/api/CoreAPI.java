// Stand-in for the client mod's server bridge: entity models, recorded per player as they would go to the client.
package net.belrator.eternal.dragoncore.api;

import java.util.UUID;

import net.belrator.eternal.dragoncore.network.PacketSender;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CoreAPI {

    /**
     * Sets the model of an entity for every player online.
     */
    public static void setEntityModel(UUID entity, String model) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            setEntityModel(player, entity, model);
        }
    }

    /**
     * Sets the model of an entity for one player.
     */
    public static void setEntityModel(Player player, UUID entity, String model) {
        PacketSender.record(player, "setEntityModel", entity.toString(), model);
    }
}
