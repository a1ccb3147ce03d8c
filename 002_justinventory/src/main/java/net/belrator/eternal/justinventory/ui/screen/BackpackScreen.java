/*
 * Builds the layout of the player backpack screen as one chain of UI components and stores the
 * built result in the inherited yaml field. The constructor passes the screen id to BaseInventory
 * and then runs init. init configures the inherited ui builder with inventory matching, imported
 * sub-layouts, the E-key close and the open and close hooks, then adds a backdrop, a player model
 * panel, three groups of equipment slots around that panel and a centred divider. Every size and
 * offset is an expression in w multiplied by w/960, so the screen keeps its proportions at any
 * width.
 */
package net.belrator.eternal.justinventory.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.type.EntityViewType;
import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.type.MatchType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.EntityViewComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.SlotComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.custom.BodyComp;

import java.util.ArrayList;
import java.util.Arrays;

import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * A screen with a single, fixed layout: each instance builds the same component tree in its
 * constructor, so creating an instance is the only call needed before its yaml is read. Nothing in
 * the class changes after construction. Equipment contents reach the screen only through the
 * container names bound to the slot components and through the visibility expressions, which the
 * UI library evaluates. Components refer to each other by id inside their position and size
 * strings, so an id renamed in one place must also be renamed in every expression that mentions
 * it, or that layout reference stops resolving to the component.
 */
public class BackpackScreen extends BaseInventory {

    /**
     * Identifier of this screen and the only value this class passes to the BaseInventory
     * constructor. Because it is public and static, other code can read it without creating an
     * instance. Changing it changes the id the base class receives, so any code elsewhere that
     * compares against or looks up this exact string must change with it. The layout never reads
     * the id itself; the component ids inside the expressions are separate names and are not
     * derived from it.
     */
    public static final String screenID = "player_backpack";

    /**
     * Creates the screen and builds its whole layout at once, so a new instance already holds its
     * finished yaml and needs no further setup. Each call repeats the full build, and no state is
     * shared between instances, so two instances end up with separately built but identical
     * layouts. The constructor takes no arguments, so nothing about the player or the screen size
     * is fixed here; all such values stay inside expressions that are evaluated later.
     */
    public BackpackScreen() {
        // Java requires the super call to come first in the constructor. It hands the fixed screen
        // id to BaseInventory before any layout work starts. init then works on the inherited ui
        // and yaml members, which are used only after this call returns. Moving any layout code
        // ahead of this line is not possible in a constructor, so further setup belongs in init or
        // after it.
        super(screenID);
        // Empty-slot hints work through the visibility rules set in init. Each faint icon, drawn
        // at alpha 0.2, is visible only while the string from Container_Get_Item for its slot
        // contains 'minecraft:air', so the hint shows on an empty slot and hides once an item is
        // placed. The armour slots bind container_5 to container_8 and the offhand binds
        // container_45; the other slots use named containers such as ring1_slot. Item slots are
        // centred vertically with their background's width rather than its height. This works only
        // because every slot background is square.
        init();
    }

