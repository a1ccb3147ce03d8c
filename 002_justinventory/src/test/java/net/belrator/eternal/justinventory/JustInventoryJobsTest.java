/*
 * Runs one test per job of the JustInventory plug-in on a running server with the plug-ins it
 * depends on, driving it through fired events, commands and UI clicks and submits. Most checks
 * read back what the plug-in sent to the player, grouped by packet kind, through the inherited
 * helpers: slot items, YAML screens, placeholder maps and script functions. The covered jobs are
 * enabling, sending the GUIs, balance sync while a screen is open, category navigation, warehouse
 * pages, break-through actions, transaction resends, the trashcan slot and the help and reload
 * commands.
 */
package net.belrator.eternal.justinventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompClickReleaseEvent;
import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompSubmitEvent;
import com.taylorswiftcn.megumi.uifactory.event.screen.UIFScreenCloseEvent;
import com.taylorswiftcn.megumi.uifactory.event.screen.UIFScreenOpenEvent;
import com.taylorswiftcn.megumi.uifactory.generate.type.ClickType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.belrator.eternal.dragoncore.api.event.YamlSendToPlayerEvent;
import net.belrator.eternal.dragoncore.api.event.slot.PlayerSlotClickEvent;
import net.belrator.eternal.dragoncore.network.PacketSender.Packet;
import net.belrator.eternal.gemseconomy.api.GemsEconomyAPI;
import net.belrator.eternal.gemseconomy.currency.EternalCurrency;
import net.belrator.eternal.gemseconomy.event.GemsTransactionEvent;
import net.belrator.eternal.justinventory.api.event.WarehouseOpenEvent;
import net.belrator.eternal.justinventory.commands.MainCommand;
import net.belrator.eternal.justinventory.file.sub.ConfigFile;
import net.belrator.eternal.justinventory.file.sub.MessageFile;
import net.belrator.eternal.justinventory.ui.UIManager;
import net.belrator.eternal.justinventory.ui.screen.WarehouseScreen;
import net.belrator.eternal.justlevel.api.JustLevelAPI;
import net.belrator.eternal.justlevel.api.event.sub.JLPlayerStageBrokenEvent;
import net.belrator.eternal.justlevel.level.PlayerLevelData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * One test per job of the plug-in, J1 to J9.
 */
class JustInventoryJobsTest extends JustInventoryServerTest {

    /**
     * The five screen IDs and four component IDs the UI manager must register; J2 expects one Gui/
     * packet for each of these nine.
     */
    static final Set<String> SCREENS = Set.of("player_backpack", "player_breakThough", "player_pet", "player_modelClothes", "player_warehouse");
    static final Set<String> COMPS = Set.of("pack/comp_balance", "pack/comp_attribute", "pack/comp_inventory", "pack/comp_category");

    @Test
    void j1EnableSavesAndReadsFilesBuildsUiAndRegistersListenersAndCommand() {
        assertTrue(new File(ROOT, "plugins/JustInventory/config.yml").isFile());
        assertTrue(new File(ROOT, "plugins/JustInventory/message.yml").isFile());
        // Colour codes in the files come back translated to section signs, e.g. &8 becomes §8.
        assertEquals("§8[§6背包§8] §7", ConfigFile.Prefix);
        assertEquals(" §7/jinventory help - 查看帮助", MessageFile.help.get(2));
        assertEquals(List.of(" §7/jinventory reload - 重载配置与消息文件"), MessageFile.adminHelp);

        UIManager ui = JustInventory.getInstance().getUiManager();
        assertEquals(SCREENS, ui.getScreenIDList());
        assertEquals(COMPS, ui.getCompIDList());

        // Each listed event must have at least one listener registered by this plug-in, which
        // shows the listener classes were registered on enable.
        for (HandlerList handlers : List.of(YamlSendToPlayerEvent.getHandlerList(), PlayerQuitEvent.getHandlerList(),
                PlayerSlotClickEvent.getHandlerList(), GemsTransactionEvent.getHandlerList(), UIFScreenOpenEvent.getHandlerList(),
                UIFScreenCloseEvent.getHandlerList(), UIFCompClickReleaseEvent.getHandlerList(), UIFCompSubmitEvent.getHandlerList(),
                JLPlayerStageBrokenEvent.getHandlerList())) {
            assertTrue(Arrays.stream(handlers.getRegisteredListeners()).anyMatch(listener -> listener.getPlugin() == plugin));
        }
        assertInstanceOf(MainCommand.class, server.getPluginCommand(plugin, "jinventory").getExecutor());
    }

