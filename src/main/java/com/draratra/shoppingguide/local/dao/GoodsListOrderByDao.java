package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the sort options of the goods list.
 */
public interface GoodsListOrderByDao {
    /**
     * 插入商品分类列表 排序 单条数据数据
     */
    void insert( Goods_List_Order_By orderBy);

    /**
     * 插入所有 商品分类列表 排序 数据
     */
    void insertAll( List<Goods_List_Order_By> orderByList);

    /**
     * 查询 商品分类列表 排序   某一条数据
     */
    ArrayList<Goods_List_Order_By> queryWhere( String where,  String whereValue);

    /**
     * 更新 数据
     */
    void update( ContentValues contentValues,  String whereCause);

    /**
     * 获取全部数据数量
     */
    int count();

    /**
     * 获取搜索 条件的数量
     */
    int countWhere( String where);
}
