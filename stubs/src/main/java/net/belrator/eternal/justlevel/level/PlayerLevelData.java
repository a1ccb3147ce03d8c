// Stand-in for the level plug-in: a player's level, stage and realm, and the break requirements it sends to the client.
package net.belrator.eternal.justlevel.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.belrator.eternal.dragoncore.network.PacketSender;

import org.bukkit.entity.Player;

public class PlayerLevelData {

    private final Player player;
    private int level = 1;
    private int stage = 0;
    private int realm = 0;

    public PlayerLevelData(Player player) {
        this.player = player;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getRealm() {
        return realm;
    }

    public void setRealm(int realm) {
        this.realm = realm;
    }

    /**
     * The next stage asks for 20 levels, 10 points and 1000 coins per stage.
     */
    public int getStageBreakLevel() {
        return (stage + 1) * 20;
    }

    public int getStageBreakPoints() {
        return (stage + 1) * 10;
    }

    public double getStageBreakPrice() {
        return (stage + 1) * 1000;
    }

    /**
     * The next realm asks for stage 10, and 100 points and 10000 coins per realm.
     */
    public int getRealmBreakStage() {
        return 10;
    }

    public int getRealmBreakPoints() {
        return (realm + 1) * 100;
    }

    public double getRealmBreakPrice() {
        return (realm + 1) * 10000;
    }

    /**
     * Sends the current stage and realm and the requirements of the next ones as placeholders.
     */
    public void syncBreakRequire() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("justlevel_current_stage", String.valueOf(stage));
        map.put("justlevel_current_realm", String.valueOf(realm));
        map.put("justlevel_stage_break_level_require", String.valueOf(getStageBreakLevel()));
        map.put("justlevel_stage_break_points_require", String.valueOf(getStageBreakPoints()));
        map.put("justlevel_stage_break_price_require", String.valueOf((int) getStageBreakPrice()));
        map.put("justlevel_stage_break_meet_require", level >= getStageBreakLevel() ? "1" : "0");
        map.put("justlevel_realm_break_stage_require", String.valueOf(getRealmBreakStage()));
        map.put("justlevel_realm_break_points_require", String.valueOf(getRealmBreakPoints()));
        map.put("justlevel_realm_break_price_require", String.valueOf((int) getRealmBreakPrice()));
        map.put("justlevel_realm_break_meet_require", stage >= getRealmBreakStage() ? "1" : "0");
        PacketSender.sendSyncPlaceholder(player, map);
    }
}