    @Test
    void j2YamlSendSendsAllNineGuisWithTheirComponents() {
        Player player = join("Yaml");
        call(new YamlSendToPlayerEvent(player));

        // Firing YamlSendToPlayerEvent must send exactly one sendYaml packet per screen and
        // component, keyed Gui/ plus the ID, and no others.
        Set<String> keys = sent(player, "sendYaml").stream().map(packet -> packet.key).collect(Collectors.toSet());
        Set<String> expected = new HashSet<>();
        SCREENS.forEach(id -> expected.add("Gui/" + id));
        COMPS.forEach(id -> expected.add("Gui/" + id));
        assertEquals(expected, keys);

        // The warehouse screen defines 54 slots, warehouse_0 to warehouse_53, each with a matching
        // identifier.
        for (int i = 0; i < 54; i++) {
            assertEquals("warehouse_" + i, yaml(player, "player_warehouse").getString("warehouse_" + i + ".identifier"));
        }
        assertEquals("GuiInventory", yaml(player, "player_backpack").getString("match"));
        assertEquals(List.of("pack/comp_category", "pack/comp_balance", "pack/comp_attribute", "pack/comp_inventory"),
                yaml(player, "player_backpack").getStringList("imports"));
        // The break-through screen's sendMsgA function is taken from config.
        assertEquals(ConfigFile.actionSendAFunc, yaml(player, "player_breakThough").getString("functions.sendMsgA"));
        assertEquals("trashcan_slot", yaml(player, "pack/comp_inventory").getString("trashcan_attrspecial_tip.identifier"));
        assertEquals("slot", yaml(player, "pack/comp_inventory").getString("container_44.type"));
        assertEquals("label", yaml(player, "pack/comp_balance").getString("money_info.type"));
    }

    @Test
    void j3OpeningAScreenSendsBalancesAndMarksThePlayerUntilClosed() {
        Player player = join("Balance");
        UUID uuid = player.getUniqueId();
        GemsEconomyAPI.deposit(uuid, EternalCurrency.Money, 123456);
        GemsEconomyAPI.deposit(uuid, EternalCurrency.Coins, 5000);

        // A screen the plug-in does not own sends no balances and does not mark the player as
        // having a screen open.
        open(player, "other_screen");
        assertTrue(sent(player, "sendSyncPlaceholder").isEmpty());
        assertFalse(UIManager.getOpenList().contains(uuid));

        open(player, "player_pet");
        // Amounts of ten thousand or more are shown in units of 万: 123456 / 10000 = 12.3456,
        // rounded to 12.35, while 5000 stays plain and an untouched Points balance shows 0.
        assertEquals(Map.of("player_balance_money", "12.35万", "player_balance_coins", "5000", "player_balance_points", "0"),
                sent(player, "sendSyncPlaceholder").get(0).value);
        assertTrue(UIManager.getOpenList().contains(uuid));

        // Closing an unrelated screen keeps the mark; only closing one of the plug-in's screens
        // clears it.
        call(new UIFScreenCloseEvent(player, "other_screen"));
        assertTrue(UIManager.getOpenList().contains(uuid));
        call(new UIFScreenCloseEvent(player, "player_pet"));
        assertFalse(UIManager.getOpenList().contains(uuid));
    }

    @Test
    void j4CategoryClicksOpenTheirScreens() {
        Player player = join("Category");
        // Each category component maps to the screen it opens; all clicks come from the
        // modelClothes screen, so the source screen need not match the target.
        Map<String, String> tabs = Map.of("pack_category", "player_backpack", "modelclothes_category", "player_modelClothes",
                "warehouse_category", "player_warehouse", "pet_category", "player_pet");
        tabs.forEach((comp, screen) -> {
            click(player, "player_modelClothes", comp);
            assertEquals(screen, lastGui(player));
        });

        // After forget clears the record, a category click from a foreign screen opens nothing.
        forget(player);
        click(player, "other_screen", "pack_category");
        assertNull(lastGui(player));
    }

