/*
 * Builds a screen layout showing three balances (money, coins and points), each as an icon, a
 * number background and a label filled from PlaceholderAPI. The constructor passes the screen id
 * to BaseInventory, and init adds the components to the inherited ui builder before storing the
 * built result in yaml.
 */
package net.belrator.eternal.justinventory.ui.comp;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import net.belrator.eternal.justinventory.ui.BaseInventory;

public class BalanceComp extends BaseInventory {

    /**
     * Screen identifier handed to the BaseInventory constructor; it is public and static, so it
     * can be read without an instance.
     */
    public static final String screenID = "pack/comp_balance";

    public BalanceComp() {
        // Must be first; init then uses the inherited ui field.
        super(screenID);
        init();
    }

    private void init() {
        // Each icon, background and label triple is placed 140 scaled units right of the previous
        // icon, starting 42 units right of w/2. Labels are right-aligned inside their background:
        // x = bg.x+bg.width-label.width-5. At w=960, a 40-wide label in the 94-wide background
        // therefore starts 49 units in, and its right edge stays 5 units from the background's
        // edge whatever the number's length.
        ui
                .addComponent(new TextureComp("money_icon")
                        .setTexture("ui/pack/icon/money.png")
                        .setXY("w/2+42*(w/960)", "body.y+42*(w/960)")
                        .setCompSize("32*(w/960)", "32*(w/960)")
                )
                .addComponent(new TextureComp("money_bg")
                        .setTexture("ui/pack/number_background.png")
                        .setXY("money_icon.x+34*(w/960)", "money_icon.y+6*(w/960)")
                        .setCompSize("94*(w/960)", "20*(w/960)")
                )
                .addComponent(new LabelComp("money_info", "func.PlaceholderAPI_Get('player_balance_money')")
                        .setXY("money_bg.x+money_bg.width-money_info.width-5*(w/960)", "money_bg.y+3*(w/960)")
                        .setHeight("20*(w/960)")
                        .setScale("1.5*(w/960)")
                )
                .addComponent(new TextureComp("coins_icon")
                        .setTexture("ui/pack/icon/coins.png")
                        .setXY("money_icon.x+140*(w/960)", "money_icon.y")
                        .setCompSize("32*(w/960)", "32*(w/960)")
                )
                .addComponent(new TextureComp("coins_bg")
                        .setTexture("ui/pack/number_background.png")
                        .setXY("coins_icon.x+34*(w/960)", "coins_icon.y+6*(w/960)")
                        .setCompSize("94*(w/960)", "20*(w/960)")
                )
                .addComponent(new LabelComp("coins_info", "func.PlaceholderAPI_Get('player_balance_coins')")
                        .setXY("coins_bg.x+coins_bg.width-coins_info.width-5*(w/960)", "coins_bg.y+3*(w/960)")
                        .setHeight("20*(w/960)")
                        .setScale("1.5*(w/960)")
                )
                .addComponent(new TextureComp("points_icon")
                        .setTexture("ui/pack/icon/points.png")
                        .setXY("coins_icon.x+140*(w/960)", "coins_icon.y")
                        .setCompSize("32*(w/960)", "32*(w/960)")
                )
                .addComponent(new TextureComp("points_bg")
                        .setTexture("ui/pack/number_background.png")
                        .setXY("points_icon.x+34*(w/960)", "points_icon.y+6*(w/960)")
                        .setCompSize("94*(w/960)", "20*(w/960)")
                )
                .addComponent(new LabelComp("points_info", "func.PlaceholderAPI_Get('player_balance_points')")
                        .setXY("points_bg.x+points_bg.width-points_info.width-5*(w/960)", "points_bg.y+3*(w/960)")
                        .setHeight("20*(w/960)")
                        .setScale("1.5*(w/960)")
                )
        ;

        // Builds only after all nine components are added and keeps the result in the inherited
        // yaml field.
        this.yaml = ui.build(null);
    }
}
