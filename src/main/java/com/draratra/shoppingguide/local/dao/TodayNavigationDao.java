/*
 * Declares storage for Today_Navigation records: bulk insert, a query by where string and key, and
 * a count.
 */
package com.draratra.shoppingguide.local.dao;

import com.draratra.shoppingguide.model.db.Today_Navigation;

import java.util.ArrayList;
import java.util.List;

public interface TodayNavigationDao {
    // 首页快速导航数据
    void insertAll( List<Today_Navigation> navigations);

    ArrayList<Today_Navigation> queryWhere( String where,  String key);

    int count();
}
