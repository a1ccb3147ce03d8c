/*
 * Builds the fashion-clothing screen as a BaseInventory whose whole layout is assembled once,
 * during construction, through the inherited ui builder and then turned into the inherited yaml
 * value. The layout puts the viewing player's model over a backdrop and arranges nine item slots
 * around it, each bound to a container whose name ends in _skin and paired with a background
 * texture and a caption. Every size and offset is multiplied by w/960, so the design is drawn for
 * a 960-wide screen and stretches in proportion to the real width.
 */
package net.belrator.eternal.justinventory.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;
import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.EntityViewComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.SlotComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import java.util.Arrays;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * Each construction rebuilds the full component chain and writes a fresh yaml value, so two
 * instances hold separate but identical layouts.
 */
public class ModelClothesScreen extends BaseInventory {

    /**
     * Resolved once, when the class is initialized, and then shared by every instance rather than
     * fetched per screen.
     */
    private static final JustInventory plugin = JustInventory.getInstance();

    /**
     * Identifier handed to the superclass; being public and static, other code can name this
     * screen without building an instance and running the layout.
     */
    public static final String screenID = "player_modelClothes";

    /**
     * Order matters here: the superclass is set up with the identifier first, and only then does
     * init add components, so the inherited ui builder is touched only after the superclass
     * constructor has finished.
     */
    public ModelClothesScreen() {
        // The same identifier string is used for every instance, so all copies of this screen
        // share one id.
        super(screenID);
        // Runs the layout build and the final yaml conversion inside the constructor, so a
        // finished instance already carries its generated yaml.
        init();
    }

