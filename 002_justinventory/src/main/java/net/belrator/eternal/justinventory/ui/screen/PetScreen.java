/*
 * Describes the player's pet screen as one chained layout, built into yaml once for each instance.
 * Every size and offset is a string expression scaled by w/960, so a layout drawn for a 960-wide
 * screen grows in proportion with the real width. Components are placed relative to earlier ones
 * by name. For example, the stat labels step down from pet_owner, and the slot frames step right
 * from pet_egg_frame. Pet details are read through func.PlaceholderAPI_Get. The egg, saddle and
 * three equipment slots each pair a frame, a faint icon and the slot itself.
 */
package net.belrator.eternal.justinventory.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.EntityViewComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.SlotComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import java.util.ArrayList;
import java.util.Arrays;

import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * Adds no state beyond its constant ID. The ui builder it fills and the yaml field it writes are
 * not declared here, so they come from BaseInventory.
 */
public class PetScreen extends BaseInventory {

    /**
     * Public and static so other code can name this screen without an instance. The same value is
     * passed to the superclass constructor as this screen's identifier.
     */
    public static final String screenID = "player_pet";

    public PetScreen() {
        // Java finishes superclass construction before this body runs, so ui is already set up
        // when init uses it.
        super(screenID);
        // Calling init from the constructor means every new PetScreen runs a full layout build
        // straight away.
        init();
    }

