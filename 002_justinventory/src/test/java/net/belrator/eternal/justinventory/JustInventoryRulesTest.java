/*
 * Checks the plug-in's guard rules on the shared server, one fresh player per test. A submit
 * counts only when its screen, plug-in name and operation all match. The warehouse sends 54 client
 * slots from the WarehouseOpenEvent contents and pads the rest with air. Break clicks and deposits
 * change state without UI packets when no screen is open. Each check reads the packets
 * PacketSender recorded for that one player, so the tests share no client state.
 */
package net.belrator.eternal.justinventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompClickReleaseEvent;
import com.taylorswiftcn.megumi.uifactory.generate.type.ClickType;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.belrator.eternal.dragoncore.network.PacketSender.Packet;
import net.belrator.eternal.gemseconomy.api.GemsEconomyAPI;
import net.belrator.eternal.gemseconomy.currency.EternalCurrency;
import net.belrator.eternal.justinventory.api.event.WarehouseOpenEvent;
import net.belrator.eternal.justlevel.api.JustLevelAPI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths the jobs rest on.
 */
class JustInventoryRulesTest extends JustInventoryServerTest {

    @Test
    void submitsOfOtherPluginsOperationsOrScreensAreIgnored() {
        // Each of the five submits below breaks the matching case in one value: the plug-in name,
        // the screen, or the operation.
        Player player = join("Submit");
        submit(player, "player_backpack", "Other", "openBreakScreen");
        submit(player, "other_screen", "JustInventory", "openBreakScreen");
        submit(player, "player_backpack", "JustInventory", "other");
        // The page operation is refused too when only the plug-in name or only the screen is
        // wrong, even with a valid page number.
        submit(player, "player_warehouse", "Other", "warehouse_page", 3);
        submit(player, "player_backpack", "JustInventory", "warehouse_page", 3);
        // No placeholder sync and no opened GUI together show that all five submits were dropped.
        assertTrue(sent(player, "sendSyncPlaceholder").isEmpty());
        assertNull(lastGui(player));
    }

    @Test
    void warehouseUsesTheEventDefaultsAndSendsTheSlotsPastTheItemsEmpty() {
        Player plain = join("Plain");
        // No listener changes this player's event, so page 4 gives the default name and a stock of
        // 54. All 54 slots go out as air, so the default contents hold no items.
        submit(plain, "player_warehouse", "JustInventory", "warehouse_page", 4);
        assertEquals(54, sent(plain, "putClientSlotItem").stream().filter(packet -> ((ItemStack) packet.value).getType() == Material.AIR).count());
        assertEquals(Map.of("warehouse_name", "&6基础仓库", "warehouse_stock", "&a容量: &f54", "warehouse_unlock", "true",
                "warehouse_page", "page_4.x"), placeholders(plain));

        Player few = join("Few");
        // Listeners stay registered for the whole run, so this one acts only on its own player and
        // leaves the defaults to everyone else.
        listen(new Listener() {
            @EventHandler
            public void onOpen(WarehouseOpenEvent e) {
                if (e.getPlayer() != few) return;
                e.setContents(new LinkedList<>(List.of(new ItemStack(Material.STONE), new ItemStack(Material.STONE, 2))));
            }
        });
        // A left release on warehouse_category also fires WarehouseOpenEvent, so the two stones
        // set above are what gets sent.
        click(few, "player_pet", "warehouse_category");
        List<Packet> slots = sent(few, "putClientSlotItem");
        // Two items fill slots 0 and 1 (amount 2 in slot 1), and slots 2 to 53 are padded with
        // air, so the count is still 54.
        assertEquals(54, slots.size());
        assertEquals(2, ((ItemStack) slots.get(1).value).getAmount());
        assertEquals(Material.AIR, ((ItemStack) slots.get(2).value).getType());
    }

    @Test
    void brokenTipsAndBalancesGoOnlyToPlayersWithAScreenOpen() {
        // This player opens no screen, so the two break clicks and the deposit must not push tips
        // or balances to the client.
        Player player = join("Closed");
        click(player, "player_breakThough", "stage_break_button");
        click(player, "player_breakThough", "realm_break_button");
        GemsEconomyAPI.deposit(player.getUniqueId(), EternalCurrency.Money, 10);
        server.tick(6);
        assertEquals(1, JustLevelAPI.getData(player).getRealm());
        // No function call and no player_balance placeholder were sent, even after the six ticks
        // above.
        assertTrue(sent(player, "sendRunFunction").isEmpty());
        assertTrue(placeholders(player).keySet().stream().noneMatch(key -> key.startsWith("player_balance")));
    }

    @Test
    void breakButtonsAndBackWorkOnlyOnTheBreakScreenAndBackOnlyOnLeftRelease() {
        Player player = join("Back");
        // A right release of back on the break screen, then back and stage break on the backpack
        // screen: none opens a GUI, and the stage stays 0.
        call(new UIFCompClickReleaseEvent(player, "player_breakThough", "back_button", ClickType.RIGHT));
        click(player, "player_backpack", "back_button");
        click(player, "player_backpack", "stage_break_button");
        assertNull(lastGui(player));
        assertEquals(0, JustLevelAPI.getData(player).getStage());
    }
}
