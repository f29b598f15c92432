/*
 * Declares storage for Update_Info_Bean records: insert, a query by where string and key, partial
 * update through ContentValues, total and filtered counts, and a deleteAll operation that takes no
 * filter argument.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

public interface UpdateInfoDao {

    /**
     * 插入更新信息
     */
    void insert( Update_Info_Bean updateInfo);

    /**
     * 查询更新数据
     */
    ArrayList<Update_Info_Bean> queryWhere( String where,  String key);

    /**
     * 更新保存的数据
     */
    void update( ContentValues contentValues,  String whereCause);

    /**
     * 查询全部数量
     */
    int count();

    /**
     * 查询当前 条件数量
     */
    int countWhere( String where);

    /**
     * 删除全部更新数据
     */
    void deleteAll();
}
