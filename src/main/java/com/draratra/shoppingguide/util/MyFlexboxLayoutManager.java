package com.draratra.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The app's flexbox layout manager for tag lists; callers set direction, wrap and alignment.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        // Adds no behaviour; all layout comes from FlexboxLayoutManager.
        super(context);
    }
}
