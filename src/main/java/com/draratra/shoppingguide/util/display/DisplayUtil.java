package com.draratra.shoppingguide.util.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion from the system display metrics.
 */
public class DisplayUtil {

    /**
     * The dp value in pixels, rounded.
     */
    public static int dpToPx(double dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * The height of the status bar in pixels, or 0 when the system names none.
     */
    public static int getStatusBarHeight() {
        // System resources give the whole display's metrics, not those of a window.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
