// Stand-in for the GUI YAML builder: values a component submits to the server; also the params of a submit event.
package com.taylorswiftcn.megumi.uifactory.generate.function;

import java.util.ArrayList;
import java.util.List;

public class SubmitParams {

    /**
     * The client function that sends a packet to the server.
     */
    public static final String SEND = "func.Server_Send";

    private final List<String> values = new ArrayList<>();

    public SubmitParams addValue(Object value) {
        values.add(String.valueOf(value));
        return this;
    }

    public String getParam(int index) {
        return values.get(index);
    }

    /**
     * The statement that submits the values, each as a quoted string.
     */
    public String build() {
        StringBuilder sb = new StringBuilder(SEND).append("('submit'");
        for (String value : values) {
            sb.append(", '").append(value.replace("'", "\\'")).append('\'');
        }
        return sb.append(");").toString();
    }
}
