/*
 * Tells whether each of three apps is installed by looking up its fixed package name in
 * PackageManager.
 */
package com.dtk.lib_base.utinity;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能描述：查询第三方应用是否已安装
 */
public class AppInstallUtil {

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Only the exception matters: getPackageInfo throws NameNotFoundException for a package
        // that is not installed, so reaching the next line means it is.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
