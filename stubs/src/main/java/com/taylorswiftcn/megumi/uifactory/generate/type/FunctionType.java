// Stand-in for the GUI YAML builder: the screen functions the client runs on its own.
package com.taylorswiftcn.megumi.uifactory.generate.type;

public enum FunctionType {
    Open("open"),
    Close("close");

    private final String key;

    FunctionType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
