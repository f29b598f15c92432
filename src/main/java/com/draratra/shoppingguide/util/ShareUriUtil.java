package com.draratra.shoppingguide.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns saved file paths into the URIs a share intent carries.
 */
public class ShareUriUtil {

    /**
     * One file URI a path, in the order of the paths; the caller's VM policy lets file URIs leave
     * the app.
     */
    public static ArrayList<Uri> toUris(Context context, List<String> paths) {
        // A null list throws; an empty list gives an empty list.
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // Uri.fromFile gives a file scheme URI, not a content URI.
            uris.add(Uri.fromFile(new File(path)));
        }
        return uris;
    }
}
