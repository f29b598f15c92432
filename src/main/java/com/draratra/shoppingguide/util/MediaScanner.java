package com.draratra.shoppingguide.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a saved file, so gallery apps list it.
 */
public class MediaScanner {

    public static void scanFile(String path, Context context) {
        // The application context keeps the scan's connection from holding the caller.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
