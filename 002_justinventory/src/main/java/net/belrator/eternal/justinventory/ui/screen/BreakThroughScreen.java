/*
 * Defines a breakthrough screen with two parallel tracks, stage and realm, plus a ten-point
 * progress chart and a three-row tip area, and pushes timed tip text into that area. Construction
 * passes the static screen id to the base inventory. init then chains every import, function and
 * component onto the inherited ui builder and stores the built result in the inherited yaml field.
 * Most shown values are PlaceholderAPI lookups written as screen expressions, so the displayed
 * numbers come from those lookups rather than from fields of this class. sendActionTip reuses the
 * same screen id to send three script packets, three server ticks apart, that fill the tip rows
 * and run the sendMsgA, sendMsgB and sendMsgC functions that init bound to strings from
 * ConfigFile.
 */
package net.belrator.eternal.justinventory.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.function.Statements;
import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;
import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.LabelComp;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.file.sub.ConfigFile;
import net.belrator.eternal.justinventory.ui.BaseInventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * All layout is declared once per instance, inside the constructor, and nothing else here changes
 * ui or yaml afterwards. The ConfigFile function strings are read when init runs, so each instance
 * holds whatever values those fields had at that moment. The stage and realm tracks are built as
 * mirror images: realm_stone_icon is placed 160 scaled pixels right of stage_stone_icon, and every
 * other realm component is positioned relative to it with the same offsets its stage counterpart
 * uses. Moving the stage icon therefore moves both tracks.
 */
public class BreakThroughScreen extends BaseInventory {

    /**
     * Read once, when the class is first initialised. It is used only as the owning plugin for the
     * two delayed tasks in sendActionTip, because Bukkit's scheduler needs an owning plugin for
     * every task it runs.
     */
    private static final JustInventory plugin = JustInventory.getInstance();
    /**
     * Public so the constructor and sendActionTip share one id. The base class receives it, and
     * each run-function packet names it as the target screen. The packets call sendMsgA, sendMsgB
     * and sendMsgC by name, and those functions are bound by init on the screen built with this
     * id. Renaming it therefore changes both sides together.
     */
    public static final String screenID = "player_breakThough";

    /**
     * super must run first, as Java requires. init then immediately calls methods on the inherited
     * ui builder, so the base constructor has to leave ui non-null and ready to configure. Calling
     * init here means every instance carries a fully built yaml as soon as it is constructed, with
     * no separate build step for callers.
     */
    public BreakThroughScreen() {
        super(screenID);
        init();
    }

    /**
     * Expects at least three entries, and only the first three are used, one per tip row: A at the
     * top of action_tip, B 10 scaled pixels lower, C 20 lower. The rows appear in order because
     * the packets go out after 0, 3 and 6 server ticks, about 0, 0.15 and 0.3 seconds at 20 ticks
     * per second. Entries 1 and 2 are read inside the delayed lambdas, so changes to the list
     * before a task fires show up. A two-entry list sends rows A and B, and then the third task
     * throws IndexOutOfBoundsException.
     */
    public static void sendActionTip(Player player, List<String> message) {
        // Each packet does two things in order. It assigns the text to the screen variable
        // content_compX as a single-quoted literal, then calls func.Function_Async_Execute with
        // the matching sendMsgX name, so the variable is already set when that function is
        // triggered. The trailing false is passed unchanged in all three packets. This first
        // packet is sent at once on the calling thread, while the other two are sent from the main
        // server thread when their tasks fire.
        PacketSender.sendRunFunction(player, screenID, new Statements().add("var.content_compA = '" + message.get(0) + "';")
                .add("func.Function_Async_Execute('sendMsgA');")
                .build(), false);
        // msgB
        Bukkit.getScheduler().runTaskLater(plugin, () -> PacketSender.sendRunFunction(player, screenID, new Statements().add("var.content_compB = '" + message.get(1) + "';")
                .add("func.Function_Async_Execute('sendMsgB');")
                .build(), false), 3L);
        // msgC
        Bukkit.getScheduler().runTaskLater(plugin, () -> PacketSender.sendRunFunction(player, screenID, new Statements().add("var.content_compC = '" + message.get(2) + "';")
                .add("func.Function_Async_Execute('sendMsgC');")
                .build(), false), 6L);
    }

