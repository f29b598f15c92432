/*
 * Converts density-independent pixels to whole screen pixels for the current display.
 */
package com.dtk.lib_base.screen;

import android.content.Context;

/**
 * 功能描述：屏幕密度换算
 */
public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds halves up: 5dp at density 1.5 is 7.5 + 0.5 = 8.0,
        // which becomes 8.
        return (int) (dp * density + 0.5f);
    }
}
