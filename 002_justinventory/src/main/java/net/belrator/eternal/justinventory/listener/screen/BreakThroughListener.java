/*
 * Drives the breakthrough screen. Four handlers of the same click-release event each filter on the
 * player_breakThough screen and one component ID: the stage and realm buttons ask JustLevelAPI to
 * attempt a break, the back button returns to the backpack, and max_level lets admins set a level.
 * Stage and realm breaks come back as separate events. These are turned into an action tip listing
 * the points and coins spent and the new stage, but only for players tracked in the open-screen
 * list.
 */
package net.belrator.eternal.justinventory.listener.screen;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompClickReleaseEvent;
import com.taylorswiftcn.megumi.uifactory.generate.type.ClickType;

import java.util.LinkedList;
import java.util.List;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.commands.CommandPerms;
import net.belrator.eternal.justinventory.ui.UIManager;
import net.belrator.eternal.justinventory.ui.screen.BreakThroughScreen;
import net.belrator.eternal.justlevel.api.JustLevelAPI;
import net.belrator.eternal.justlevel.api.event.sub.JLPlayerRealmBrokenEvent;
import net.belrator.eternal.justlevel.api.event.sub.JLPlayerStageBrokenEvent;
import net.belrator.eternal.justlevel.level.PlayerLevelData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BreakThroughListener implements Listener {

    private JustInventory plugin = JustInventory.getInstance();

    @EventHandler
    public void onBreakButtonClick(UIFCompClickReleaseEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();
        String compID = e.getCompID();

        if (!screenID.equals("player_breakThough")) return;

        // Nothing is shown to the player here; the tips come from the broken events handled below.
        if (compID.equals("stage_break_button")) JustLevelAPI.tryBreakStage(player);
        if (compID.equals("realm_break_button")) JustLevelAPI.tryBreakRealm(player);
    }

    @EventHandler
    public void onStageBroken(JLPlayerStageBrokenEvent e) {
        Player player = e.getPlayer();
        if (!UIManager.getOpenList().contains(player.getUniqueId())) return;

        int stage = e.getStage();
        int points = e.getPoints();
        // The price is cast to int for display, so a fractional price such as 152.7 would show as
        // 152.
        int price = (int) e.getPrice();

        List<String> message = new LinkedList<>();
        message.add("§c§l- " + points + " 突破点");
        message.add("§c§l- " + price + " 金币");
        message.add("§3§l阶段提升➚§6§l(" + stage + ")");

        BreakThroughScreen.sendActionTip(player, message);
    }

    @EventHandler
    public void onRealmBroken(JLPlayerRealmBrokenEvent e) {
        Player player = e.getPlayer();
        if (!UIManager.getOpenList().contains(player.getUniqueId())) return;

        int stage = e.getStage();
        int points = e.getPoints();
        int price = (int) e.getPrice();

        List<String> message = new LinkedList<>();
        message.add("§c§l-" + points + " 境界点");
        message.add("§c§l-" + price + " 金币");
        message.add("§a§l境界提升➚§6§l(" + stage + ")");

        BreakThroughScreen.sendActionTip(player, message);
    }

    @EventHandler
    public void onBackButtonClick(UIFCompClickReleaseEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();
        String compID = e.getCompID();
        ClickType type = e.getClickType();

        if (!screenID.equals("player_breakThough")) return;
        if (!compID.equals("back_button")) return;
        // Only a left click goes back; the break buttons above accept any click type.
        if (type != ClickType.LEFT) return;

        PacketSender.sendOpenGui(player, "player_backpack");
    }

    @EventHandler
    public void onUpgrade(UIFCompClickReleaseEvent e) {
        Player player = e.getPlayer();
        String screenID = e.getScreenID();
        String compID = e.getCompID();

        if (!screenID.equals("player_breakThough")) return;
        if (!compID.equals("max_level")) return;
        if (!player.hasPermission(CommandPerms.ADMIN.getNode())) return;

        PlayerLevelData data = JustLevelAPI.getData(player);
        data.setLevel(200);
        // Synced after setLevel; BackpackListener makes the same call before it opens this screen.
        data.syncBreakRequire();
    }
}
