/*
 * Turns an item count into a short display string in units of ten thousand.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功能描述：数量显示
 */
public class NumberFormatUtil {

    /**
     * 一万以下原样显示，一万及以上显示为“x.x万”，例如 12345 为“1.2万”，20000 为“2万”
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounding DOWN cuts rather than rounds, so 19999 becomes 1.9万, not 2万; a negative count
        // always takes the branch above.
        BigDecimal wan = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
