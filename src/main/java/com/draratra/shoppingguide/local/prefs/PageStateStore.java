/*
 * Writes the current page id under one key in its own SharedPreferences file; commit writes
 * synchronously, so the call returns only after the value is saved.
 */
package com.draratra.shoppingguide.local.prefs;

import android.content.Context;

import com.draratra.shoppingguide.GuideApplication;

/**
 * Keeps the id of the page currently shown; "-1" means no page.
 */
public class PageStateStore {
    private static final String PREFS_NAME = "PageStateStore";

    private static final String KEY_CURRENT_PAGE = "current_page";

    public static void saveCurrentPage(String pageId) {
        // A null pageId removes the key, as SharedPreferences treats a null string.
        GuideApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CURRENT_PAGE, pageId)
                .commit();
    }
}
