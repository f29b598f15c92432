package com.draratra.shoppingguide.data.prefs;

import android.content.Context;

import com.draratra.shoppingguide.GuideApplication;

/**
 * App-wide settings kept in one SharedPreferences file.
 */
public class AppSettings {
    private static final String PREFS_NAME = "AppSettings";

    private static final String KEY_INTRO_SHOWN = "intro_shown";

    /**
     * Records whether the post-things intro has been shown.
     */
    public static void setIntroShown(boolean shown) {
        // commit writes synchronously on the calling thread, so the flag is stored by the time
        // this returns.
        GuideApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_INTRO_SHOWN, shown)
                .commit();
    }

    /**
     * False until setIntroShown(true) has been called.
     */
    public static boolean isIntroShown() {
        // Reads false when the key was never written.
        return GuideApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_INTRO_SHOWN, false);
    }
}