    @Test
    void j5WarehouseOpensTheRememberedPageFromTheOpenEvent() {
        Player player = join("Warehouse");
        listen(new Listener() {
            @EventHandler
            public void onOpen(WarehouseOpenEvent e) {
                if (e.getPlayer() != player) return;
                // Page 2 is locked with a price text; other pages get a name and stone stacks, 5
                // for page 3 and 60 otherwise, stack i holding i + 1 items.
                if (e.getPage() == 2) {
                    e.setLock("&e1000 金币解锁");
                    return;
                }
                e.setName("&6仓库" + e.getPage());
                LinkedList<ItemStack> contents = new LinkedList<>();
                for (int i = 0; i < (e.getPage() == 3 ? 5 : 60); i++) {
                    contents.add(new ItemStack(Material.STONE, i + 1));
                }
                e.setContents(contents);
            }
        });

        click(player, "player_backpack", "warehouse_category");
        List<Packet> slots = sent(player, "putClientSlotItem");
        // Only 54 of the 60 stacks are sent, one per slot, so slot 53 holds the 54th stack with 54
        // items.
        assertEquals(54, slots.size());
        assertEquals("warehouse_53", slots.get(53).key);
        assertEquals(54, ((ItemStack) slots.get(53).value).getAmount());
        // The capacity placeholder shows 54 both here and for the locked page 2, and the page
        // placeholder uses the page_<n>.x form.
        assertEquals(Map.of("warehouse_name", "&6仓库1", "warehouse_stock", "&a容量: &f54", "warehouse_unlock", "true",
                "warehouse_page", "page_1.x"), sent(player, "sendSyncPlaceholder").get(0).value);
        assertEquals("player_warehouse", lastGui(player));

        forget(player);
        submit(player, "player_warehouse", "JustInventory", "warehouse_page", 3);
        slots = sent(player, "putClientSlotItem");
        // Page 3 has five stacks, yet all 54 slots are still sent, the other 49 filled with AIR.
        assertEquals(54, slots.size());
        assertEquals(5, ((ItemStack) slots.get(4).value).getAmount());
        assertEquals(Material.AIR, ((ItemStack) slots.get(5).value).getType());

        forget(player);
        submit(player, "player_warehouse", "JustInventory", "warehouse_page", 2);
        // A locked page sends no slot items, keeps the default name, shows the lock text as the
        // price and sets warehouse_unlock to false.
        assertTrue(sent(player, "putClientSlotItem").isEmpty());
        assertEquals(Map.of("warehouse_name", "&6基础仓库", "warehouse_stock", "&a容量: &f54", "warehouse_desc_price", "&e1000 金币解锁",
                "warehouse_unlock", "false", "warehouse_page", "page_2.x"), sent(player, "sendSyncPlaceholder").get(0).value);

        click(player, "player_backpack", "warehouse_category");
        // Opening the warehouse again through the category shows the last page visited, 2, rather
        // than page 1.
        assertEquals("page_2.x", placeholders(player).get("warehouse_page"));

        // setStock rewrites only the capacity placeholder for that player.
        WarehouseScreen.setStock(player, "&a容量: &f60");
        assertEquals("&a容量: &f60", placeholders(player).get("warehouse_stock"));

        server.quit(player.getName());
        // Quitting drops the remembered page.
        assertFalse(WarehouseScreen.warehousePage.containsKey(player.getUniqueId()));
    }

    @Test
    void j6BreakThroughSyncsOpensTriesBreaksAndShowsTips() {
        Player player = join("Break");
        // The openBreakScreen submit syncs the level placeholders first, e.g. a level requirement
        // of 20, then opens the break-through screen.
        submit(player, "player_backpack", "JustInventory", "openBreakScreen");
        assertEquals("20", placeholders(player).get("justlevel_stage_break_level_require"));
        assertEquals("player_breakThough", lastGui(player));

        open(player, "player_breakThough");
        forget(player);
        // A stage break raises the stage to 1 and sends three staggered tips: A at once, B three
        // ticks later and C three ticks after that, each a script that sets a content variable and
        // runs the matching sendMsg function.
        click(player, "player_breakThough", "stage_break_button");
        PlayerLevelData data = JustLevelAPI.getData(player);
        assertEquals(1, data.getStage());
        List<Packet> tips = sent(player, "sendRunFunction");
        assertEquals(1, tips.size());
        assertEquals("player_breakThough", tips.get(0).key);
        assertEquals("var.content_compA = '§c§l- 10 突破点';\nfunc.Function_Async_Execute('sendMsgA');", tips.get(0).value);
        server.tick(2);
        assertEquals(1, sent(player, "sendRunFunction").size());
        server.tick(1);
        assertEquals("var.content_compB = '§c§l- 1000 金币';\nfunc.Function_Async_Execute('sendMsgB');", sent(player, "sendRunFunction").get(1).value);
        server.tick(3);
        assertEquals("var.content_compC = '§3§l阶段提升➚§6§l(1)';\nfunc.Function_Async_Execute('sendMsgC');", sent(player, "sendRunFunction").get(2).value);

        // A realm break follows the same six-tick pattern, adding tips at indices 3 to 5.
        click(player, "player_breakThough", "realm_break_button");
        server.tick(6);
        assertEquals(1, data.getRealm());
        List<Object> realmTips = new ArrayList<>();
        sent(player, "sendRunFunction").subList(3, 6).forEach(packet -> realmTips.add(packet.value));
        assertTrue(realmTips.get(0).toString().startsWith("var.content_compA = '§c§l-100 境界点';"));
        assertTrue(realmTips.get(2).toString().startsWith("var.content_compC = '§a§l境界提升➚§6§l(1)';"));

        click(player, "player_breakThough", "back_button");
        assertEquals("player_backpack", lastGui(player));

        // max_level works only for a player holding jinventory.admin and only from the
        // break-through screen; it then sets level 200 and meet_require becomes 1.
        click(player, "player_breakThough", "max_level");
        assertEquals(1, data.getLevel());
        player.addPermission("jinventory.admin");
        click(player, "player_backpack", "max_level");
        assertEquals(1, data.getLevel());
        click(player, "player_breakThough", "max_level");
        assertEquals(200, data.getLevel());
        assertEquals("1", placeholders(player).get("justlevel_stage_break_meet_require"));
    }