    /**
     * Declares the whole screen as one chain of builder calls on ui. Positions and sizes are
     * strings the screen evaluates, and almost all of them scale by w/960, so the layout is drawn
     * for a 960-wide reference; at w = 1920 the category bar height 80*(w/960) becomes 160. The
     * progress chart compares current_stage as an integer. Overlay n shows when the stage exceeds
     * n-1, and the string from point n to n+1 shows when it exceeds n, so stage 3 shows three
     * overlays and two strings. The fourth and fifth overlays sit over stage5_point and
     * stage4_point, and the eighth and ninth over stage9_point and stage8_point.
     */
    private void init() {
        // Open gets three function entries: a bare one, one that hides break_button and
        // break_able_bg, and ConfigFile.actionOpenFunc. The tip functions are bound under the
        // names sendActionTip calls. back_button shrinks to 0.9 on click and returns to 1 on
        // release. Its x and y subtract width*scale, so it stays centred in its 71 by 22 slot; at
        // w = 960, scale 0.9 gives width 63.9 and an inset of 3.55. The break buttons rest at 1.3
        // and drop to 1.2 with the pressed texture. Each lock shade copies its button's box, inset
        // by one pixel, and shows with a tip while meet_require equals '0'.
        ui.addImports(new ArrayList<>(Arrays.asList("pack/comp_balance", "pack/comp_attribute")))
                .setPressEKeyClose()
                .addFunctions(FunctionType.Open)
                .addFunctions(FunctionType.Close)
                .addFunctions(FunctionType.Open, new Statements()
                        .add("func.Component_Set('break_button', 'visible', 'false');")
                        .add("func.Component_Set('break_able_bg', 'visible', 'false');")
                        .build())
                .addFunctions(FunctionType.Open, ConfigFile.actionOpenFunc)
                .addFunctions("sendMsgA", ConfigFile.actionSendAFunc)
                .addFunctions("sendMsgB", ConfigFile.actionSendBFunc)
                .addFunctions("sendMsgC", ConfigFile.actionSendCFunc)

                .addComponent(new TextureComp("body", "ui/pack/background.png").setXY("0", "0").setWidth("w").setHeight("h"))
                .addComponent(new TextureComp("category_bg", "0,0,0,200").setXY("0", "0").setWidth("w").setHeight("80*(w/960)"))
                .addComponent(new TextureComp("category_split", "255,255,255,30").setXY("0", "80*(w/960)").setWidth("w").setHeight("1"))
                .addComponent(new TextureComp("shade_bg", "ui/pack/shade_background.png").setXY("0", "0").setWidth("w").setHeight("h").setAlpha(0.2))
                .addComponent(new TextureComp("pack_split", "255,255,255,30").setXY("(w-pack_split.width)/2", "(h-pack_split.height)/2").setWidth("4*(w/960)").setHeight("280*(w/960)"))
                // 返回
                .addComponent(new TextureComp("back_hover", "ui/pack/icon/category/select.png")
                        .setXY("body.x+38*(w/960)", "category_split.y-back_hover.height")
                        .setWidth("83*(w/960)")
                        .setHeight("49*(w/960)")
                        .setAlpha(0.4)
                        .setVisible("false"))
                .addComponent(new TextureComp("back_button", "ui/pack/break/back.png")
                        .setXY("body.x+44*(w/960)+(71*(w/960)-back_button.width*back_button.scale)/2", "body.y+42*(w/960)+(22*(w/960)-back_button.height*back_button.scale)/2")
                        .setWidth("71*(w/960)")
                        .setHeight("22*(w/960)")
                        .addAction(ActionType.Left_Click, new Statements()
                                .add("func.Sound_Play();")
                                .add("back_button.scale = 0.9;")
                                .build())
                        .addAction(ActionType.Left_Release, "back_button.scale = 1;")
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Enter, "back_hover.visible = true;")
                        .addAction(ActionType.Leave, "back_hover.visible = false;"))

