/*
 * Puts plain text on the system clipboard through the application's clipboard service, replacing
 * whatever clip was there before.
 */
package com.draratra.shoppingguide.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.draratra.shoppingguide.GuideApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtil {

    public static void copy(String text) {
        // The application instance supplies the service, so callers need no context of their own.
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
