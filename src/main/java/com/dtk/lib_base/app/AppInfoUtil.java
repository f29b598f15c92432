/*
 * Reads the app's display name from the package manager, using the label this application declares
 * in its manifest.
 */
package com.dtk.lib_base.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 功能描述：应用信息
 */
public class AppInfoUtil {

    /**
     * 应用名称（清单中的 label）
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
