/*
 * Names three value modes, and lets a mode be looked up by name in any letter case or listed by
 * its constant names in declaration order.
 */
package net.belrator.eternal.cargo.value;

import java.util.ArrayList;
import java.util.List;

public enum ValueType {

    STORAGE, IN_MEMORY, TEMP;

    /**
     * 根据名称匹配数据模式（忽略大小写）
     *
     * @param name 要匹配的名称
     * @return 匹配的数据模式，未找到时为 null
     */
    public static ValueType match(String name) {
        for (ValueType value : values()) {
            // equalsIgnoreCase is false for a null name, so null input yields null.
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    public static List<String> getKeys() {
        // A fresh list each call, e.g. [STORAGE, IN_MEMORY, TEMP].
        List<String> keys = new ArrayList<>();
        for (ValueType value : values()) {
            keys.add(value.name());
        }
        return keys;
    }
}
