// Stand-in for the GUI YAML builder: a component keeps what its setters are given, in order.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component;

import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;
import com.taylorswiftcn.megumi.uifactory.generate.type.ActionType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BasicComponent<T extends BasicComponent<T>> {

    private final String id;
    private final String type;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, String> actions = new LinkedHashMap<>();

    protected BasicComponent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    protected T set(String key, Object value) {
        properties.put(key, value);
        return (T) this;
    }

    public T setX(String x) {
        return set("x", x);
    }

    public T setY(String y) {
        return set("y", y);
    }

    public T setXY(String x, String y) {
        return setX(x).setY(y);
    }

    public T setWidth(String width) {
        return set("width", width);
    }

    public T setHeight(String height) {
        return set("height", height);
    }

    public T setCompSize(String width, String height) {
        return setWidth(width).setHeight(height);
    }

    public T setAlpha(double alpha) {
        return set("alpha", alpha);
    }

    public T setScale(String scale) {
        return set("scale", scale);
    }

    public T setScale(double scale) {
        return set("scale", scale);
    }

    public T setVisible(String visible) {
        return set("visible", visible);
    }

    public T setVisible(boolean visible) {
        return set("visible", visible);
    }

    public T setTip(String tip) {
        return set("tip", tip);
    }

    public T setTip(List<String> tip) {
        return set("tip", tip);
    }

    public T setCenterRotateZ(double angle) {
        return set("centerRotateZ", angle);
    }

    public T setExtend(String extend) {
        return set("extend", extend);
    }

    /**
     * Adds a script to the action; scripts of the same action run in the order added.
     */
    @SuppressWarnings("unchecked")
    public T addAction(ActionType type, String script) {
        actions.merge(type.getKey(), script, (a, b) -> a + "\n" + b);
        return (T) this;
    }

    public T addAction(ActionType type, SubmitParams params) {
        return addAction(type, params.build());
    }

    /**
     * Makes the client report the action to the server, which fires the matching component event.
     */
    public T addAction(ActionType type) {
        return addAction(type, SubmitParams.SEND + "('action', '" + type.getKey() + "');");
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<String, String> getActions() {
        return actions;
    }
}
