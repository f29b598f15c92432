package com.google.android.flexbox;

/**
 * Stand-in for Flexbox's JustifyContent: where items sit along a line.
 */
public @interface JustifyContent {
    /**
     * Items are packed at the start of each line.
     */
    int FLEX_START = 0;
}
