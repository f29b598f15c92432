/*
 * Looks up this app's own package in PackageManager to report its version number.
 */
package com.dtk.lib_base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能描述：应用版本
 */
public class AppUtil {

    /**
     * 当前安装包的 versionCode；取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only, which already carries versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
