package com.draratra.shoppingguide.model.db;

/**
 * A stored record named by its DAO interface; nothing reads its fields yet.
 */
public class Today_Navigation {
}
