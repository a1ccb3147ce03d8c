/*
 * Static holder for the message prefix and four client script strings. init has to run after the
 * file manager exists, because it pulls the YAML from it. It then resolves Prefix through
 * MegumiUtil.onReplace and builds the scripts. The open script clears three content variables and
 * sets the fade timings. Each send script comes from one template filled with compA, compB or
 * compC, so all three run the same steps on separate variables.
 */
package net.belrator.eternal.justinventory.file.sub;

import com.taylorswiftcn.justwei.util.MegumiUtil;
import com.taylorswiftcn.megumi.uifactory.generate.function.Statements;

import java.util.List;

import net.belrator.eternal.justinventory.JustInventory;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

    private static YamlConfiguration config;

    public static String Prefix;
    public static String actionOpenFunc;
    public static String actionSendAFunc;
    public static String actionSendBFunc;
    public static String actionSendCFunc;

    /**
     * Every %s% stands for a component key. The script deletes the old component and creates a
     * texture component showing var.content_key. It raises alpha from 0 to 1 over fadeIn, holds
     * for duration, lowers alpha over fadeOut, and then deletes the component.
     */
    private final static String common = """
            func.Component_Delete(var.%s%);
            temp.msgComp = func.Component_Create('texture', 'msg_%s%');
            func.Component_Set(temp.msgComp, 'text', var.content_%s%);
            var.%s% = temp.msgComp;
            func.Component_Set(temp.msgComp, 'type', 'texture');
            func.Component_Set(temp.msgComp, 'texture', 'hud/empty.png');
            func.Component_Set(temp.msgComp, 'alpha', '0');
            func.Component_Add(temp.msgComp);
            var.%s%Time = func.Time_Current;
            func.Component_Set(temp.msgComp, 'alpha', '(func.Time_Current - var.%s%Time) / var.fadeIn');
            func.Delay(var.fadeIn);
            func.Component_Set(temp.msgComp, 'alpha', '1');
            func.Delay(var.duration);
            var.%s%Time = func.Time_Current;
            func.Component_Set(temp.msgComp, 'alpha', '1 - (func.Time_Current - var.%s%Time) / var.fadeOut');
            func.Delay(var.fadeOut);
            func.Component_Set(temp.msgComp, 'alpha', '0');
            func.Component_Delete(temp.msgComp.name);
            """;

    public static void init() {
        config = JustInventory.getInstance().getFileManager().getConfig();

        Prefix = getString("Prefix");
        actionOpenFunc = new Statements().add("var.content_compA = '';")
                .add("var.content_compB = '';")
                .add("var.content_compC = '';")
                .add("var.fadeIn = 500;")
                .add("var.fadeOut = 1500;")
                .add("var.duration = 500;")
                .build();
        // String.replace substitutes every occurrence, so "var.%s%Time" becomes "var.compATime"
        // and "'msg_%s%'" becomes "'msg_compA'".
        actionSendAFunc = common.replace("%s%", "compA");
        actionSendBFunc = common.replace("%s%", "compB");
        actionSendCFunc = common.replace("%s%", "compC");
    }

    private static String getString(String path) {
        return MegumiUtil.onReplace(config.getString(path));
    }

    private static List<String> getStringList(String path) {
        return MegumiUtil.onReplace(config.getStringList(path));
    }

}