    /**
     * Expressions are not computed here; they are kept as strings, where w and h are the screen
     * size and forms such as model_bg.width read another component. At w=1920 the factor w/960 is
     * 2, so the 80-unit category bar becomes 160 tall. The 300-unit model_bg becomes 600 square
     * and is centred vertically by body.y+(body.height-600)/2. Slots are laid out as a 64-unit egg
     * frame, then saddle and equip1 in a row to its right, with equip2 below the saddle and equip3
     * beside equip2. A 4 by 280 pack_split strip is centred on the screen.
     */
    private void init() {
        // The second Open function moves category_select to pet_category.x. pet_category is not
        // added in this chain and is found by name when the script runs. pet_model and pet_hint
        // exclude each other: the model shows when the pet_uuid placeholder is non-empty, and the
        // hint shows when pet_model.visible is 0. The stat labels sit beside pet_frame_split in
        // two columns. Owner, level, exp and intimacy stack 10 units apart, while speed, jump,
        // volume and ride start 80 units right of pet_owner. Each slot's icon, at alpha 0.3, shows
        // only while Container_Get_Item for that slot contains minecraft:air, marking the slot
        // empty.
        ui.addImports(new ArrayList<>(Arrays.asList("pack/comp_category", "pack/comp_balance", "pack/comp_attribute", "pack/comp_inventory")))
                .setPressEKeyClose()
                .addFunctions(FunctionType.Open)
                .addFunctions(FunctionType.Close)
                .addFunctions(FunctionType.Open, "func.Component_Set('category_select', 'x', 'pet_category.x');")
                .addComponent(new TextureComp("body", "ui/pack/background.png").setXY("0", "0").setWidth("w").setHeight("h"))
                .addComponent(new TextureComp("category_bg", "0,0,0,200")
                        .setXY("0", "0")
                        .setWidth("w")
                        .setHeight("80*(w/960)"))
                .addComponent(new TextureComp("category_split", "255,255,255,30")
                        .setXY("0", "80*(w/960)")
                        .setWidth("w")
                        .setHeight("1"))
                .addComponent(new TextureComp("shade_bg").setTexture("ui/pack/shade_background.png")
                        .setXY("0", "0")
                        .setCompSize("body.width", "body.height")
                        .setAlpha(0.3))
                .addComponent(new TextureComp("model_bg", "ui/pack/player_background.png")
                        .setXY("body.x+85*(w/960)", "body.y+(body.height-model_bg.height)/2")
                        .setWidth("300*(w/960)")
                        .setHeight("300*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new EntityViewComp("pet_model", "func.PlaceholderAPI_Get('pet_uuid')")
                        .setXY("model_bg.x+(model_bg.width/2)", "model_bg.y+235*(w/960)")
                        .setScale("3*(w/960)")
                        .setVisible("func.PlaceholderAPI_Get('pet_uuid') != ''"))
                .addComponent(new LabelComp("pet_hint", "&c&l未使用宠物")
                        .setXY("model_bg.x+(model_bg.width-pet_hint.width)/2", "model_bg.y+(model_bg.height-pet_hint.height)/2")
                        .setScale("2.6*(w/960)")
                        .setVisible("pet_model.visible == 0"))
                .addComponent(new TextureComp("pet_frame_bg", "ui/pack/frame_a.png")
                        .setXY("model_bg.x+(model_bg.width-pet_frame_bg.width)/2", "pet_model.y+40*(w/960)")
                        .setWidth("350*(w/960)")
                        .setHeight("88*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_frame_split", "255,255,255,30")
                        .setXY("pet_frame_bg.x+(pet_frame_bg.width-pet_frame_split.width)/2-10*(w/960)", "pet_frame_bg.y+(pet_frame_bg.height-pet_frame_split.height)/2")
                        .setWidth("1")
                        .setHeight("70*(w/960)"))
                .addComponent(new TextureComp("pet_info_bg", "0,0,0,0")
                        .setXY("pet_frame_split.x+15*(w/960)", "pet_frame_bg.y+(pet_frame_bg.height-pet_info_bg.height)/2")
                        .setWidth("155*(w/960)")
                        .setHeight("68*(w/960)"))
                .addComponent(new TextureComp("pet_name", "0,0,0,0")
                        .setText("func.PlaceholderAPI_Get('pet_display_name')")
                        .setXY("pet_info_bg.x", "pet_info_bg.y+5*(w/960)")
                        .setWidth("pet_info_bg.width")
                        .setHeight("10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_owner", "func.String_Concat('主人: &a', func.PlaceholderAPI_Get('pet_owner_id'))")
                        .setXY("pet_name.x", "pet_name.y+15*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_level", "func.String_Concat('等级: &a', func.PlaceholderAPI_Get('pet_level'))")
                        .setXY("pet_owner.x", "pet_owner.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_exp", "func.String_Concat('经验: &a', func.PlaceholderAPI_Get('pet_exp'), '/', func.PlaceholderAPI_Get('pet_upgrade_exp'))")
                        .setXY("pet_level.x", "pet_level.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_intimacy", "func.String_Concat('亲密度: &a', func.PlaceholderAPI_Get('pet_intimacy'))")
                        .setXY("pet_exp.x", "pet_exp.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_speed", "func.String_Concat('移动速度: &a', func.PlaceholderAPI_Get('pet_move_speed'))")
                        .setXY("pet_owner.x+80*(w/960)", "pet_owner.y")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_jump", "func.String_Concat('跳跃高度: &a', func.PlaceholderAPI_Get('pet_jump_height'))")
                        .setXY("pet_speed.x", "pet_speed.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_volume", "func.String_Concat('宠物体积: &a', func.PlaceholderAPI_Get('pet_scale'))")
                        .setXY("pet_jump.x", "pet_jump.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new LabelComp("pet_ride", "func.String_Concat('允许骑乘: &a', func.PlaceholderAPI_Get('pet_rideable'))")
                        .setXY("pet_volume.x", "pet_volume.y+10*(w/960)")
                        .setScale("(w/960)"))
                .addComponent(new TextureComp("pet_egg_frame", "ui/pack/slot_bg.png")
                        .setXY("pet_frame_bg.x+12*(w/960)", "pet_frame_bg.y+(pet_frame_bg.height-pet_egg_frame.height)/2")
                        .setWidth("64*(w/960)")
                        .setHeight("64*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_egg_icon", "ui/pack/pet/pet.png")
                        .setXY("pet_egg_frame.x+8*(w/960)", "pet_egg_frame.y+8*(w/960)")
                        .setWidth("48*(w/960)")
                        .setHeight("48*(w/960)")
                        .setAlpha(0.3)
                        .setVisible("func.String_Contains(func.Container_Get_Item('pet_egg_slot'), 'minecraft:air')"))
                .addComponent(new SlotComp("pet_egg_item", "pet_egg_slot")
                        .setXY("pet_egg_frame.x+8*(w/960)", "pet_egg_frame.y+8*(w/960)")
                        .setScale("3*(w/960)")
                        .setTip("宠物槽"))
                .addComponent(new TextureComp("pet_saddle_frame", "ui/pack/slot_bg.png")
                        .setXY("pet_egg_frame.x+pet_egg_frame.width+12*(w/960)", "pet_egg_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_saddle_icon", "ui/pack/pet/saddle.png")
                        .setXY("pet_saddle_frame.x", "pet_saddle_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.3)
                        .setVisible("func.String_Contains(func.Container_Get_Item('pet_saddle_slot'), 'minecraft:air')"))
                .addComponent(new SlotComp("pet_saddle_item", "pet_saddle_slot")
                        .setXY("pet_saddle_frame.x+3*(w/960)", "pet_saddle_frame.y+3*(w/960)")
                        .setScale("1.5*(w/960)")
                        .setTip("宠物鞍"))
                .addComponent(new TextureComp("pet_equip1_frame", "ui/pack/slot_bg.png")
                        .setXY("pet_saddle_frame.x+pet_saddle_frame.width+4*(w/960)", "pet_saddle_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_equip1_icon", "ui/pack/pet/equip.png")
                        .setXY("pet_equip1_frame.x", "pet_equip1_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.3)
                        .setVisible("func.String_Contains(func.Container_Get_Item('pet_equip1_slot'), 'minecraft:air')"))
                .addComponent(new SlotComp("pet_equip1_item", "pet_equip1_slot")
                        .setXY("pet_equip1_frame.x+3*(w/960)", "pet_equip1_frame.y+3*(w/960)")
                        .setScale("1.5*(w/960)")
                        .setTip("宠物装备"))
                .addComponent(new TextureComp("pet_equip2_frame", "ui/pack/slot_bg.png")
                        .setXY("pet_saddle_frame.x", "pet_saddle_frame.y+pet_saddle_frame.height+4*(w/960)")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_equip2_icon", "ui/pack/pet/equip.png")
                        .setXY("pet_equip2_frame.x", "pet_equip2_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.3)
                        .setVisible("func.String_Contains(func.Container_Get_Item('pet_equip2_slot'), 'minecraft:air')"))
                .addComponent(new SlotComp("pet_equip2_item", "pet_equip2_slot")
                        .setXY("pet_equip2_frame.x+3*(w/960)", "pet_equip2_frame.y+3*(w/960)")
                        .setScale("1.5*(w/960)")
                        .setTip("宠物装备"))
                .addComponent(new TextureComp("pet_equip3_frame", "ui/pack/slot_bg.png")
                        .setXY("pet_equip2_frame.x+pet_saddle_frame.height+4*(w/960)", "pet_equip2_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.7))
                .addComponent(new TextureComp("pet_equip3_icon", "ui/pack/pet/equip.png")
                        .setXY("pet_equip3_frame.x", "pet_equip3_frame.y")
                        .setWidth("30*(w/960)")
                        .setHeight("30*(w/960)")
                        .setAlpha(0.3)
                        .setVisible("func.String_Contains(func.Container_Get_Item('pet_equip3_slot'), 'minecraft:air')"))
                .addComponent(new SlotComp("pet_equip3_item", "pet_equip3_slot")
                        .setXY("pet_equip3_frame.x+3*(w/960)", "pet_equip3_frame.y+3*(w/960)")
                        .setScale("1.5*(w/960)")
                        .setTip("宠物装备"))
                .addComponent(new TextureComp("pack_split")
                        .setTexture("255,255,255,30")
                        .setXY("(w-pack_split.width)/2", "(h-pack_split.height)/2")
                        .setCompSize("4*(w/960)", "280*(w/960)"));
        // In this class yaml is assigned only here, once per instance. It therefore matches the
        // chain above as it stood at construction, and components added to ui later are not in it
        // unless build runs again.
        yaml = ui.build(null);
    }
}
