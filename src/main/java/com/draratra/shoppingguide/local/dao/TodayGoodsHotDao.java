/*
 * Declares storage for Today_Goods_Hot records: bulk insert, a query by where string and key, and
 * a count.
 */
package com.draratra.shoppingguide.local.dao;

import com.draratra.shoppingguide.model.db.Today_Goods_Hot;

import java.util.ArrayList;
import java.util.List;

public interface TodayGoodsHotDao {
    // 首页热卖专辑
    void insertAll( List<Today_Goods_Hot> hotGoods);

    ArrayList<Today_Goods_Hot> queryWhere( String where,  String key);

    int count();
}
