/*
 * Declares storage for Today_Goods_News records: bulk insert, a query by where string and key, and
 * a count.
 */
package com.draratra.shoppingguide.local.dao;

import com.draratra.shoppingguide.model.db.Today_Goods_News;

import java.util.ArrayList;
import java.util.List;

public interface TodayGoodsNewsDao {
    // 首页商品数据
    void insertAll( List<Today_Goods_News> goodsNews);

    ArrayList<Today_Goods_News> queryWhere( String where,  String key);

    int count();
}