    @Test
    void j7TransactionResendsBalancesToAPlayerWithAScreenOpen() {
        Player player = join("Pay");
        open(player, "player_backpack");
        forget(player);
        // A deposit or withdrawal while a plug-in screen is open resends balances: 20000 points
        // show as 2万, and after withdrawing 15000 the remaining 5000 shows plainly.
        GemsEconomyAPI.deposit(player.getUniqueId(), EternalCurrency.Points, 20000);
        assertEquals("2万", placeholders(player).get("player_balance_points"));

        assertTrue(GemsEconomyAPI.withdraw(player.getUniqueId(), EternalCurrency.Points, 15000));
        assertEquals("5000", placeholders(player).get("player_balance_points"));

        server.quit(player.getName());
        // Quitting also removes the player from the open-screen list.
        assertFalse(UIManager.getOpenList().contains(player.getUniqueId()));
    }

    @Test
    void j8TrashcanClickIsCancelledAndClearsTheCursor() {
        Player player = join("Trash");
        player.setItemOnCursor(new ItemStack(Material.STONE));
        // Only a click on trashcan_slot is cancelled and empties the cursor; a click on another
        // slot leaves both alone.
        PlayerSlotClickEvent other = new PlayerSlotClickEvent(player, "ring1_slot");
        call(other);
        assertFalse(other.isCancelled());
        assertEquals(Material.STONE, player.getItemOnCursor().getType());

        PlayerSlotClickEvent trash = new PlayerSlotClickEvent(player, "trashcan_slot");
        call(trash);
        assertTrue(trash.isCancelled());
        assertEquals(Material.AIR, player.getItemOnCursor().getType());
    }

    @Test
    void j9HelpShowsAdminLinesOnlyToAdminsAndReloadRereadsTheFiles() throws Exception {
        Player player = join("Help");
        server.dispatchCommand(player, "jinventory help");
        // A player without the admin node sees only the plain help lines.
        assertEquals(MessageFile.help, player.getMessages());

        player.getMessages().clear();
        server.dispatchCommand(player, "jinventory reload");
        assertEquals(List.of("§c你没有权限执行此命令"), player.getMessages());

        Player admin = join("Admin");
        admin.addPermission("jinventory.admin");
        // The bare command acts as help; an admin gets the admin lines appended after the plain
        // ones.
        server.dispatchCommand(admin, "jinventory");
        List<String> all = new ArrayList<>(MessageFile.help);
        all.addAll(MessageFile.adminHelp);
        assertEquals(all, admin.getMessages());

        File config = new File(ROOT, "plugins/JustInventory/config.yml");
        // The file text is saved so finally can put it back and reload, restoring the prefix other
        // tests expect.
        String original = Files.readString(config.toPath());
        try {
            Files.writeString(config.toPath(), "Prefix: \"&c[新] \"\n", StandardCharsets.UTF_8);
            admin.getMessages().clear();
            server.dispatchCommand(admin, "jinventory reload");
            // The new prefix already appears in the reply, so reload rereads config before it
            // sends the message.
            assertEquals(List.of("§c[新] §a配置与消息文件已重载"), admin.getMessages());
        } finally {
            Files.writeString(config.toPath(), original, StandardCharsets.UTF_8);
            server.dispatchCommand(server.getConsoleSender(), "jinventory reload");
        }
        assertEquals("§8[§6背包§8] §7", ConfigFile.Prefix);
    }
}
