/*
 * Builds a strip of four category tabs for a UI screen and stores the generated layout. The
 * constructor passes a fixed screen id to the superclass and then runs init. init chains component
 * definitions onto the inherited ui builder and saves ui.build(null) into the inherited yaml
 * field. Every position and size is an expression string scaled by w/960, so 83*(w/960) is 83 at w
 * = 960 and 166 at w = 1920. Two shared overlays, category_select and category_hover, are moved
 * from tab to tab by statements attached to each tab's mouse actions.
 */
package net.belrator.eternal.justinventory.ui.comp;

import com.taylorswiftcn.megumi.uifactory.generate.function.Statements;
import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * Declares no instance fields; all of its output ends up in the inherited ui and yaml fields.
 */
public class CategoryComp extends BaseInventory {
    /**
     * Id handed to the superclass constructor; being public and static, it can be read without
     * creating an instance.
     */
    public static final String screenID = "pack/comp_category";

    /**
     * init runs only after super(screenID) returns, so it works on whatever ui the superclass left
     * in place, and the yaml it writes is ready as soon as construction ends.
     */
    public CategoryComp() {
        super(screenID);
        init();
    }

    /**
     * The two overlays are added before the tabs, but their x expressions name pack_category by
     * id, so placement follows names, not the order of the calls.
     */
    private void init() {
        // Each tab is placed 20 units right of the previous one and copies pack_category's 83 by
        // 38 size, so at w = 960 the tabs start at body.x+42, +145, +248 and +351. On Left_Click a
        // tab plays a sound and sets category_select.x to its own x. On Enter it moves
        // category_hover there and shows it, and on Leave it hides it again. Both overlays are 49
        // tall and sit at category_split.y minus category_select.height, so their bottom edges
        // meet category_split.y. Left_Release is registered with no statements.
        ui
                .addComponent(new TextureComp("category_select").setTexture("ui/pack/icon/category/select.png")
                        .setXY("pack_category.x", "category_split.y-category_select.height")
                        .setCompSize("83*(w/960)", "49*(w/960)")
                )
                .addComponent(new TextureComp("category_hover").setTexture("ui/pack/icon/category/select.png")
                        .setXY("category_select.x", "category_split.y-category_select.height")
                        .setCompSize("83*(w/960)", "49*(w/960)").setAlpha(0.4).setVisible(false)
                )

                .addComponent(new TextureComp("pack_category").setTexture("ui/pack/icon/category/pack.png")
                        .setXY("body.x+42*(w/960)", "body.y+42*(w/960)").setCompSize("83*(w/960)", "38*(w/960)")
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Click,
                                new Statements().add("func.Sound_Play();")
                                        .add("category_select.x = pack_category.x;")
                                        .build())
                        .addAction(ActionType.Enter,
                                new Statements().add("category_hover.x = pack_category.x;")
                                        .add("category_hover.visible = true;")
                                        .build()
                        ).addAction(ActionType.Leave,
                                "category_hover.visible = false;"
                        )
                )
                .addComponent(new TextureComp("modelclothes_category").setTexture("ui/pack/icon/category/skin.png")
                        .setXY("pack_category.x+pack_category.width+20*(w/960)", "pack_category.y")
                        .setCompSize("pack_category.width", "pack_category.height")
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Click,
                                new Statements().add("func.Sound_Play();")
                                        .add("category_select.x = modelclothes_category.x;")
                                        .build())
                        .addAction(ActionType.Enter,
                                new Statements().add("category_hover.x = modelclothes_category.x;")
                                        .add("category_hover.visible = true;")
                                        .build()
                        ).addAction(ActionType.Leave,
                                "category_hover.visible = false;"
                        )
                )
                .addComponent(new TextureComp("warehouse_category").setTexture("ui/pack/icon/category/warehouse.png")
                        .setXY("modelclothes_category.x+modelclothes_category.width+20*(w/960)", "pack_category.y")
                        .setCompSize("pack_category.width", "pack_category.height")
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Click,
                                new Statements().add("func.Sound_Play();")
                                        .add("category_select.x = warehouse_category.x;")
                                        .build())
                        .addAction(ActionType.Enter,
                                new Statements().add("category_hover.x = warehouse_category.x;")
                                        .add("category_hover.visible = true;")
                                        .build()
                        ).addAction(ActionType.Leave,
                                "category_hover.visible = false;"
                        )
                )
                .addComponent(new TextureComp("pet_category").setTexture("ui/pack/icon/category/pet.png")
                        .setXY("warehouse_category.x+warehouse_category.width+20*(w/960)", "pack_category.y")
                        .setCompSize("pack_category.width", "pack_category.height")
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Click,
                                new Statements().add("func.Sound_Play();")
                                        .add("category_select.x = pet_category.x;")
                                        .build())
                        .addAction(ActionType.Enter,
                                new Statements().add("category_hover.x = pet_category.x;")
                                        .add("category_hover.visible = true;")
                                        .build()
                        ).addAction(ActionType.Leave,
                                "category_hover.visible = false;"
                        )
                );

        // Runs after the last addComponent, so the layout stored in yaml covers the whole chain
        // above.
        yaml = ui.build(null);
    }
}
