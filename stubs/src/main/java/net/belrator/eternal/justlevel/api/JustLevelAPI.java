// Stand-in for the level plug-in: level data per player, and the stage and realm breaks.
package net.belrator.eternal.justlevel.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.belrator.eternal.justlevel.api.event.sub.JLPlayerRealmBrokenEvent;
import net.belrator.eternal.justlevel.api.event.sub.JLPlayerStageBrokenEvent;
import net.belrator.eternal.justlevel.level.PlayerLevelData;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class JustLevelAPI {

    private static final Map<UUID, PlayerLevelData> data = new ConcurrentHashMap<>();

    public static PlayerLevelData getData(Player player) {
        return data.computeIfAbsent(player.getUniqueId(), k -> new PlayerLevelData(player));
    }

    /**
     * Moves the player one stage up and fires the stage event with the new stage and what it cost.
     */
    public static void tryBreakStage(Player player) {
        PlayerLevelData data = getData(player);
        int points = data.getStageBreakPoints();
        double price = data.getStageBreakPrice();
        data.setStage(data.getStage() + 1);
        data.syncBreakRequire();
        Bukkit.getPluginManager().callEvent(new JLPlayerStageBrokenEvent(player, data.getStage(), points, price));
    }

    /**
     * Moves the player one realm up, back to stage 0, and fires the realm event with the new realm
     * as its stage and what it cost.
     */
    public static void tryBreakRealm(Player player) {
        PlayerLevelData data = getData(player);
        int points = data.getRealmBreakPoints();
        double price = data.getRealmBreakPrice();
        data.setRealm(data.getRealm() + 1);
        data.setStage(0);
        data.syncBreakRequire();
        Bukkit.getPluginManager().callEvent(new JLPlayerRealmBrokenEvent(player, data.getRealm(), points, price));
    }
}