                // 一键满级
                .addComponent(new TextureComp("max_level", "255,255,255,100")
                        .setText("func.String_Concat('点击一键满级，当前等级: ', func.String_ToInt(func.Player_Get_Level))")
                        .setXY("stage_stone_icon.x-100*(w/960)", "stage_stone_icon.y")
                        .setCompSize("90*(w/960)", "20*(w/960)")
                        .addAction(ActionType.Left_Release))

                // 阶段
                .addComponent(new TextureComp("stage_stone_icon", "ui/pack/break/stone_stage.png").setXY("attr_bg.x+40*(w/960)", "attr_bg.y+200*(w/960)").setWidth("32*(w/960)").setHeight("32*(w/960)"))
                .addComponent(new TextureComp("stage_stone_bg", "ui/pack/number_background.png").setXY("stage_stone_icon.x+34*(w/960)", "stage_stone_icon.y+5*(w/960)").setWidth("94*(w/960)").setHeight("21*(w/960)"))
                .addComponent(new TextureComp("stage_require_bg", "ui/pack/break/require_background.png").setXY("stage_stone_icon.x", "stage_stone_icon.y+45*(w/960)").setWidth("128*(w/960)").setHeight("60*(w/960)").setAlpha(0.2))
                .addComponent(new TextureComp("stage_require_title", "ui/pack/break/require_title.png").setXY("stage_require_bg.x+(stage_require_bg.width-stage_require_title.width)/2", "stage_require_bg.y+5*(w/960)").setWidth("52*(w/960)").setHeight("13*(w/960)"))
                .addComponent(new LabelComp("stage_require_text1", "").setTexts("func.PlaceholderAPI_Get('justlevel_stage_break_level_require')").setXY("stage_require_bg.x+10*(w/960)", "stage_require_title.y+16*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("stage_require_text2", "").setTexts("func.PlaceholderAPI_Get('justlevel_stage_break_points_require')").setXY("stage_require_text1.x", "stage_require_text1.y+10*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("stage_require_text3", "").setTexts("func.PlaceholderAPI_Get('justlevel_stage_break_price_require')").setXY("stage_require_text1.x", "stage_require_text2.y+10*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("stage_stone_info", "").setTexts("func.PlaceholderAPI_Get('justlevel_stage_points')").setXY("stage_stone_bg.x+stage_stone_bg.width-stage_stone_info.width-5*(w/960)", "stage_stone_bg.y+3*(w/960)").setHeight("20*(w/960)").setScale("1.5*(w/960)"))
                .addComponent(new TextureComp("stage_break_button", "ui/common/button_normal_a.png")
                        .setText("&f&l突破阶段")
                        .setXY("stage_stone_icon.x+(128*(w/960)-stage_break_button.width*stage_break_button.scale)/2", "stage_stone_icon.y+100*(w/960)+(48*(w/960)-stage_break_button.height*stage_break_button.scale)/2")
                        .setWidth("96*(w/960)")
                        .setHeight("36*(w/960)")
                        .setScale(1.3)
                        .addAction(ActionType.Left_Click, new Statements()
                                .add("func.Sound_Play();")
                                .add("stage_break_button.scale = 1.2;")
                                .add("stage_break_button.texture = 'ui/common/button_normal_a_press.png';")
                                .build())
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Release, new Statements()
                                .add("stage_break_button.scale = 1.3;")
                                .add("stage_break_button.texture = 'ui/common/button_normal_a.png';")
                                .build()))
                .addComponent(new TextureComp("stage_button_commontip_shade", "ui/common/lock_shade.png")
                        .setXY("stage_break_button.x+1", "stage_break_button.y+1")
                        .setWidth("stage_break_button.width-2")
                        .setHeight("stage_break_button.height-2")
                        .setScale("stage_break_button.scale")
                        .setAlpha(0.7)
                        .setVisible("func.PlaceholderAPI_Get('justlevel_stage_break_meet_require') == '0'")
                        .setTip("§c§l未满足突破条件"))

                // 境界
                .addComponent(new TextureComp("realm_stone_icon", "ui/pack/break/stone_realm.png").setXY("stage_stone_icon.x+160*(w/960)", "stage_stone_icon.y").setWidth("32*(w/960)").setHeight("32*(w/960)"))
                .addComponent(new TextureComp("realm_stone_bg", "ui/pack/number_background.png").setXY("realm_stone_icon.x+34*(w/960)", "realm_stone_icon.y+5*(w/960)").setWidth("94*(w/960)").setHeight("21*(w/960)"))
                .addComponent(new LabelComp("realm_stone_info", "").setTexts("func.PlaceholderAPI_Get('justlevel_realm_points')").setXY("realm_stone_bg.x+realm_stone_bg.width-realm_stone_info.width-5*(w/960)", "realm_stone_bg.y+3*(w/960)").setHeight("20*(w/960)").setScale("1.5*(w/960)"))
                .addComponent(new TextureComp("realm_require_bg", "ui/pack/break/require_background.png").setXY("realm_stone_icon.x", "realm_stone_icon.y+45*(w/960)").setWidth("128*(w/960)").setHeight("60*(w/960)").setAlpha(0.2))
                .addComponent(new TextureComp("realm_require_title", "ui/pack/break/require_title.png").setXY("realm_require_bg.x+(realm_require_bg.width-realm_require_title.width)/2", "realm_require_bg.y+5*(w/960)").setWidth("52*(w/960)").setHeight("13*(w/960)"))
                .addComponent(new LabelComp("realm_require_text1", "").setTexts("func.PlaceholderAPI_Get('justlevel_realm_break_stage_require')").setXY("realm_require_bg.x+10*(w/960)", "realm_require_title.y+16*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("realm_require_text2", "").setTexts("func.PlaceholderAPI_Get('justlevel_realm_break_points_require')").setXY("realm_require_text1.x", "realm_require_text1.y+10*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("realm_require_text3", "").setTexts("func.PlaceholderAPI_Get('justlevel_realm_break_price_require')").setXY("realm_require_text1.x", "realm_require_text2.y+10*(w/960)").setScale("(w/960)"))
                .addComponent(new TextureComp("realm_break_button", "ui/common/button_normal_a.png")
                        .setText("&f&l突破境界")
                        .setXY("realm_stone_icon.x+(128*(w/960)-realm_break_button.width*realm_break_button.scale)/2", "realm_stone_icon.y+100*(w/960)+(48*(w/960)-realm_break_button.height*realm_break_button.scale)/2")
                        .setWidth("96*(w/960)")
                        .setHeight("36*(w/960)")
                        .setScale(1.3)
                        .addAction(ActionType.Left_Click, new Statements()
                                .add("func.Sound_Play();")
                                .add("realm_break_button.scale = 1.2;")
                                .add("realm_break_button.texture = 'ui/common/button_normal_a_press.png';")
                                .build())
                        .addAction(ActionType.Left_Release)
                        .addAction(ActionType.Left_Release, new Statements()
                                .add("realm_break_button.scale = 1.3;")
                                .add("realm_break_button.texture = 'ui/common/button_normal_a.png';")
                                .build()))
                .addComponent(new TextureComp("realm_button_commontip_shade", "ui/common/lock_shade.png")
                        .setXY("realm_break_button.x+1", "realm_break_button.y+1")
                        .setWidth("realm_break_button.width-2")
                        .setHeight("realm_break_button.height-2")
                        .setScale("realm_break_button.scale")
                        .setAlpha(0.7)
                        .setVisible("func.PlaceholderAPI_Get('justlevel_realm_break_meet_require') == '0'")
                        .setTip("§c§l未满足突破条件"))

                // 突破进度
                .addComponent(new TextureComp("player_bg", "ui/pack/player_background.png").setXY("body.x+85*(w/960)", "body.y+(body.height-player_bg.height)/2").setWidth("300*(w/960)").setHeight("300*(w/960)").setAlpha(0.7))
                .addComponent(new TextureComp("break_bg", "ui/pack/break/break_background.png").setXY("player_bg.x+(player_bg.width-break_bg.width)/2", "player_bg.y-30*(w/960)").setWidth("235*(w/960)").setHeight("375*(w/960)"))
                .addComponent(new TextureComp("player_info_bg", "ui/pack/break/require_background.png").setXY("player_bg.x+player_bg.width", "player_bg.y+40*(w/960)").setWidth("66*(w/960)").setHeight("26*(w/960)").setAlpha(0.1))
                .addComponent(new LabelComp("player_info_stage", "").setTexts("func.String_Concat('&7当前阶段: &f', func.PlaceholderAPI_Get('justlevel_current_stage'), '阶')").setXY("player_info_bg.x+4*(w/960)", "player_info_bg.y+4*(w/960)").setScale("(w/960)"))
                .addComponent(new LabelComp("player_info_realm", "").setTexts("func.String_Concat('&7当前境界: &f', func.PlaceholderAPI_Get('justlevel_current_realm'))").setXY("player_info_stage.x", "player_info_stage.y+10*(w/960)").setScale("(w/960)"))
                .addComponent(new TextureComp("one2two_string", "ui/pack/break/break_string.png").setXY("break_bg.x+122*(w/960)", "break_bg.y+48*(w/960)").setWidth("6*(w/960)").setHeight("46*(w/960)").setCenterRotateZ(18).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 1"))
                .addComponent(new TextureComp("two2three_string", "ui/pack/break/break_string.png").setXY("break_bg.x+84*(w/960)", "break_bg.y+72*(w/960)").setWidth("6*(w/960)").setHeight("71*(w/960)").setCenterRotateZ(66).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 2"))
                .addComponent(new TextureComp("three2four_string", "ui/pack/break/break_string.png").setXY("break_bg.x+134*(w/960)", "break_bg.y+84*(w/960)").setWidth("6*(w/960)").setHeight("55*(w/960)").setCenterRotateZ(-45).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 3"))
                .addComponent(new TextureComp("four2five_string", "ui/pack/break/break_string.png").setXY("break_bg.x+47*(w/960)", "break_bg.y+120*(w/960)").setWidth("6*(w/960)").setHeight("88*(w/960)").setCenterRotateZ(7).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 4"))
                .addComponent(new TextureComp("five2six_string", "ui/pack/break/break_string.png").setXY("break_bg.x+170*(w/960)", "break_bg.y+128*(w/960)").setWidth("6*(w/960)").setHeight("74*(w/960)").setCenterRotateZ(-25).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 5"))
                .addComponent(new TextureComp("six2seven_string", "ui/pack/break/break_string.png").setXY("break_bg.x+100*(w/960)", "break_bg.y+90*(w/960)").setWidth("6*(w/960)").setHeight("148*(w/960)").setCenterRotateZ(13).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 6"))
                .addComponent(new TextureComp("seven2eight_string", "ui/pack/break/break_string.png").setXY("break_bg.x+122*(w/960)", "break_bg.y+92*(w/960)").setWidth("6*(w/960)").setHeight("144*(w/960)").setCenterRotateZ(-4).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 7"))
                .addComponent(new TextureComp("eight2nine_string", "ui/pack/break/break_string.png").setXY("break_bg.x+74*(w/960)", "break_bg.y+236*(w/960)").setWidth("6*(w/960)").setHeight("106*(w/960)").setCenterRotateZ(10).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 8"))
                .addComponent(new TextureComp("nine2ten_string", "ui/pack/break/break_string.png").setXY("break_bg.x+134*(w/960)", "break_bg.y+236*(w/960)").setWidth("6*(w/960)").setHeight("98*(w/960)").setCenterRotateZ(-8).setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 9"))
                .addComponent(new TextureComp("stage1_point", "ui/pack/break/point_break.png").setXY("break_bg.x+120*(w/960)", "break_bg.y+40*(w/960)").setWidth("22*(w/960)").setHeight("22*(w/960)"))
                .addComponent(new TextureComp("stage2_point", "ui/pack/break/point_break.png").setXY("break_bg.x+108*(w/960)", "break_bg.y+82*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage3_point", "ui/pack/break/point_break.png").setXY("break_bg.x+43*(w/960)", "break_bg.y+110*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage4_point", "ui/pack/break/point_break.png").setXY("break_bg.x+34*(w/960)", "break_bg.y+196*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage5_point", "ui/pack/break/point_break.png").setXY("break_bg.x+146*(w/960)", "break_bg.y+119*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage6_point", "ui/pack/break/point_break.png").setXY("break_bg.x+178*(w/960)", "break_bg.y+187*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage7_point", "ui/pack/break/point_break.png").setXY("break_bg.x+75*(w/960)", "break_bg.y+225*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage8_point", "ui/pack/break/point_break.png").setXY("break_bg.x+57*(w/960)", "break_bg.y+331*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage9_point", "ui/pack/break/point_break.png").setXY("break_bg.x+119*(w/960)", "break_bg.y+225*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage10_point", "ui/pack/break/point_break.png").setXY("break_bg.x+133*(w/960)", "break_bg.y+321*(w/960)").setWidth("stage1_point.width").setHeight("stage1_point.height"))
                .addComponent(new TextureComp("stage1_broken", "ui/pack/break/point_broken.png").setXY("stage1_point.x-4*(w/960)", "stage1_point.y-4*(w/960)").setWidth("30*(w/960)").setHeight("30*(w/960)").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 0"))
                .addComponent(new TextureComp("stage2_broken", "ui/pack/break/point_broken.png").setXY("stage2_point.x-4*(w/960)", "stage2_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 1"))
                .addComponent(new TextureComp("stage3_broken", "ui/pack/break/point_broken.png").setXY("stage3_point.x-4*(w/960)", "stage3_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 2"))
                .addComponent(new TextureComp("stage4_broken", "ui/pack/break/point_broken.png").setXY("stage5_point.x-4*(w/960)", "stage5_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 3"))
                .addComponent(new TextureComp("stage5_broken", "ui/pack/break/point_broken.png").setXY("stage4_point.x-4*(w/960)", "stage4_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 4"))
                .addComponent(new TextureComp("stage6_broken", "ui/pack/break/point_broken.png").setXY("stage6_point.x-4*(w/960)", "stage6_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 5"))
                .addComponent(new TextureComp("stage7_broken", "ui/pack/break/point_broken.png").setXY("stage7_point.x-4*(w/960)", "stage7_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 6"))
                .addComponent(new TextureComp("stage8_broken", "ui/pack/break/point_broken.png").setXY("stage9_point.x-4*(w/960)", "stage9_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 7"))
                .addComponent(new TextureComp("stage9_broken", "ui/pack/break/point_broken.png").setXY("stage8_point.x-4*(w/960)", "stage8_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 8"))
                .addComponent(new TextureComp("stage10_broken", "ui/pack/break/point_broken.png").setXY("stage10_point.x-4*(w/960)", "stage10_point.y-4*(w/960)").setWidth("stage1_broken.width").setHeight("stage1_broken.height").setVisible("func.String_ToInt(func.PlaceholderAPI_Get('justlevel_current_stage')) > 9"))

                .addComponent(new TextureComp("action_tip").setTexture("0,0,0,0").setX("(w-action_tip.width)/2").setY("h-120*(w/960)").setCompSize("100*(w/960)", "30*(w/960)"))
                .addComponent(new TextureComp("msg_compA").setTexture("hud/empty.png").setXY("action_tip.x", "action_tip.y").setCompSize("100*(w/960)", "10*(w/960)"))
                .addComponent(new TextureComp("msg_compB").setTexture("hud/empty.png").setXY("action_tip.x", "action_tip.y+10*(w/960)").setCompSize("100*(w/960)", "10*(w/960)"))
                .addComponent(new TextureComp("msg_compC").setTexture("hud/empty.png").setXY("action_tip.x", "action_tip.y+20*(w/960)").setCompSize("100*(w/960)", "10*(w/960)"));

        // build is called only after every import, function and component has been chained on, so
        // the stored yaml reflects the full layout including the tip area: action_tip is a
        // transparent 100 by 30 scaled box centred by (w-action_tip.width)/2, so x = 430 at w =
        // 960. The null argument is passed as is. Nothing in this class calls build again, so yaml
        // is the only built form an instance keeps.
        this.yaml = ui.build(null);
    }

}
