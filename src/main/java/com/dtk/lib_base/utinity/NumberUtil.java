/*
 * Parses numeric strings leniently and trims them for display, allowing for input that is empty or
 * malformed.
 */
package com.dtk.lib_base.utinity;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 功能描述：数字解析与显示
 */
public class NumberUtil {

    /**
     * 解析小数；空串或非数字为 0
     */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" gives 0; "NaN" is accepted by Double.parseDouble and
            // comes back as NaN.
            return 0;
        }
    }

    /**
     * 去掉小数末尾的 0，例如 "19.90" 为 "19.9"，"20.00" 为 "20"；非数字原样返回
     */
    public static String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // toPlainString keeps plain digits after stripping, for example "100.0" strips to 1E+2
            // and prints as "100".
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
