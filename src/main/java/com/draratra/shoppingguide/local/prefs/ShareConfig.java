package com.draratra.shoppingguide.local.prefs;

import android.content.Context;

import com.draratra.shoppingguide.GuideApplication;

/**
 * Keeps the share switch the personal config sends; 1 means sharing is open.
 */
public class ShareConfig {
    private static final String PREFS_NAME = "ShareConfig";

    private static final String KEY_SHARE_STATUS = "share_status";

    public static void setShareStatus(int shareStatus) {
        // Stored as given. Only 1 means sharing is open; every other value means closed.
        GuideApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_SHARE_STATUS, shareStatus)
                .commit();
    }
}
