/*
 * Declares storage for Today_Classify records: single and bulk insert, partial update through
 * ContentValues with a where clause, total and filtered counts, and a query by where string and
 * key.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

public interface TodayClassifyDao {
    // 首页分类菜单数据
    void insert( Today_Classify classify);

    void insertAll( List<Today_Classify> classifies);

    // 更新部分分类菜单
    void update( ContentValues initialValues,  String whereCause);

    // 统计数据库全部数据量
    int count();

    // 统计数据库 当前条件 数据量
    int countWhere( String where);

    // 条件查询 首页分类菜单
    ArrayList<Today_Classify> queryWhere( String where,  String key);
}
