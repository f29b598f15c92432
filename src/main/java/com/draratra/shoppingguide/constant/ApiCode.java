package com.draratra.shoppingguide.constant;

/**
 * Status values of the API's replies.
 */
public class ApiCode {

    /**
     * The status of a reply that succeeded.
     */
    public static final int SUCCESS = 0;
}
