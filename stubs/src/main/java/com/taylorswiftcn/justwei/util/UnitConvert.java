// Stand-in for the maker's command and config library: amounts written in Chinese number units.
package com.taylorswiftcn.justwei.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public enum UnitConvert {
    TenThousand(10000, "万");

    private final double size;
    private final String name;

    UnitConvert(double size, String name) {
        this.size = size;
        this.name = name;
    }

    /**
     * Below one unit the amount is written as it is; from one unit on, in that unit with up to two
     * decimals: 123456 gives "12.35万", 5000 gives "5000".
     */
    public static String formatCN(UnitConvert unit, double value) {
        if (Math.abs(value) < unit.size) return plain(value);
        return plain(value / unit.size) + unit.name;
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
