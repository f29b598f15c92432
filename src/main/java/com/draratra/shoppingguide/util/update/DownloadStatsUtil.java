package com.draratra.shoppingguide.util.update;

import com.dtk.lib_base.log.LogUtil;

/**
 * Records download states in the log and keeps the path of the APK that is ready to install.
 */
public class DownloadStatsUtil {

    private static final String TAG = "DownloadStats";

    /**
     * Static, so the path lasts only as long as the process. It is neither saved nor synchronized.
     */
    private static String apkPath;

    /**
     * Records a state a download reported.
     */
    public static void record(int status) {
        // Only the status number and the time reach the log.
        LogUtil.debug(TAG, "download status " + status + " at " + System.currentTimeMillis());
    }

    /**
     * The APK found or downloaded last, or null when there is none.
     */
    public static String getApkPath() {
        return apkPath;
    }

    public static void setApkPath(String path) {
        apkPath = path;
    }
}
