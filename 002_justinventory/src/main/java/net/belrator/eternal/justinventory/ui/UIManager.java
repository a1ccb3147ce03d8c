/*
 * Holds the plugin's UI pieces in two maps keyed by ID, one for screens and one for components,
 * both filled in the constructor. send2Player pushes every registered piece to one player, screens
 * first. The screen ID set also serves as the filter the listeners use to decide whether an event
 * concerns this plugin. A static list of UUIDs records players with a plugin screen open; all
 * listeners share it and it is not tied to any instance.
 */
package net.belrator.eternal.justinventory.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.ui.comp.AttributeComp;
import net.belrator.eternal.justinventory.ui.comp.BalanceComp;
import net.belrator.eternal.justinventory.ui.comp.CategoryComp;
import net.belrator.eternal.justinventory.ui.comp.InventoryComp;
import net.belrator.eternal.justinventory.ui.screen.BackpackScreen;
import net.belrator.eternal.justinventory.ui.screen.BreakThroughScreen;
import net.belrator.eternal.justinventory.ui.screen.ModelClothesScreen;
import net.belrator.eternal.justinventory.ui.screen.PetScreen;
import net.belrator.eternal.justinventory.ui.screen.WarehouseScreen;

import org.bukkit.entity.Player;

public class UIManager {

    private final HashMap<String, BaseInventory> screen;
    private final HashMap<String, BaseInventory> comp;

    private static final List<UUID> openList = new ArrayList<>();

    public UIManager() {
        this.screen = new HashMap<>();
        this.comp = new HashMap<>();

        registerUI(new BackpackScreen());
        registerUI(new BreakThroughScreen());
        registerUI(new PetScreen());
        registerUI(new ModelClothesScreen());
        registerUI(new WarehouseScreen());

        registerComp(new BalanceComp());
        registerComp(new AttributeComp());
        registerComp(new InventoryComp());
        registerComp(new CategoryComp());
    }

    public void send2Player(Player player) {
        for (String key : screen.keySet()) {
            // Each piece has its own try, so one failing send is logged with its ID and the
            // remaining pieces are still sent.
            try {
                BaseInventory ui = screen.get(key);
                ui.send(player);
            } catch (Exception e) {
                JustInventory.getInstance().getLogger().info(String.format("处理 %s 界面时出错", key));
                e.printStackTrace();
            }
        }

        for (String key : comp.keySet()) {
            try {
                BaseInventory ui = comp.get(key);
                ui.send(player);
            } catch (Exception e) {
                JustInventory.getInstance().getLogger().info(String.format("处理 %s 组件界面时出错", key));
                e.printStackTrace();
            }
        }
    }

    public void registerUI(BaseInventory ui) {
        // A second piece with the same ID replaces the first.
        this.screen.put(ui.getId(), ui);
    }

    public void registerComp(BaseInventory comp) {
        this.comp.put(comp.getId(), comp);
    }

    public Set<String> getScreenIDList() {
        // Returns the map's live key view, not a copy.
        return this.screen.keySet();
    }

    public Set<String> getCompIDList() {
        return this.comp.keySet();
    }

    public static List<UUID> getOpenList() {
        return openList;
    }
}