    // 物品栏
    private void init() {
        // Worked example at w = 960, where the scale factor is 1. player_bg is 300 square at
        // body.x+85. The left slot backgrounds are 64 square at player_bg.x-32, which centres them
        // on the panel's left edge, and they sit 72 apart, leaving an 8 gap between them. An item
        // slot at scale 3 draws a 16×3 = 48 item, offset (64-48)/2 = 8 inside its box. The right
        // column adds player_bg.width (300), which centres it on the right edge. The seven 32-wide
        // bottom boxes step by 32+18 = 50, from player_bg.x-16 to player_bg.x+284.
        this.ui.setMatch(MatchType.GuiInventory)
                .addImports(new ArrayList<>(Arrays.asList("pack/comp_category",
                        "pack/comp_balance",
                        "pack/comp_attribute",
                        "pack/comp_inventory")))
                .setPressEKeyClose()
                .addFunctions(FunctionType.Open)
                .addFunctions(FunctionType.Close)

                .addComponent(new BodyComp().setTexture("ui/pack/background.png").setXY("0", "0").setCompSize("w", "h"))

                .addComponent(new TextureComp("category_bg").setTexture("0,0,0,200").setXY("0", "0").setCompSize("w", "80*(w/960)"))
                .addComponent(new TextureComp("category_split").setTexture("255,255,255,30").setXY("0", "80*(w/960)").setCompSize("w", "1"))

                .addComponent(new TextureComp("shade_bg").setTexture("ui/pack/shade_background.png").setXY("0", "0").setCompSize("body.width", "body.height").setAlpha(0.3))

                .addComponent(new TextureComp("player_bg").setTexture("ui/pack/player_background.png").setXY("body.x+85*(w/960)", "body.y+(body.height-player_bg.height)/2").setCompSize("300*(w/960)", "300*(w/960)").setAlpha(0.7))
                .addComponent(new EntityViewComp("player_model", EntityViewType.Owner).setXY("player_bg.x+(player_bg.width/2)", "player_bg.y+235*(w/960)").setScale("3*(w/960)"))
                .addComponent(new TextureComp("player_info_bg").setTexture("0,0,0,100").setXY("player_bg.x+(player_bg.width-player_info_bg.width)/2", "player_model.y+20*(w/960)").setCompSize("200*(w/960)", "50*(w/960)"))
                .addComponent(new TextureComp("player_info_line0").setText("&9&l● &e&l总战斗力 &9&l●").setTexture("0,0,0,0").setXY("player_info_bg.x", "player_info_bg.y+4*(w/960)").setCompSize("player_info_bg.width", "10*(w/960)"))
                .addComponent(new TextureComp("player_info_line1").setText("&b&k[&c&l %attribute_role_total_combat% &b&k]").setTexture("0,0,0,0").setXY("player_info_bg.x", "player_info_line0.y+10*(w/960)").setCompSize("160", "12.5").setScale("1.25*(w/960)"))
                .addComponent(new TextureComp("player_info_line2").setText("func.String_Concat(\"&f[&9\", func.PlaceholderAPI_Get('justlevel_current_realm'),\"&f][&aLv.\", func.String_ToInt(func.Player_Get_Level), \"&f]&f \", func.Player_Get_Name)").setTexture("0,0,0,0").setXY("player_info_bg.x", "player_info_line1.y+16*(w/960)").setCompSize("player_info_bg.width", "10*(w/960)"))

                .addComponent(new TextureComp("left_slot1_bg").setTexture("ui/pack/slot_bg.png").setXY("player_bg.x-(left_slot1_bg.width/2)", "player_bg.y+10*(w/960)").setCompSize("64*(w/960)", "64*(w/960)").setAlpha(0.7))
                .addComponent(new TextureComp("left_slot2_bg").setTexture("ui/pack/slot_bg.png").setXY("player_bg.x-(left_slot2_bg.width/2)", "left_slot1_bg.y+72*(w/960)").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("left_slot3_bg").setTexture("ui/pack/slot_bg.png").setXY("player_bg.x-(left_slot3_bg.width/2)", "left_slot2_bg.y+72*(w/960)").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("left_slot4_bg").setTexture("ui/pack/slot_bg.png").setXY("player_bg.x-(left_slot4_bg.width/2)", "left_slot3_bg.y+72*(w/960)").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))

                .addComponent(new TextureComp("left_slot1_icon").setTexture("ui/pack/icon/equip/helment.png").setXY("left_slot1_bg.x+(left_slot1_bg.width-left_slot1_icon.width)/2", "left_slot1_bg.y+(left_slot1_bg.height-left_slot1_icon.height)/2").setCompSize("36*(w/960)", "36*(w/960)").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('container_5'), 'minecraft:air')"))
                .addComponent(new TextureComp("left_slot2_icon").setTexture("ui/pack/icon/equip/chestplate.png").setXY("left_slot1_icon.x", "left_slot2_bg.y+(left_slot2_bg.height-left_slot2_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('container_6'), 'minecraft:air')"))
                .addComponent(new TextureComp("left_slot3_icon").setTexture("ui/pack/icon/equip/leggings.png").setXY("left_slot1_icon.x", "left_slot3_bg.y+(left_slot3_bg.height-left_slot3_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('container_7'), 'minecraft:air')"))
                .addComponent(new TextureComp("left_slot4_icon").setTexture("ui/pack/icon/equip/boots.png").setXY("left_slot1_icon.x", "left_slot4_bg.y+(left_slot4_bg.height-left_slot4_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('container_8'), 'minecraft:air')"))

                .addComponent(new SlotComp("packui_commontip_left_slot1_item", "container_5").setXY("left_slot1_bg.x+(left_slot1_bg.width-packui_commontip_left_slot1_item.scale*16)/2", "left_slot1_bg.y+(left_slot1_bg.width-packui_commontip_left_slot1_item.scale*16)/2").setScale("3*(w/960)").setTip("头盔"))
                .addComponent(new SlotComp("packui_commontip_left_slot2_item", "container_6").setXY("packui_commontip_left_slot1_item.x", "left_slot2_bg.y+(left_slot2_bg.width-packui_commontip_left_slot2_item.scale*16)/2").setScale("3*(w/960)").setTip("胸甲"))
                .addComponent(new SlotComp("packui_commontip_left_slot3_item", "container_7").setXY("packui_commontip_left_slot1_item.x", "left_slot3_bg.y+(left_slot3_bg.width-packui_commontip_left_slot3_item.scale*16)/2").setScale("3*(w/960)").setTip("护腿"))
                .addComponent(new SlotComp("packui_commontip_left_slot4_item", "container_8").setXY("packui_commontip_left_slot1_item.x", "left_slot4_bg.y+(left_slot4_bg.width-packui_commontip_left_slot4_item.scale*16)/2").setScale("3*(w/960)").setTip("靴子"))

