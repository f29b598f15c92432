/*
 * Declares storage for Start_Page records: bulk and single insert, partial update through
 * ContentValues with a where clause, total and filtered counts, and a query taking a where string
 * and a key.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Start_Page;

import java.util.ArrayList;
import java.util.List;

public interface StartPageDao {
    // 插入启动页
    void insertAll( List<Start_Page> startPages);

    // 插入单个启动页数据
    void insert( Start_Page startPage);

    // 更新部分启动页数据
    void update( ContentValues initialValues,  String whereCause);

    // 统计数据库全部数据量
    int count();

    // 统计数据库 当前条件 数据量
    int countWhere( String where);

    // 查询当前条件下 启动页数据
    ArrayList<Start_Page> queryWhere( String where,  String key);
}
