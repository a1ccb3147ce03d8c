// Stand-in for the GUI YAML builder: the component actions a script can run on.
package com.taylorswiftcn.megumi.uifactory.generate.type;

public enum ActionType {
    Enter("enter"),
    Leave("leave"),
    Left_Click("click_left"),
    Left_Release("release_left");

    private final String key;

    ActionType(String key) {
        this.key = key;
    }

    /**
     * The action's key in the YAML.
     */
    public String getKey() {
        return key;
    }
}
