/*
 * Declares storage for Today_Banner records: bulk insert, a query by where string and key, and a
 * count.
 */
package com.draratra.shoppingguide.local.dao;

import com.draratra.shoppingguide.model.db.Today_Banner;

import java.util.ArrayList;
import java.util.List;

public interface TodayBannerDao {
    // 首页顶部广告轮播图
    void insertAll( List<Today_Banner> banners);

    ArrayList<Today_Banner> queryWhere( String where,  String key);

    int count();
}
