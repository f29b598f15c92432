/*
 * Declares storage for Foot_Goods_Local records: reads for one userId, paged reads that take a
 * limit and an offset, paged reads that also take a where string, lookups by a single key, inserts
 * of one record or a list, partial updates through ContentValues, and total or filtered counts.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

public interface FootGoodsLocalDao {
    /**
     * 根据 userId 查询数据
     */
    ArrayList<Foot_Goods_Local> queryByUser(String userId);

    /**
     * 根据 userId 分页查询数据
     */
    ArrayList<Foot_Goods_Local> queryPage(String userId, int limit, int offset);

    /**
     * 插入本地足迹
     */
    void insert( Foot_Goods_Local foot_goods_local);

    /**
     * 插入全部
     */
    void insertAll( List<Foot_Goods_Local> local_list);

    /**
     * 根据查询条件 查询
     */
    ArrayList<Foot_Goods_Local> queryWhere( String where,  String whereValue);

    /**
     * 根据查询条件 分页查询
     */
    ArrayList<Foot_Goods_Local> queryPageWhere(String userId, String where, int limit,  int offset);

    /**
     * 更新本地足迹
     */
    void update( ContentValues contentValues,  String whereCause);

    /**
     * 统计全部足迹
     */
    int count();

    /**
     * 查找本地是否有 此商品
     */
    ArrayList<Foot_Goods_Local> queryByKey( String key);

    /**
     * 根据查询条件统计数量
     */
    int countWhere( String where);
}
