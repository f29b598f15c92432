package com.draratra.shoppingguide.local.prefs;

import android.content.Context;

import com.draratra.shoppingguide.GuideApplication;

/**
 * Keeps the state of the update reminder.
 */
public class UpdatePreferences {
    private static final String PREFS_NAME = "UpdatePreferences";

    private static final String KEY_REMIND_TIME = "remind_time";

    /**
     * Stores the time of the update the user chose to ignore.
     */
    public static void setRemindTime(long remindTime) {
        // commit writes synchronously, so the ignored time is stored even if the app exits right
        // after.
        GuideApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_REMIND_TIME, remindTime)
                .commit();
    }
}
