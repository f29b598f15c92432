/*
 * Reads and writes app_config rows through the process-wide GuideDatabaseHelper. insert maps a
 * bean's about and mode to columns, queryWhere turns each row back into an App_Config, and update
 * and the counts pass their where text straight to SQLite. The constructor gets the helper from
 * GuideApplication's instance, so the DAO can only be built after Application.onCreate has run.
 */
package com.draratra.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.draratra.shoppingguide.GuideApplication;
import com.draratra.shoppingguide.local.dao.AppConfigDao;
import com.draratra.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

/**
 * AppConfigDao on the app_config table. A where text is the selection, a key text the order.
 */
public class AppConfigDaoImpl implements AppConfigDao {

    private final GuideDatabaseHelper helper;

    public AppConfigDaoImpl() {
        helper = GuideDatabaseHelper.getInstance(GuideApplication.getInstance());
    }

    @Override
    public void insert(App_Config app_config) {
        // id is left out so AUTOINCREMENT assigns it; the bean's own id is ignored here.
        ContentValues values = new ContentValues();
        values.put("about", app_config.getAbout());
        values.put("mode", app_config.getMode());
        helper.getWritableDatabase().insert(GuideDatabaseHelper.TABLE_APP_CONFIG, null, values);
    }

    @Override
    public ArrayList<App_Config> queryWhere(String where, String key) {
        ArrayList<App_Config> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // try-with-resources closes the cursor even if a column lookup throws. Selection args are
        // null, so any values must be written into where itself. A null where reads every row, and
        // a null key leaves the order to SQLite.
        try (Cursor cursor = db.query(GuideDatabaseHelper.TABLE_APP_CONFIG, null, where, null,
                null, null, key)) {
            while (cursor.moveToNext()) {
                App_Config config = new App_Config();
                config.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                config.setAbout(cursor.getString(cursor.getColumnIndexOrThrow("about")));
                config.setMode(cursor.getInt(cursor.getColumnIndexOrThrow("mode")));
                list.add(config);
            }
        }
        return list;
    }

    @Override
    public void update(ContentValues contentValues, String whereCause) {
        // whereCause is the clause without the WHERE keyword; null updates every row.
        helper.getWritableDatabase().update(GuideDatabaseHelper.TABLE_APP_CONFIG, contentValues,
                whereCause, null);
    }

    @Override
    public int count() {
        // queryNumEntries returns a long; the cast keeps the int range.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(),
                GuideDatabaseHelper.TABLE_APP_CONFIG);
    }

    @Override
    public int countWhere(String where) {
        // where has no WHERE keyword, e.g. "mode = 1"; null or empty counts every row.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(),
                GuideDatabaseHelper.TABLE_APP_CONFIG, where);
    }
}
