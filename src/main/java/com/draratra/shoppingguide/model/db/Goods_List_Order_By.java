package com.draratra.shoppingguide.model.db;

/**
 * A stored record named by its DAO interface; nothing reads its fields yet.
 */
public class Goods_List_Order_By {
}
