// Stand-in for the GUI YAML builder: a list of script statements joined into one script.
package com.taylorswiftcn.megumi.uifactory.generate.function;

import java.util.ArrayList;
import java.util.List;

public class Statements {

    private final List<String> lines = new ArrayList<>();

    public Statements add(String statement) {
        lines.add(statement);
        return this;
    }

    public String build() {
        return String.join("\n", lines);
    }
}
