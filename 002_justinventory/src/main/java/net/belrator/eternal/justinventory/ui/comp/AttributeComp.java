/*
 * Builds a client-side screen layout, as a chain of texture and label components, showing an
 * experience bar with a current/needed text overlay, stage and realm icons, a break button, and
 * two columns of attribute icons with hover tips. The constructor hands the screen id to
 * BaseInventory, then init adds every component to the inherited ui builder and stores the built
 * result in the inherited yaml field. Positions and sizes are expression strings that refer to the
 * screen width w and to other components by id, so the whole layout scales together. Releasing the
 * break button submits the plugin name together with openBreakScreen.
 */
package net.belrator.eternal.justinventory.ui.comp;

import com.taylorswiftcn.megumi.uifactory.generate.function.Statements;
import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;
import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import java.util.Arrays;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.ui.BaseInventory;

/**
 * Each size is written for a 960-wide reference screen and multiplied by w/960, so at w=1920 the
 * 371 by 180 attr_bg becomes 742 by 360. Every other component hangs off attr_bg through id
 * references such as attr_bg.x, so moving it moves the whole panel. Renaming any id means editing
 * every expression that names it. Below the experience bar, the group anchor starts two columns of
 * 10-unit icons, each stacked under the previous one, with the second column 130 units to the
 * right. A 10-unit gap separates the first four icons of the left column from the next four.
 */
public class AttributeComp extends BaseInventory {

    /**
     * Screen identifier passed to the BaseInventory constructor. Being a public static constant,
     * it can be read without building an instance.
     */
    public static final String screenID = "pack/comp_attribute";

    /**
     * Builds the layout eagerly, so the yaml field is already filled when construction returns and
     * no further call is needed.
     */
    public AttributeComp() {
        // Must come first, as Java requires; init reads the inherited ui field only after the
        // BaseInventory constructor has finished.
        super(screenID);
        // Runs once per instance. Since init is private and this is its only call, every
        // AttributeComp carries its finished layout from the start.
        init();
    }

