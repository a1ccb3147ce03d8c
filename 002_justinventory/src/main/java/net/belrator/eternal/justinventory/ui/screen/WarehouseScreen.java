/*
 * Builds a client-side warehouse screen and feeds it per-player data through packets. The
 * constructor assembles the layout once. The static methods then set placeholders and slot items
 * for one player and ask the client to open the screen. Opening a page records it per player,
 * fires WarehouseOpenEvent, and lets the event's lock flag pick the view. A locked view sends
 * name, stock and price text; an unlocked view also fills 54 item slots. The layout's client-side
 * expressions read the warehouse_unlock and warehouse_page placeholders to choose slot
 * backgrounds, hide slots, show the unlock button and place the page highlight.
 */
package net.belrator.eternal.justinventory.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.function.Statements;
import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;
import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;
import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.SlotComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.custom.BodyComp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.api.event.WarehouseOpenEvent;
import net.belrator.eternal.justinventory.ui.BaseInventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WarehouseScreen extends BaseInventory {

    /**
     * Id passed to the base class and to sendOpenGui, so the layout built in init is the one the
     * client opens.
     */
    public static final String screenID = "player_warehouse";

    /**
     * Last page opened per player, keyed by UUID. open(Player) falls back to page 1 when a player
     * has no entry. This class writes an entry on every open(Player, int) and never removes one.
     */
    public static final HashMap<UUID, Integer> warehousePage = new HashMap<>();

    public WarehouseScreen() {
        super(screenID);
        init();
    }

    public static void open(Player player) {
        UUID uuid = player.getUniqueId();
        // A player opening the warehouse for the first time lands on page 1; later calls return to
        // the last page opened.
        int currentPage = warehousePage.getOrDefault(uuid, 1);
        open(player, currentPage);
    }

    public static void open(Player player, int page) {
        UUID uuid = player.getUniqueId();
        // Stored before the event fires, so the page is remembered even when it turns out to be
        // locked.
        warehousePage.put(uuid, page);

        WarehouseOpenEvent event = new WarehouseOpenEvent(player, page);
        // The name, stock, lock flag and either the price text or the contents are read from the
        // event after call returns, so whatever holds them at that point decides what is shown.
        event.call();

        // Locked pages pass getDesc as the price text; unlocked pages pass getContents for the
        // slots.
        if (event.isLock()) {
            openLock(player, page, event.getName(), event.getStock(), event.getDesc());
        } else {
            open(player, page, event.getName(), event.getStock(), event.getContents());
        }
    }

    public static void openLock(Player player, int page, String name, String stock, String priceDesc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_name", name);
        map.put("warehouse_stock", stock);
        map.put("warehouse_desc_price", priceDesc);
        // "false" makes the slot backgrounds use the locked texture, hides every SlotComp and
        // shows the unlock button with its price label. Slot items are not resent here; the slots
        // are hidden, not emptied.
        map.put("warehouse_unlock", "false");
        // Sent as an expression naming a tab's x. For page 3 this is "page_3.x", which the Open
        // function assigns to current_page.x so the highlight sits over the third tab.
        map.put("warehouse_page", "page_" + page + ".x");

        // Placeholders go out before the open request, so the Open function reads this page's
        // value when the screen appears.
        PacketSender.sendSyncPlaceholder(player, map);
        PacketSender.sendOpenGui(player, screenID);
    }

    /**
     * Expects contents in slot order: entry i goes to client slot warehouse_i.
     */
    public static void open(Player player, int page, String name, String stock, LinkedList<ItemStack> contents) {
        // Only the first 54 entries are sent. If contents is shorter, the remaining slots are sent
        // empty, so no slot keeps an item of the page shown before.
        for (int i = 0; i < 54; i++) {
            setSlot(player, i, contents.size() > i ? contents.get(i) : new ItemStack(Material.AIR));
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_name", name);
        map.put("warehouse_stock", stock);
        // "true" shows the slots and hides the unlock button. No price placeholder is sent, since
        // unlock_price is only visible with the button.
        map.put("warehouse_unlock", "true");
        map.put("warehouse_page", "page_" + page + ".x");

        PacketSender.sendSyncPlaceholder(player, map);
        PacketSender.sendOpenGui(player, screenID);
    }

    public static void setSlot(Player player, int index, ItemStack item) {
        // The key "warehouse_" + index matches the SlotComp ids made in generateSlot, so only
        // indexes 0 to 53 reach a slot on this screen.
        PacketSender.putClientSlotItem(player, "warehouse_" + index, item);
    }

    /**
     * Changes only the warehouse_stock text shown by desc_content, without reopening the screen or
     * resending slots.
     */
    public static void setStock(Player player, String stock) {
        HashMap<String, String> map = new HashMap<>();
        map.put("warehouse_stock", stock);
        PacketSender.sendSyncPlaceholder(player, map);
    }

    private void init() {
        // The Open function runs on the client each time the screen opens. It moves
        // category_select to warehouse_category.x and current_page to the x named by the
        // warehouse_page placeholder. Every size and offset is multiplied by w/960, so the layout
        // scales with window width. Each of the six tabs submits the plugin name, "warehouse_page"
        // and its own number on left release. The tabs are 56 wide and spaced 58 apart, leaving
        // room for the 2-wide page_split bars between them.
        ui.addImports(Arrays.asList("pack/comp_category", "pack/comp_attribute", "pack/comp_balance", "pack/comp_inventory"))
                .setPressEKeyClose()
                .addFunctions(FunctionType.Open, new Statements()
                        .add("func.Component_Set('category_select', 'x', 'warehouse_category.x');")
                        .add("func.Component_Set('current_page', 'x', func.PlaceholderAPI_Get('warehouse_page'));")
                        .build())
                .addComponent(new BodyComp()
                        .setTexture("ui/pack/background.png")
                        .setXY("0", "0")
                        .setCompSize("w", "h"))

                .addComponent(new TextureComp("category_bg")
                        .setTexture("0,0,0,200")
                        .setXY("0", "0")
                        .setCompSize("w", "80*(w/960)"))
                .addComponent(new TextureComp("category_split")
                        .setTexture("255,255,255,30")
                        .setXY("0", "80*(w/960)")
                        .setCompSize("w", "1"))

                .addComponent(new TextureComp("shade_bg")
                        .setTexture("ui/pack/shade_background.png")
                        .setXY("0", "0")
                        .setCompSize("w", "h")
                        .setAlpha(0.2))

                .addComponent(new TextureComp("pages")
                        .setTexture("ui/pack/frame_b.png")
                        .setXY("60*(w/960)", "category_split.y + 46*(w/960)")
                        .setCompSize("352*(w/960)", "32*(w/960)"))
                .addComponent(new TextureComp("current_page")
                        .setTexture("255,255,255,30")
                        .setXY("page_1.x", "page_1.y")
                        .setCompSize("56*(w/960)", "28*(w/960)"))

                .addComponent(new TextureComp("page_1")
                        .setText("&f&l仓库一")
                        .setTexture("0,0,0,30")
                        .setXY("pages.x + 3*(w/960)", "pages.y + 2*(w/960)")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_1.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_1.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(1)))
                .addComponent(new TextureComp("page_2")
                        .setText("&f&l仓库二")
                        .setTexture("0,0,0,30")
                        .setXY("page_1.x + 58*(w/960)", "page_1.y")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_2.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_2.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(2)))
                .addComponent(new TextureComp("page_3")
                        .setText("&f&l仓库三")
                        .setTexture("0,0,0,30")
                        .setXY("page_2.x + 58*(w/960)", "page_2.y")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_3.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_3.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(3)))
                .addComponent(new TextureComp("page_4")
                        .setText("&a&lVIP仓库")
                        .setTexture("0,0,0,30")
                        .setXY("page_3.x + 58*(w/960)", "page_3.y")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_4.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_4.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(4)))
                .addComponent(new TextureComp("page_5")
                        .setText("&e&lSVIP仓库")
                        .setTexture("0,0,0,30")
                        .setXY("page_4.x + 58*(w/960)", "page_4.y")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_5.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_5.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(5)))
                .addComponent(new TextureComp("page_6")
                        .setText("&6&lMVP仓库")
                        .setTexture("0,0,0,30")
                        .setXY("page_5.x + 58*(w/960)", "page_5.y")
                        .setCompSize("56", "28").setScale("w/960")
                        .addAction(ActionType.Enter, "page_6.texture = '255,255,255,30';")
                        .addAction(ActionType.Leave, "page_6.texture = '0,0,0,30';")
                        .addAction(ActionType.Left_Click, "func.Sound_Play();")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("warehouse_page")
                                .addValue(6)))

                .addComponent(new TextureComp("page_split_1").setTexture("255,255,255,20").setXY("page_1.x + 56*(w/960)", "page_1.y").setCompSize("2*(w/960)", "28*(w/960)"))
                .addComponent(new TextureComp("page_split_2").setTexture("255,255,255,20").setXY("page_2.x + 56*(w/960)", "page_2.y").setCompSize("2*(w/960)", "28*(w/960)"))
                .addComponent(new TextureComp("page_split_3").setTexture("255,255,255,20").setXY("page_3.x + 56*(w/960)", "page_3.y").setCompSize("2*(w/960)", "28*(w/960)"))
                .addComponent(new TextureComp("page_split_4").setTexture("255,255,255,20").setXY("page_4.x + 56*(w/960)", "page_4.y").setCompSize("2*(w/960)", "28*(w/960)"))
                .addComponent(new TextureComp("page_split_5").setTexture("255,255,255,20").setXY("page_5.x + 56*(w/960)", "page_5.y").setCompSize("2*(w/960)", "28*(w/960)"))

                .addComponent(new TextureComp("contents")
                        .setTexture("0,0,0,0")
                        .setXY("pages.x", "pages.y + 42*(w/960)"))

                .addComponent(new TextureComp("desc")
                        .setTexture("ui/pack/frame_a.png")
                        .setXY("pages.x", "pages.y + 280*(w/960)")
                        .setCompSize("352*(w/960)", "50*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new LabelComp("desc_name", "%warehouse_name%")
                        .setXY("desc.x + 15*(w/960)", "desc.y + 15*(w/960)")
                        .setScale("w/960"))
                .addComponent(new LabelComp("desc_content", "%warehouse_stock%")
                        .setXY("desc_name.x", "desc_name.y + 10*(w/960)")
                        .setScale("w/960"))

                .addComponent(new TextureComp("unlock_button")
                        .setTexture("ui/common/button_normal_f.png")
                        .setXY("desc.x + 276*(w/960)", "desc.y + 10*(w/960)")
                        .setCompSize("60*(w/960)", "20*(w/960)")
                        .setVisible("func.PlaceholderAPI_Get('warehouse_unlock') == false")
                        .addAction(ActionType.Left_Click, new Statements()
                                .add("func.Sound_Play();")
                                .add("unlock_button.texture = 'ui/common/button_normal_f_press.png';")
                                .add("unlock_button_text.scale = 0.9;")
                                .add("unlock_button_text.y = unlock_button.y + 7*(w/960);")
                                .build())
                        .addAction(ActionType.Left_Release, new Statements()
                                .add("unlock_button.texture = 'ui/common/button_normal_f.png';")
                                .add("unlock_button_text.scale = 1;")
                                .add("unlock_button_text.y = unlock_button.y + 5*(w/960);")
                                .build()))
                .addComponent(new LabelComp("unlock_button_text", "&c&l点击解锁")
                        .setX("unlock_button.x + (unlock_button.width - unlock_button_text.width)/2")
                        .setY("unlock_button.y + 5*(w/960)")
                        .setExtend("unlock_button")
                        .setVisible("unlock_button.visible")
                        .setScale("w/960"))
                .addComponent(new LabelComp("unlock_price", "%warehouse_desc_price%")
                        .setX("unlock_button.x + (unlock_button.width - unlock_price.width)/2")
                        .setY("unlock_button.y + 22*(w/960)").setVisible("unlock_button.visible")
                        .setScale("w/960"))
                .addComponent(new TextureComp("split")
                        .setTexture("255,255,255,30")
                        .setXY("(w-split.width)/2", "(h-split.height)/2")
                        .setCompSize("4*(w/960)", "280*(w/960)"));
        // Slots must be added to ui before build; the built result is kept in yaml for this
        // screen.
        generateSlot();
        yaml = ui.build(null);
    }

    // 54 slots laid out in rows of 9, each positioned relative to its neighbour
    private void generateSlot() {
        for (int i = 0; i < 54; i++) {
            // The texture is an expression evaluated on the client from warehouse_unlock. Each
            // background is 32 wide, and getX/getY space them 40 apart, leaving an 8 gap. Nine
            // columns therefore span 8*40 + 32 = 352, the same width as the pages frame.
            BasicComponent bgComp = new TextureComp("bg_" + i)
                    .setTexture("func.PlaceholderAPI_Get('warehouse_unlock') == true ? 'ui/pack/slot_bg.png' : 'ui/pack/slot_bg_lock.png'")
                    .setXY(getX(i), getY(i))
                    .setCompSize("32*(w/960)", "32*(w/960)");
            // Component id and slot identifier are both warehouse_i, the key setSlot writes to.
            // The item is inset 1.6 inside its background and scaled by 1.8, and it is visible
            // only while the page is unlocked.
            BasicComponent slotComp = new SlotComp("warehouse_" + i, "warehouse_" + i)
                    .setXY("bg_" + i + ".x+1.6*(w/960)", "bg_" + i + ".y+1.6*(w/960)")
                    .setScale("1.8*(w/960)")
                    .setVisible("func.PlaceholderAPI_Get('warehouse_unlock') == true");
            ui.addComponent(bgComp)
                    .addComponent(slotComp);
        }
    }

    /**
     * Returns a client-side x expression chained to other slots rather than a number. Slot 0
     * anchors to contents. A slot starting a row copies the x of the slot above it. Any other slot
     * sits 40 right of its left neighbour.
     */
    private String getX(int index) {
        if (index == 0) {
            return "contents.x";
        }
        // Worked example: index 10 has column 1 and gets "bg_9.x + 40*(w/960)". Index 9 has column
        // 0 and gets "bg_0.x", so each row's first slot lines up with contents.x.
        int column = index % 9;
        if (column == 0) {
            return "bg_" + (index - 9) + ".x";
        } else {
            return "bg_" + (index - 1) + ".x + 40*(w/960)";
        }
    }

    /**
     * Returns a client-side y expression. The first row uses contents.y. Every later row uses the
     * first slot of the row above plus 40, so all nine slots of a row share one y.
     */
    private String getY(int index) {
        int row = index / 9;
        if (row == 0) {
            return "contents.y";
        } else if (row > 0) {
            // The multiplication binds before string concatenation, so index 20 (row 2) gives
            // "bg_9.y + 40*(w/960)". Six rows end at contents.y + 5*40 + 32 = +232. With contents
            // 42 below pages.y, the grid stops at pages.y + 274, just above desc at +280.
            return "bg_" + (row - 1) * 9 + ".y + 40*(w/960)";
        } else {
            return "bg_" + (index - 1) + ".y + 40*(w/960)";
        }
    }
}
