// Stand-in for the GUI YAML builder: a screen, written into YAML by build.
package com.taylorswiftcn.megumi.uifactory.generate.ui.screen;

import com.taylorswiftcn.megumi.uifactory.generate.type.FunctionType;
import com.taylorswiftcn.megumi.uifactory.generate.type.MatchType;
import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;
import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class ScreenUI {

    private final String id;
    private MatchType match;
    private boolean pressEKeyClose;
    private final List<String> imports = new ArrayList<>();
    private final Map<String, String> functions = new LinkedHashMap<>();
    private final List<BasicComponent<?>> components = new ArrayList<>();

    public ScreenUI(String id) {
        this.id = id;
    }

    public ScreenUI setMatch(MatchType match) {
        this.match = match;
        return this;
    }

    public ScreenUI addImports(List<String> imports) {
        this.imports.addAll(imports);
        return this;
    }

    public ScreenUI setPressEKeyClose() {
        this.pressEKeyClose = true;
        return this;
    }

    /**
     * Makes the client report the screen's opening or closing to the server, which fires the
     * screen event.
     */
    public ScreenUI addFunctions(FunctionType type) {
        return addFunctions(type.getKey(), SubmitParams.SEND + "('" + type.getKey() + "');");
    }

    public ScreenUI addFunctions(FunctionType type, String script) {
        return addFunctions(type.getKey(), script);
    }

    /**
     * Adds a script to the named function; scripts of the same function run in the order added.
     */
    public ScreenUI addFunctions(String name, String script) {
        functions.merge(name, script, (a, b) -> a + "\n" + b);
        return this;
    }

    public ScreenUI addComponent(BasicComponent<?> component) {
        components.add(component);
        return this;
    }

    /**
     * Writes the screen into the given YAML, or a new one when null: match, imports, functions,
     * then each component under its id with its type, properties and actions, in the order added.
     */
    public YamlConfiguration build(YamlConfiguration yaml) {
        if (yaml == null) yaml = new YamlConfiguration();
        if (match != null) yaml.set("match", match.name());
        if (pressEKeyClose) yaml.set("pressEKeyClose", true);
        if (!imports.isEmpty()) yaml.set("imports", new ArrayList<>(imports));
        for (Map.Entry<String, String> function : functions.entrySet()) {
            yaml.set("functions." + function.getKey(), function.getValue());
        }
        for (BasicComponent<?> component : components) {
            String path = component.getId() + ".";
            yaml.set(path + "type", component.getType());
            for (Map.Entry<String, Object> property : component.getProperties().entrySet()) {
                yaml.set(path + property.getKey(), property.getValue());
            }
            for (Map.Entry<String, String> action : component.getActions().entrySet()) {
                yaml.set(path + "actions." + action.getKey(), action.getValue());
            }
        }
        return yaml;
    }
}