    /**
     * Keeps the break button centred while it animates: its x is
     * break_unable_bg.x+(break_unable_bg.width-break_button.width*break_button.scale)/2. At w=960
     * the 46-wide button in the 50-wide background therefore sits 2 units in at scale 1, and 0.85
     * units in at the hover scale 1.05 (46*1.05=48.3). Entering sets the scale to 1.05, and
     * leaving or releasing resets it to 1. A left click plays a sound and shrinks the button to
     * 0.95, and the release also submits the plugin's name with openBreakScreen. The animated
     * break_able_bg is shown only when func.Player_Get_Level converts to 200, while
     * break_unable_bg follows break_button.visible.
     */
    private void init() {
        // exp_bar shares exp_bg's origin and multiplies the 266-unit width by func.Player_Get_Exp,
        // so a value of 0.5 at w=960 draws 133 units. exp_info uses the texture string 0,0,0,0
        // instead of an image path and covers exp_bg only to carry the current/upgrade text from
        // PlaceholderAPI. current_realm is centred on realm_bg by
        // (realm_bg.width-current_realm.width)/2; its 56-wide image over the 42-wide background
        // gives -7, so it overhangs each side by 7 scaled units. The stage and realm image paths
        // are built by concatenating placeholder values into file names. Each attribute label sits
        // 1 unit right of and 0.5 below its icon, scaled by w/960.
        ui
                .addComponent(new TextureComp("attr_bg", "ui/pack/attr_background.png")
                        .setXY("w/2+58*(w/960)", "body.y+100*(w/960)")
                        .setWidth("371*(w/960)")
                        .setHeight("180*(w/960)")
                )
                .addComponent(new TextureComp("exp_bg", "ui/pack/exp_background.png")
                        .setXY("attr_bg.x+17*(w/960)", "attr_bg.y+36*(w/960)")
                        .setWidth("266*(w/960)")
                        .setHeight("30*(w/960)")
                )
                .addComponent(new TextureComp("exp_bar", "ui/pack/exp_bar.png")
                        .setXY("attr_bg.x+17*(w/960)", "attr_bg.y+36*(w/960)")
                        .setWidth("func.Player_Get_Exp*266*(w/960)")
                        .setHeight("30*(w/960)")
                )
                .addComponent(new TextureComp("exp_info", "0,0,0,0")
                        .setText("func.String_Concat('§f§l', func.PlaceholderAPI_Get('justlevel_current_exp'), '/', func.PlaceholderAPI_Get('justlevel_upgrade_exp'))")
                        .setXY("exp_bg.x", "exp_bg.y")
                        .setWidth("exp_bg.width")
                        .setHeight("exp_bg.height")
                )
                .addComponent(new TextureComp("stage_bg", "ui/pack/icon/stage/stage_background.png")
                        .setXY("attr_bg.x+294*(w/960)", "attr_bg.y+18*(w/960)")
                        .setWidth("62*(w/960)")
                        .setHeight("67*(w/960)")
                        .setAlpha(0.5)
                )
                .addComponent(new TextureComp("current_stage", "func.String_Concat(\"ui/pack/icon/stage/stage_\", func.PlaceholderAPI_Get('justlevel_current_stage'), \".png\")")
                        .setXY("attr_bg.x+295*(w/960)", "attr_bg.y+19*(w/960)")
                        .setWidth("60*(w/960)")
                        .setHeight("65*(w/960)")
                )
                .addComponent(new TextureComp("realm_bg", "ui/pack/icon/realm/realm_background.png")
                        .setXY("stage_bg.x+10*(w/960)", "stage_bg.y+10*(w/960)")
                        .setWidth("42*(w/960)")
                        .setHeight("47*(w/960)")
                )
                .addComponent(new TextureComp("current_realm", "func.String_Concat(\"ui/pack/icon/realm/\", func.PlaceholderAPI_Get('justlevel_current_realm'), \".png\")")
                        .setXY("realm_bg.x+(realm_bg.width-current_realm.width)/2", "realm_bg.y+(realm_bg.height-current_realm.height)/2")
                        .setWidth("56*(w/960)")
                        .setHeight("34*(w/960)")
                )
                .addComponent(new TextureComp("break_unable_bg", "ui/pack/break_unable_background.png")
                        .setXY("stage_bg.x+(stage_bg.width-break_able_bg.width)/2", "attr_bg.y+100*(w/960)")
                        .setWidth("50*(w/960)")
                        .setHeight("50*(w/960)")
                        .setVisible("break_button.visible")
                )
                .addComponent(new TextureComp("break_able_bg", "ui/pack/break_able_background.gif")
                        .setXY("break_unable_bg.x", "break_unable_bg.y")
                        .setWidth("break_unable_bg.width")
                        .setHeight("break_unable_bg.height")
                        .setVisible("func.String_ToInt(func.Player_Get_Level) == 200 || (func.PlaceholderAPI_Get('justlevel_current_stage') == '10' && func.String_ToInt(func.Player_Get_Level) == 200)")
                )
                .addComponent(new TextureComp("break_button", "ui/pack/break_button.png")
                        .setXY("break_unable_bg.x+(break_unable_bg.width-break_button.width*break_button.scale)/2", "break_unable_bg.y+(break_unable_bg.height-break_button.height*break_button.scale)/2")
                        .setWidth("46*(w/960)")
                        .setHeight("28*(w/960)")
                        .addAction(ActionType.Enter, "break_button.scale = 1.05;")
                        .addAction(ActionType.Leave, "break_button.scale = 1;")
                        .addAction(ActionType.Left_Click, new Statements()
                                .add("func.Sound_Play();")
                                .add("break_button.scale = 0.95;")
                                .build()
                        )
                        .addAction(ActionType.Left_Release, "break_button.scale = 1;")
                        .addAction(ActionType.Left_Release, new SubmitParams()
                                .addValue(JustInventory.getInstance().getName())
                                .addValue("openBreakScreen")
                        )
                )
                .addComponent(new TextureComp("group", "0,0,0,0")
                        .setXY("exp_bg.x", "exp_bg.y + exp_bg.height + 10*(w/960)")
                )
                .addComponent(new TextureComp("damage_icon", "symbol/attribute/damage.png")
                        .setXY("group.x", "group.y")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("defence_icon", "symbol/attribute/defence.png")
                        .setXY("damage_icon.x", "damage_icon.y + damage_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("health_icon", "symbol/attribute/health.png")
                        .setXY("defence_icon.x", "defence_icon.y + defence_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("mana_icon", "symbol/attribute/mana.png")
                        .setXY("health_icon.x", "health_icon.y + health_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(
                        new LabelComp("damage_text_attrspecial_tip", "攻击力: %attribute_damage%")
                                .setTip(Arrays.asList(
                                        "§3> 角色攻击力: §a%attribute_role_damage%",
                                        "§3> 境界/阶段加成: §a%attribute_damage_promote%",
                                        "",
                                        "§7* §o角色攻击力已包括耐力加成"
                                ))
                                .setXY("damage_icon.x + damage_icon.width + 1*(w/960)", "damage_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("defence_text_attrspecial_tip", "防御力: %attribute_defence%")
                                .setTip(Arrays.asList(
                                        "§3> 角色防御力: §a%attribute_role_defence%",
                                        "§3> 境界/阶段加成: §a%attribute_defence_promote%",
                                        "",
                                        "§7* §o角色防御力已包括耐力加成"
                                ))
                                .setXY("defence_icon.x + defence_icon.width + 1*(w/960)", "defence_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("health_text_attribute_tip", "生命值: %attribute_health%")
                                .setTip("§7* 提升血量值")
                                .setXY("health_icon.x + health_icon.width + 1*(w/960)", "health_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("mana_text_attribute_tip", "法力值: %attribute_mana%")
                                .setTip("§7* 提升法力值")
                                .setXY("mana_icon.x + mana_icon.width + 1*(w/960)", "mana_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(new TextureComp("energy_icon", "symbol/attribute/energy.png")
                        .setXY("mana_icon.x", "mana_icon.y + mana_icon.height + 10*(w/960)")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("stamina_icon", "symbol/attribute/stamina.png")
                        .setXY("energy_icon.x", "energy_icon.y + energy_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("wisdom_icon", "symbol/attribute/wisdom.png")
                        .setXY("stamina_icon.x", "stamina_icon.y + stamina_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("technique_icon", "symbol/attribute/technique.png")
                        .setXY("wisdom_icon.x", "wisdom_icon.y + wisdom_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(
                        new LabelComp("energy_text_attribute_tip", "气力: %attribute_energy%")
                                .setTip("§7* 每点提升 §a0.5 §7点攻击力")
                                .setXY("energy_icon.x + energy_icon.width + 1*(w/960)", "energy_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("stamina_text_attribute_tip", "耐力: %attribute_stamina%")
                                .setTip("§7* 每点提升 §a0.5 §7点防御力")
                                .setXY("stamina_icon.x + stamina_icon.width + 1*(w/960)", "stamina_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("wisdom_text_attribute_tip", "慧根: %attribute_wisdom%")
                                .setTip("§7* 每点提升 §a0.5 §7点生命值")
                                .setXY("wisdom_icon.x + wisdom_icon.width + 1*(w/960)", "wisdom_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("technique_text_attribute_tip", "技巧: %attribute_technique%")
                                .setTip("§7* 每点提升 §a0.5 §7点法力值")
                                .setXY("technique_icon.x + technique_icon.width + 1*(w/960)", "technique_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )


                .addComponent(new TextureComp("restore_health_icon", "symbol/attribute/restore_health.png")
                        .setXY("group.x + 130*(w/960)", "group.y")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("restore_mana_icon", "symbol/attribute/restore_mana.png")
                        .setXY("restore_health_icon.x", "restore_health_icon.y + restore_health_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("vampire_damage_icon", "symbol/attribute/vampire_damage.png")
                        .setXY("restore_mana_icon.x", "restore_mana_icon.y + restore_mana_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("vampire_versatile_icon", "symbol/attribute/vampire_versatile.png")
                        .setXY("vampire_damage_icon.x", "vampire_damage_icon.y + vampire_damage_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("defence_penetration_icon", "symbol/attribute/defence_penetration.png")
                        .setXY("vampire_versatile_icon.x", "vampire_versatile_icon.y + vampire_versatile_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("damage_immune_icon", "symbol/attribute/damage_immune.png")
                        .setXY("defence_penetration_icon.x", "defence_penetration_icon.y + defence_penetration_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("critical_chance_icon", "symbol/attribute/critical_chance.png")
                        .setXY("damage_immune_icon.x", "damage_immune_icon.y + damage_immune_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("critical_damage_icon", "symbol/attribute/critical_damage.png")
                        .setXY("critical_chance_icon.x", "critical_chance_icon.y + critical_chance_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(new TextureComp("exp_addition_icon", "symbol/attribute/exp_addition.png")
                        .setXY("critical_damage_icon.x", "critical_damage_icon.y + critical_damage_icon.height")
                        .setWidth("10*(w/960)")
                        .setHeight("10*(w/960)"))
                .addComponent(
                        new LabelComp("restore_health_text_attribute_tip", "生命恢复: %attribute_restore_health%")
                                .setTip("§7* 当前生命恢复: §a%attribute_restore_hp%")
                                .setXY("restore_health_icon.x + restore_health_icon.width + 1*(w/960)", "restore_health_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("restore_mana_text_attribute_tip", "法力恢复: %attribute_restore_mana%")
                                .setTip("§7* 当前法力恢复: §a%attribute_restore_mp%")
                                .setXY("restore_mana_icon.x + restore_mana_icon.width + 1*(w/960)", "restore_mana_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("vampire_damage_text_attribute_tip", "生命汲取: %attribute_vampire_damage%")
                                .setTip("§7* 物理伤害吸血")
                                .setXY("vampire_damage_icon.x + vampire_damage_icon.width + 1*(w/960)", "vampire_damage_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("vampire_versatile_text_attribute_tip", "全能吸血: %attribute_vampire_versatile%")
                                .setTip("§7* 物理/技能伤害吸血")
                                .setXY("vampire_versatile_icon.x + vampire_versatile_icon.width + 1*(w/960)", "vampire_versatile_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("defence_penetration_text_attribute_tip", "护甲穿透: %attribute_defence_penetration%")
                                .setTip("§7* 无视对手防御力")
                                .setXY("defence_penetration_icon.x + defence_penetration_icon.width + 1*(w/960)", "defence_penetration_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("damage_immune_text_attribute_tip", "伤害免疫: %attribute_damage_immune%")
                                .setTip("§7* 免疫受到的攻击伤害，最高免疫40%伤害")
                                .setXY("damage_immune_icon.x + damage_immune_icon.width + 1*(w/960)", "damage_immune_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("critical_chance_text_attribute_tip", "暴击几率: %attribute_critical_chance%")
                                .setTip("§7* 每次攻击造成暴击的几率")
                                .setXY("critical_chance_icon.x + critical_chance_icon.width + 1*(w/960)", "critical_chance_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("critical_damage_text_attribute_tip", "暴击伤害: %attribute_critical_damage%")
                                .setTip("§7* 每次攻击暴击后造成的伤害倍率")
                                .setXY("critical_damage_icon.x + critical_damage_icon.width + 1*(w/960)", "critical_damage_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
                .addComponent(
                        new LabelComp("exp_addition_text_attribute_tip", "经验加成: %attribute_exp_addition%")
                                .setTip("§7* 境界等级经验加成")
                                .setXY("exp_addition_icon.x + exp_addition_icon.width + 1*(w/960)", "exp_addition_icon.y + 0.5*(w/960)")
                                .setScale("(w/960)")
                )
        ;

        // Runs after the whole chain, so the built value covers every component added above, and
        // stores it in the inherited yaml field.
        this.yaml = ui.build(null);
    }
}
