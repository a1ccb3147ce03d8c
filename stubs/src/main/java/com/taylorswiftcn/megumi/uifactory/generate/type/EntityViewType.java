// Stand-in for the GUI YAML builder: which entity a view shows.
package com.taylorswiftcn.megumi.uifactory.generate.type;

public enum EntityViewType {
    Owner("owner");

    private final String value;

    EntityViewType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
