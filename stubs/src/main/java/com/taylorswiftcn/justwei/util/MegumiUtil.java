// Stand-in for the maker's command and config library: text helpers.
package com.taylorswiftcn.justwei.util;

import java.util.ArrayList;
import java.util.List;

public class MegumiUtil {

    /**
     * Turns the & colour codes of a text into section-sign codes; null stays null.
     */
    public static String onReplace(String s) {
        return s == null ? null : s.replace('&', '§');
    }

    public static List<String> onReplace(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String s : list) {
            result.add(onReplace(s));
        }
        return result;
    }
}
