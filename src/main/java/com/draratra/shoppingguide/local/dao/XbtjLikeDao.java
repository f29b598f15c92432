/*
 * Declares storage for Xbtj_Like records: insert, delete by record, partial update through
 * ContentValues, a filtered count, and a query by where string and key.
 */
package com.draratra.shoppingguide.local.dao;

import android.content.ContentValues;

import com.draratra.shoppingguide.model.db.Xbtj_Like;

import java.util.ArrayList;

public interface XbtjLikeDao {

    void insert( Xbtj_Like xbtj_like);

    void update( ContentValues contentValues,  String whereCause);

    int countWhere( String where);

    ArrayList<Xbtj_Like> queryWhere( String where,  String key);

    void delete( Xbtj_Like xbtj_like);
}
