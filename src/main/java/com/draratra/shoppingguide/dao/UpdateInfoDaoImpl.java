/*
 * Stores and reads announced versions in update_info through the shared GuideDatabaseHelper.
 * insert copies every field except id, queryWhere rebuilds beans column by column, update and the
 * counts take raw where text, and deleteAll empties the table. The helper comes from
 * GuideApplication, so the application must be created first.
 */
package com.draratra.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.draratra.shoppingguide.GuideApplication;
import com.draratra.shoppingguide.local.dao.UpdateInfoDao;
import com.draratra.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

/**
 * UpdateInfoDao on the update_info table. A where text is the selection, a key text the order.
 */
public class UpdateInfoDaoImpl implements UpdateInfoDao {

    private final GuideDatabaseHelper helper;

    public UpdateInfoDaoImpl() {
        helper = GuideDatabaseHelper.getInstance(GuideApplication.getInstance());
    }

    @Override
    public void insert(Update_Info_Bean updateInfo) {
        // id is not put, so SQLite assigns it; null name, description, download or md5 strings are
        // stored as NULL, since those TEXT columns allow it.
        ContentValues values = new ContentValues();
        values.put("latest_version_code", updateInfo.getLatest_version_code());
        values.put("latest_version_name", updateInfo.getLatest_version_name());
        values.put("update_description", updateInfo.getUpdate_description());
        values.put("is_force", updateInfo.getIs_force());
        values.put("apk_name", updateInfo.getApk_name());
        values.put("apk_download", updateInfo.getApk_download());
        values.put("md5_file", updateInfo.getMd5_file());
        values.put("time", updateInfo.getTime());
        helper.getWritableDatabase().insert(GuideDatabaseHelper.TABLE_UPDATE_INFO, null, values);
    }

    @Override
    public ArrayList<Update_Info_Bean> queryWhere(String where, String key) {
        ArrayList<Update_Info_Bean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Selection args are null, so where must carry its own values; a key such as "time DESC"
        // orders rows newest first, and null leaves the order to SQLite.
        try (Cursor cursor = db.query(GuideDatabaseHelper.TABLE_UPDATE_INFO, null, where, null,
                null, null, key)) {
            while (cursor.moveToNext()) {
                Update_Info_Bean bean = new Update_Info_Bean();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the result.
                bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                bean.setLatest_version_code(cursor.getInt(cursor.getColumnIndexOrThrow("latest_version_code")));
                bean.setLatest_version_name(cursor.getString(cursor.getColumnIndexOrThrow("latest_version_name")));
                bean.setUpdate_description(cursor.getString(cursor.getColumnIndexOrThrow("update_description")));
                bean.setIs_force(cursor.getInt(cursor.getColumnIndexOrThrow("is_force")));
                bean.setApk_name(cursor.getString(cursor.getColumnIndexOrThrow("apk_name")));
                bean.setApk_download(cursor.getString(cursor.getColumnIndexOrThrow("apk_download")));
                bean.setMd5_file(cursor.getString(cursor.getColumnIndexOrThrow("md5_file")));
                // getLong keeps the full seconds value the bean holds in a long.
                bean.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void update(ContentValues contentValues, String whereCause) {
        // whereCause has no WHERE keyword; null updates every row.
        helper.getWritableDatabase().update(GuideDatabaseHelper.TABLE_UPDATE_INFO, contentValues,
                whereCause, null);
    }

    @Override
    public int count() {
        // The long from queryNumEntries is cast to fit the interface's int.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(),
                GuideDatabaseHelper.TABLE_UPDATE_INFO);
    }

    @Override
    public int countWhere(String where) {
        // null or empty where counts every row.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(),
                GuideDatabaseHelper.TABLE_UPDATE_INFO, where);
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row; AUTOINCREMENT keeps later ids above the highest
        // one ever used, so they do not restart at 1.
        helper.getWritableDatabase().delete(GuideDatabaseHelper.TABLE_UPDATE_INFO, null, null);
    }
}
