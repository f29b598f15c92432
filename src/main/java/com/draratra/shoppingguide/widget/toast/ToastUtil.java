package com.draratra.shoppingguide.widget.toast;

import android.widget.Toast;

import com.draratra.shoppingguide.GuideApplication;

/**
 * Shows short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String message) {
        // Uses the application context, so it can be called without an activity.
        Toast.makeText(GuideApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
