/*
 * Declares storage operations for Ad_Popularize_Data records: single and bulk inserts, a query
 * that takes a where string and a key, partial updates through ContentValues with a where clause,
 * and total or filtered counts.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.List;

public interface AdPopularizeDao {
    // 插入单个广告数据
    void insert( Ad_Popularize_Data ad_p_data);

    // 插入全部广告数据
    void insertAll( List<Ad_Popularize_Data> ad_p_data_list);

    // 条件查询广告数据
    ArrayList<Ad_Popularize_Data> queryWhere( String where,  String key);

    // 更新广告数据
    void update( ContentValues contentValues,  String whereCause);

    // 统计全部广告数据
    int count();

    // 统计当前条件广告数据
    int countWhere( String where);
}