    /**
     * Components refer to one another by id inside their position expressions, so renaming an id
     * means updating every expression that names it. Each of the nine slots follows one pattern: a
     * texture, a caption that is visible only while the slot's container item string contains
     * minecraft:air, and a slot whose Enter action turns the caption gold with &6 and whose Leave
     * action turns it back to gray with &8. The caption's own Enter action also sets &6.
     */
    private void init() {
        // Imports four packs, lets the E key close the screen, registers Open and Close with no
        // script, and adds an Open script that moves category_select to the x of
        // modelClothes_category, which is not declared in this chain. Scaling example at w=1920,
        // factor 2: the category bar is 160 tall with its divider at y=160, player_bg is 600 by
        // 600 at body.x+170, and the model's anchor sits 300 right of and 470 below player_bg's
        // top-left corner. The suit texture is 176 by 240, centered on that anchor and starting 8
        // below it.
        ui
                .addImports(Arrays.asList("pack/comp_category", "pack/comp_balance", "pack/comp_attribute", "pack/comp_inventory"))
                .setPressEKeyClose()
                // 初始化打开时
                .addFunctions(FunctionType.Open)
                // 关闭时
                .addFunctions(FunctionType.Close)
                // 默认选择分页
                .addFunctions(FunctionType.Open, "func.Component_Set('category_select', 'x', 'modelClothes_category.x');")
                // 主背景
                .addComponent(new TextureComp("body", "ui/pack/background.png")
                        .setXY("0", "0")
                        .setWidth("w")
                        .setHeight("h")
                )
                // 标签栏底色
                .addComponent(new TextureComp("category_bg", "0,0,0,200")
                        .setXY("0", "0")
                        .setWidth("w")
                        .setHeight("80*(w/960)")
                )
                // 标签栏底部分割色
                .addComponent(new TextureComp("category_split", "255,255,255,30")
                        .setXY("0", "80*(w/960)")
                        .setWidth("w")
                        .setHeight("1")
                )
                // 主背景的半透明背景
                .addComponent(new TextureComp("shade_bg", "ui/pack/shade_background.png")
                        .setXY("0", "0")
                        .setWidth("body.width")
                        .setHeight("body.height")
                        .setAlpha(0.3)
                )
                // 玩家模型底图
                .addComponent(new TextureComp("player_bg", "ui/pack/player_background.png")
                        .setXY("body.x+85*(w/960)", "body.y+(body.height-player_bg.height)/2")
                        .setWidth("300*(w/960)")
                        .setHeight("300*(w/960)")
                        .setAlpha(0.7)
                )
                // 玩家模型
                .addComponent(new EntityViewComp("player_model", "owner")
                        .setXY("player_bg.x+(player_bg.width/2)", "player_bg.y+235*(w/960)")
                        .setScale("3*(w/960)")
                )
                // 时装底图
                .addComponent(new TextureComp("suit", "ui/pack/skin/bg_1.png")
                        .setXY("player_model.x - suit.width/2", "player_model.y + 4*(w/960)")
                        .setWidth("88*(w/960)")
                        .setHeight("120*(w/960)")
                )
                // 时装栏位字
                .addComponent(new LabelComp("suit_text", "&8套装")
                        .setXY("suit.x+(suit.width-suit_text.width)/2", "suit.y+(suit.height-suit_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('suit_skin'), 'minecraft:air')")
                        .setScale("2*(w/960)")
                        .addAction(ActionType.Enter, "suit_text.texts = '&6套装';")
                )
                // 时装栏位
                .addComponent(new SlotComp("suit_item", "suit_skin")
                        .setDrawBackground(false)
                        .setXY("suit.x + 24*(w/960)", "suit.y + 40*(w/960)")
                        .setScale("2.5*(w/960)")
                        .addAction(ActionType.Enter, "suit_text.texts = '&6套装';")
                        .addAction(ActionType.Leave, "suit_text.texts = '&8套装';")
                )

                // 主手底图
                .addComponent(new TextureComp("mainhand", "ui/pack/skin/bg_2.png")
                        .setXY("suit.x - mainhand.width", "suit.y + 40*(w/960)")
                        .setWidth("55*(w/960)")
                        .setHeight("72*(w/960)")
                )
                // 主手字
                .addComponent(new LabelComp("mainhand_text", "&8主武器")
                        .setXY("mainhand.x+(mainhand.width-mainhand_text.width)/2", "mainhand.y+(mainhand.height-mainhand_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('mainhand_skin'), 'minecraft:air')")
                        .setScale("w/960")
                        .addAction(ActionType.Enter, "mainhand_text.texts = '&6主武器';")
                )
                // 主手物品栏位
                .addComponent(new SlotComp("mainhand_item", "mainhand_skin")
                        .setDrawBackground(false)
                        .setXY("mainhand.x + 14.7*(w/960)", "mainhand.y + 23.2*(w/960)")
                        .setScale("1.6*(w/960)")
                        .addAction(ActionType.Enter, "mainhand_text.texts = '&6主武器';")
                        .addAction(ActionType.Leave, "mainhand_text.texts = '&8主武器';")
                )

                // 副手底图
                .addComponent(new TextureComp("offhand", "ui/pack/skin/bg_2.png")
                        .setXY("suit.x + suit.width", "suit.y + 40*(w/960)")
                        .setWidth("55*(w/960)")
                        .setHeight("72*(w/960)")
                )
                // 副手字
                .addComponent(new LabelComp("offhand_text", "&8副武器")
                        .setXY("offhand.x+(offhand.width-offhand_text.width)/2", "offhand.y+(offhand.height-offhand_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('offhand_skin'), 'minecraft:air')")
                        .setScale("w/960")
                        .addAction(ActionType.Enter, "offhand_text.texts = '&6副武器';")
                )
                // 副手物品栏位
                .addComponent(new SlotComp("offhand_item", "offhand_skin")
                        .setDrawBackground(false)
                        .setXY("offhand.x + 14.7*(w/960)", "offhand.y + 23.2*(w/960)")
                        .setScale("1.6*(w/960)")
                        .addAction(ActionType.Enter, "offhand_text.texts = '&6副武器';")
                        .addAction(ActionType.Leave, "offhand_text.texts = '&8副武器';")
                )
                // 头饰底图
                .addComponent(new TextureComp("handwear", "ui/pack/skin/bg_2.png")
                        .setXY("mainhand.x - 22*(w/960)", "mainhand.y + 38*(w/960)")
                        .setWidth("46*(w/960)")
                        .setHeight("60*(w/960)")
                )
                // 头饰字
                .addComponent(new LabelComp("handwear_text", "&8头饰")
                        .setXY("handwear.x+(handwear.width-handwear_text.width)/2", "handwear.y+(handwear.height-handwear_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('handwear_skin'), 'minecraft:air')")
                        .setScale("0.9*(w/960)")
                        .addAction(ActionType.Enter, "handwear_text.texts = '&6头饰';")
                )
                // 头饰物品栏位
                .addComponent(new SlotComp("handwear_item", "handwear_skin")
                        .setDrawBackground(false)
                        .setXY("handwear.x + 11.8*(w/960)", "handwear.y + 18.8*(w/960)")
                        .setScale("1.4*(w/960)")
                        .addAction(ActionType.Enter, "handwear_text.texts = '&6头饰';")
                        .addAction(ActionType.Leave, "handwear_text.texts = '&8头饰';")
                )
                // 上衣底图
                .addComponent(new TextureComp("clothes", "ui/pack/skin/bg_2.png")
                        .setXY("mainhand.x + 33*(w/960)", "mainhand.y + 38*(w/960)")
                        .setWidth("46*(w/960)")
                        .setHeight("60*(w/960)")
                )
                // 上衣字
                .addComponent(new LabelComp("clothes_text", "&8上衣")
                        .setXY("clothes.x+(clothes.width-clothes_text.width)/2", "clothes.y+(clothes.height-clothes_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('clothes_skin'), 'minecraft:air')")
                        .setScale("0.9*(w/960)")
                        .addAction(ActionType.Enter, "clothes_text.texts = '&6上衣';")
                )
                // 上衣物品栏位
                .addComponent(new SlotComp("clothes_item", "clothes_skin")
                        .setDrawBackground(false)
                        .setXY("clothes.x + 11.8*(w/960)", "clothes.y + 18.8*(w/960)")
                        .setScale("1.4*(w/960)")
                        .addAction(ActionType.Enter, "clothes_text.texts = '&6上衣';")
                        .addAction(ActionType.Leave, "clothes_text.texts = '&8上衣';")
                )
                // 裤子底图
                .addComponent(new TextureComp("pants", "ui/pack/skin/bg_2.png")
                        .setXY("offhand.x - 22*(w/960)", "offhand.y + 38*(w/960)")
                        .setWidth("46*(w/960)")
                        .setHeight("60*(w/960)")
                )
                // 裤子字
                .addComponent(new LabelComp("pants_text", "&8裤子")
                        .setXY("pants.x+(pants.width-pants_text.width)/2", "pants.y+(pants.height-pants_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('pants_skin'), 'minecraft:air')")
                        .setScale("0.9*(w/960)")
                        .addAction(ActionType.Enter, "pants_text.texts = '&6裤子';")
                )
                // 裤子物品栏位
                .addComponent(new SlotComp("pants_item", "pants_skin")
                        .setDrawBackground(false)
                        .setXY("pants.x + 11.8*(w/960)", "pants.y + 18.8*(w/960)")
                        .setScale("1.4*(w/960)")
                        .addAction(ActionType.Enter, "pants_text.texts = '&6裤子';")
                        .addAction(ActionType.Leave, "pants_text.texts = '&8裤子';")
                )
                // 鞋子底图
                .addComponent(new TextureComp("shoes", "ui/pack/skin/bg_2.png")
                        .setXY("offhand.x + 33*(w/960)", "offhand.y + 38*(w/960)")
                        .setWidth("46*(w/960)")
                        .setHeight("60*(w/960)")
                )
                // 鞋子字
                .addComponent(new LabelComp("shoes_text", "&8鞋子")
                        .setXY("shoes.x+(shoes.width-shoes_text.width)/2", "shoes.y+(shoes.height-shoes_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('shoes_skin'), 'minecraft:air')")
                        .setScale("0.9*(w/960)")
                        .addAction(ActionType.Enter, "shoes_text.texts = '&6鞋子';")
                )
                // 鞋子物品栏位
                .addComponent(new SlotComp("shoes_item", "shoes_skin")
                        .setDrawBackground(false)
                        .setXY("shoes.x + 11.8*(w/960)", "shoes.y + 18.8*(w/960)")
                        .setScale("1.4*(w/960)")
                        .addAction(ActionType.Enter, "shoes_text.texts = '&6鞋子';")
                        .addAction(ActionType.Leave, "shoes_text.texts = '&8鞋子';")
                )
                // 左翼底图
                .addComponent(new TextureComp("wings_1", "ui/pack/skin/bg_2.png")
                        .setXY("suit.x - 32*(w/960)", "suit.y - 10*(w/960)")
                        .setWidth("55*(w/960)")
                        .setHeight("72*(w/960)")
                )
                // 左翼字
                .addComponent(new LabelComp("wings_1_text", "&8翅膀")
                        .setXY("wings_1.x+(offhand.width-wings_1_text.width)/2", "wings_1.y+(offhand.height-wings_1_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('wings_1_skin'), 'minecraft:air')")
                        .setScale("w/960")
                        .addAction(ActionType.Enter, "wings_1_text.texts = '&6翅膀';")
                )
                // 左翼物品栏位
                .addComponent(new SlotComp("wings_1_item", "wings_1_skin")
                        .setDrawBackground(false)
                        .setXY("wings_1.x + 14.7*(w/960)", "wings_1.y + 23.2*(w/960)")
                        .setScale("1.6*(w/960)")
                        .addAction(ActionType.Enter, "wings_1_text.texts = '&6翅膀';")
                        .addAction(ActionType.Leave, "wings_1_text.texts = '&8翅膀';")
                )
                // 右翼底图
                .addComponent(new TextureComp("wings_2", "ui/pack/skin/bg_2.png")
                        .setXY("suit.x + suit.width - 23*(w/960)", "suit.y - 10*(w/960)")
                        .setWidth("55*(w/960)")
                        .setHeight("72*(w/960)")
                )
                // 右翼字
                .addComponent(new LabelComp("wings_2_text", "&8翅膀")
                        .setXY("wings_2.x+(offhand.width-wings_2_text.width)/2", "wings_2.y+(offhand.height-wings_2_text.height)/2 + 1")
                        .setVisible("func.String_Contains(func.Container_Get_Item('wings_2_skin'), 'minecraft:air')")
                        .setScale("w/960")
                        .addAction(ActionType.Enter, "wings_2_text.texts = '&6翅膀';")
                )
                // 右翼物品栏位
                .addComponent(new SlotComp("wings_2_item", "wings_2_skin")
                        .setDrawBackground(false)
                        .setXY("wings_2.x + 14.7*(w/960)", "wings_2.y + 23.2*(w/960)")
                        .setScale("1.6*(w/960)")
                        .addAction(ActionType.Enter, "wings_2_text.texts = '&6翅膀';")
                        .addAction(ActionType.Leave, "wings_2_text.texts = '&8翅膀';")
                )

                .addComponent(new TextureComp("split", "255,255,255,30")
                        .setXY("(w-split.width)/2", "(h-split.height)/2")
                        .setWidth("4*(w/960)")
                        .setHeight("280*(w/960)")
                );

        // Converts everything added so far into yaml; it has to stay after the last addComponent,
        // because components chained after this call would not appear in the result. Layout
        // relations built above hold at any width: mainhand sits flush left of suit and offhand
        // flush right, both 40 design units down, and the four smaller slots hang 38 units below
        // those two. The wing captions center on offhand's width and height, which match the
        // wings' own 55 by 72 design size, so they come out centered only while those sizes stay
        // equal.
        yaml = this.ui.build(null);
    }
}
