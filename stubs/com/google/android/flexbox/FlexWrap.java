package com.google.android.flexbox;

/**
 * Stand-in for Flexbox's FlexWrap: whether items break onto new lines.
 */
public @interface FlexWrap {
    /**
     * Items that do not fit the line start a new line.
     */
    int WRAP = 1;
}
