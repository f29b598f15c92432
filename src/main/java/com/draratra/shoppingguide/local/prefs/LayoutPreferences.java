/*
 * Keeps two integer layout settings in the private SharedPreferences file named by PREFS_NAME,
 * reached through the GuideApplication instance. Each getter returns a fixed default while its key
 * is unset.
 */
package com.draratra.shoppingguide.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.draratra.shoppingguide.GuideApplication;

public class LayoutPreferences {
    private static final String PREFS_NAME = "ViewThemesHelper";

    private static final String KEY_LAYOUT_MANAGER_MODEL = "layout_manager_model";
    private static final String KEY_LAYOUT_HOME_PICK_TITLE = "layout_home_pick_title";

    /**
     * Removes every key in this preferences file, so afterwards getLayoutManagerModel returns
     * 50002 and getLayoutHomePickTitle returns 0.
     */
    public static void clearAll() {
        SharedPreferences.Editor edit = GuideApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.clear();
        // commit writes the change to disk before returning, blocking the calling thread while it
        // does.
        edit.commit();
    }

    public static void setLayoutManagerModel(int layoutManagerModel) {
        SharedPreferences.Editor edit = GuideApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(KEY_LAYOUT_MANAGER_MODEL, layoutManagerModel);
        edit.commit();
    }

    public static int getLayoutManagerModel() {
        // Falls back to 50002 when no value has been stored or after clearAll.
        return GuideApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_LAYOUT_MANAGER_MODEL, 50002);
    }

    public static int getLayoutHomePickTitle() {
        // Falls back to 0 when no value has been stored or after clearAll.
        return GuideApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_LAYOUT_HOME_PICK_TITLE, 0);
    }

    public static void setLayoutHomePickTitle(int layoutStyle) {
        SharedPreferences.Editor edit = GuideApplication.getInstance().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(KEY_LAYOUT_HOME_PICK_TITLE, layoutStyle);
        edit.commit();
    }
}
