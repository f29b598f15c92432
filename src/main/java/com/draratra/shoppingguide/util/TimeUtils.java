package com.draratra.shoppingguide.util;

/**
 * Time helpers.
 */
public class TimeUtils {

    /**
     * The current time in milliseconds.
     */
    public static long getCurrentTime() {
        // Wall-clock time, so it jumps when the device clock is changed.
        return System.currentTimeMillis();
    }
}
