/*
 * Reads app settings from the private SharedPreferences file named by PREFS_NAME; only the
 * commission display switch is read here.
 */
package com.dtk.lib_base.config;

import android.content.Context;

/**
 * 功能描述：应用配置（SharedPreferences）
 */
public class ConfigUtil {

    private static final String PREFS_NAME = "dtk_config";
    private static final String KEY_YONGJIN_SWITCH = "yongjin_switch";

    /**
     * 佣金显示开关：1 开，0 关；未配置时为开
     */
    public static int getYongjinSwitch(Context context) {
        // Default 1 means the switch reads as on until some code writes this key.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_YONGJIN_SWITCH, 1);
    }
}
