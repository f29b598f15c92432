/*
 * Declares storage for App_Config records: insert one record, query with a where string and a key,
 * update selected columns through ContentValues, and count all or matching rows.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

public interface AppConfigDao {
    // 插入单个 配置数据
    void insert( App_Config app_config);

    // 查询指定条件下的 配置数据
    ArrayList<App_Config> queryWhere( String where,  String key);

    // 更新 配置数据
    void update( ContentValues contentValues,  String whereCause);

    // 统计全部配置数据数量
    int count();

    // 统计当前条件 配置数量
    int countWhere( String where);
}
