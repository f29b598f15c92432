/*
 * Declares storage for two kinds of search data. History records support insert, update through
 * ContentValues, total and filtered counts, and reads sorted by an order-by string, optionally
 * with a where clause. Hot and new search records can only be inserted as a list and read with a
 * where string.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Goods_Search_History;
import com.draratra.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public interface GoodsSearchDao {
    /********  搜索历史   ************/
    // 插入搜索历史
    void insertHistory( Goods_Search_History history);

    // 查询搜索历史
    ArrayList<Goods_Search_History> queryHistory( String order_by_str);

    // 查询搜索历史 (条件查询)
    ArrayList<Goods_Search_History> queryHistoryWhere( String where,  String orderBy);

    // 统计搜索历史数据
    int countHistory( String sqlWhere);

    // 更新搜索历史
    void update( ContentValues contentValues,  String whereCause);

    // 获取全部搜索历史数据量
    int count();

    /********  热搜新搜   ************/
    //  插入热搜新搜
    void insertHotNew( List<Goods_Search_Hot_New> hot_new_list);

    //  查询热搜新搜
    ArrayList<Goods_Search_Hot_New> queryHotNew( String where);
}
