package com.google.android.flexbox;

/**
 * Stand-in for Flexbox's FlexDirection: the main axis of a flex layout.
 */
public @interface FlexDirection {
    /**
     * Items go left to right along rows.
     */
    int ROW = 0;
}
