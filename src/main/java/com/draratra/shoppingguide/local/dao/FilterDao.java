/*
 * Declares storage for three filter tables: price ranges, goods sources and goods properties. Each
 * table has an insert, a partial update through ContentValues plus a where clause, and a total row
 * count. Reads for all three take a goodsListOrderId string. Price ranges are inserted one at a
 * time, while sources and properties are inserted as lists.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Filter_Goods_Property;
import com.draratra.shoppingguide.model.db.Filter_Goods_Source;
import com.draratra.shoppingguide.model.db.Filter_Price_Rang;

import java.util.ArrayList;
import java.util.List;

public interface FilterDao {
/**
     插入价格区间
*/
    void insertPriceRange( Filter_Price_Rang priceRange) ;

    void insertSources( List<Filter_Goods_Source> sources) ;

    ArrayList<Filter_Goods_Source> querySources( String goodsListOrderId) ;

/**
     插入商品属性
*/
    void insertProperties( List<Filter_Goods_Property> properties) ;

    ArrayList<Filter_Goods_Property> queryProperties( String goodsListOrderId) ;

/**
    更新 部分字段
*/
    void updatePriceRanges( ContentValues contentValues,  String whereCause) ;

/**
     更新 部分字段
*/
    void updateSources( ContentValues contentValues,  String whereCause) ;

/**
     更新 部分字段
*/
    void updateProperties( ContentValues contentValues,  String whereCause) ;

/**
     价格区间表 数量统计
*/
    int countPriceRanges();

/**
     商品来源表 数量统计
*/
    int countSources();

/**
     商品属性表 数量统计
*/
    int countProperties();

/**
     查询价格区间
*/
    ArrayList<Filter_Price_Rang> queryPriceRanges( String goodsListOrderId) ;
}