                .addComponent(new TextureComp("right_slot1_bg").setTexture("ui/pack/slot_bg.png").setXY("left_slot1_bg.x+player_bg.width", "left_slot1_bg.y").setCompSize("64*(w/960)", "64*(w/960)").setAlpha(0.7))
                .addComponent(new TextureComp("right_slot2_bg").setTexture("ui/pack/slot_bg.png").setXY("left_slot2_bg.x+player_bg.width", "left_slot2_bg.y").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("right_slot3_bg").setTexture("ui/pack/slot_bg.png").setXY("left_slot3_bg.x+player_bg.width", "left_slot3_bg.y").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("right_slot4_bg").setTexture("ui/pack/slot_bg.png").setXY("left_slot4_bg.x+player_bg.width", "left_slot4_bg.y").setCompSize("left_slot1_bg.width", "left_slot1_bg.height").setAlpha(0.7))

                .addComponent(new TextureComp("right_slot1_icon").setTexture("ui/pack/icon/equip/glasses.png").setXY("right_slot1_bg.x+(right_slot1_bg.width-right_slot1_icon.width)/2", "right_slot1_bg.y+(right_slot1_bg.height-right_slot1_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('glasses_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("right_slot2_icon").setTexture("ui/pack/icon/equip/eardrop.png").setXY("right_slot1_icon.x", "right_slot2_bg.y+(right_slot2_bg.height-right_slot2_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('eardrop_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("right_slot3_icon").setTexture("ui/pack/icon/equip/gloves.png").setXY("right_slot1_icon.x", "right_slot3_bg.y+(right_slot3_bg.height-right_slot3_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('gloves_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("right_slot4_icon").setTexture("ui/pack/icon/equip/offhand.png").setXY("right_slot1_icon.x", "right_slot4_bg.y+(right_slot4_bg.height-right_slot4_icon.height)/2").setCompSize("left_slot1_icon.width", "left_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('container_45'), 'minecraft:air')"))

                .addComponent(new SlotComp("packui_commontip_right_slot1_item", "glasses_slot").setXY("right_slot1_bg.x+(right_slot1_bg.width-packui_commontip_right_slot1_item.scale*16)/2", "right_slot1_bg.y+(right_slot1_bg.width-packui_commontip_right_slot1_item.scale*16)/2").setScale("3*(w/960)").setTip("护目镜"))
                .addComponent(new SlotComp("packui_commontip_right_slot2_item", "eardrop_slot").setXY("packui_commontip_right_slot1_item.x", "right_slot2_bg.y+(right_slot2_bg.width-packui_commontip_right_slot2_item.scale*16)/2").setScale("3*(w/960)").setTip("耳饰"))
                .addComponent(new SlotComp("packui_commontip_right_slot3_item", "gloves_slot").setXY("packui_commontip_right_slot1_item.x", "right_slot3_bg.y+(right_slot3_bg.width-packui_commontip_right_slot3_item.scale*16)/2").setScale("3*(w/960)").setTip("手套"))
                .addComponent(new SlotComp("packui_commontip_right_slot4_item", "container_45").setXY("packui_commontip_right_slot1_item.x", "right_slot4_bg.y+(right_slot4_bg.width-packui_commontip_right_slot4_item.scale*16)/2").setScale("3*(w/960)").setTip("副手"))

                .addComponent(new TextureComp("bottom_slot1_bg").setTexture("ui/pack/slot_bg.png").setXY("player_bg.x-16*(w/960)", "player_bg.y+player_bg.height+18*(w/960)").setCompSize("32*(w/960)", "32*(w/960)").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot2_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot1_bg.x+bottom_slot2_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot3_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot2_bg.x+bottom_slot3_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot4_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot3_bg.x+bottom_slot4_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot5_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot4_bg.x+bottom_slot5_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot6_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot5_bg.x+bottom_slot6_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))
                .addComponent(new TextureComp("bottom_slot7_bg").setTexture("ui/pack/slot_bg.png").setXY("bottom_slot6_bg.x+bottom_slot7_bg.width+18*(w/960)", "bottom_slot1_bg.y").setCompSize("bottom_slot1_bg.width", "bottom_slot1_bg.height").setAlpha(0.7))

                .addComponent(new TextureComp("bottom_slot1_icon").setTexture("ui/pack/icon/equip/ring.png").setXY("bottom_slot1_bg.x+(bottom_slot1_bg.width-bottom_slot1_icon.width)/2", "bottom_slot1_bg.y+(bottom_slot1_bg.height-bottom_slot1_icon.height)/2").setCompSize("18*(w/960)", "18*(w/960)").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('ring1_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot2_icon").setTexture("ui/pack/icon/equip/ring.png").setXY("bottom_slot2_bg.x+(bottom_slot2_bg.width-bottom_slot2_icon.width)/2", "bottom_slot1_icon.y").setCompSize("bottom_slot1_icon.width", "bottom_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('ring2_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot3_icon").setTexture("ui/pack/icon/equip/medal.png").setXY("bottom_slot3_bg.x+(bottom_slot3_bg.width-bottom_slot3_icon.width)/2", "bottom_slot1_icon.y").setCompSize("bottom_slot1_icon.width", "bottom_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('medal_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot4_icon").setTexture("ui/pack/icon/equip/potion.png").setXY("bottom_slot4_bg.x+3*(w/960)", "bottom_slot4_bg.y+3*(w/960)").setCompSize("26*(w/960)", "26*(w/960)").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('potion_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot5_icon").setTexture("ui/pack/icon/equip/honor.png").setXY("bottom_slot5_bg.x+(bottom_slot5_bg.width-bottom_slot5_icon.width)/2", "bottom_slot1_icon.y").setCompSize("bottom_slot1_icon.width", "bottom_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('honor_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot6_icon").setTexture("ui/pack/icon/equip/ring.png").setXY("bottom_slot6_bg.x+(bottom_slot6_bg.width-bottom_slot6_icon.width)/2", "bottom_slot1_icon.y").setCompSize("bottom_slot1_icon.width", "bottom_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('ring3_slot'), 'minecraft:air')"))
                .addComponent(new TextureComp("bottom_slot7_icon").setTexture("ui/pack/icon/equip/ring.png").setXY("bottom_slot7_bg.x+(bottom_slot7_bg.width-bottom_slot7_icon.width)/2", "bottom_slot1_icon.y").setCompSize("bottom_slot1_icon.width", "bottom_slot1_icon.height").setAlpha(0.2).setVisible("func.String_Contains(func.Container_Get_Item('ring4_slot'), 'minecraft:air')"))

                .addComponent(new SlotComp("packui_commontip_bottom_slot1_item", "ring1_slot").setXY("bottom_slot1_bg.x+(bottom_slot1_bg.width-packui_commontip_bottom_slot1_item.scale*16)/2", "bottom_slot1_bg.y+(bottom_slot1_bg.width-packui_commontip_bottom_slot1_item.scale*16)/2").setScale("1.5*(w/960)").setTip("戒指"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot2_item", "ring2_slot").setXY("bottom_slot2_bg.x+(bottom_slot2_bg.width-packui_commontip_bottom_slot2_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("戒指"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot3_item", "medal_slot").setXY("bottom_slot3_bg.x+(bottom_slot3_bg.width-packui_commontip_bottom_slot3_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("勋章"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot4_item", "potion_slot").setXY("bottom_slot4_bg.x+(bottom_slot4_bg.width-packui_commontip_bottom_slot4_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("药水"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot5_item", "honor_slot").setXY("bottom_slot5_bg.x+(bottom_slot5_bg.width-packui_commontip_bottom_slot5_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("头衔"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot6_item", "ring3_slot").setXY("bottom_slot6_bg.x+(bottom_slot6_bg.width-packui_commontip_bottom_slot6_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("戒指"))
                .addComponent(new SlotComp("packui_commontip_bottom_slot7_item", "ring4_slot").setXY("bottom_slot7_bg.x+(bottom_slot7_bg.width-packui_commontip_bottom_slot7_item.scale*16)/2", "packui_commontip_bottom_slot1_item.y").setScale("1.5*(w/960)").setTip("戒指"))

                .addComponent(new TextureComp("pack_split").setTexture("255,255,255,30").setXY("(w-pack_split.width)/2", "(h-pack_split.height)/2").setCompSize("4*(w/960)", "280*(w/960)"));

        // Building comes last because yaml keeps whatever build returned at this point, so every
        // component and setting must be added to the chain before this line. The null argument is
        // passed as it is. Two more traced values from the chain: the info panel's lines stack at
        // offsets of 4, then +10, then +16 below player_info_bg.y. The divider is 4 wide and 280
        // tall, and both of its coordinates are centred on the screen, so at w = 960 and h = 540
        // it lands at x = 478 and y = 130.
        yaml = this.ui.build(null);

    }

}
