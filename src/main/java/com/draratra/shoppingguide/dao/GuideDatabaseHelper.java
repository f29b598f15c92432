/*
 * Owns the SQLite file both DAOs share. getInstance builds one helper lazily on the application
 * context, and the first open of the file runs onCreate, which creates both tables. The column
 * names written here must match the strings AppConfigDaoImpl and UpdateInfoDaoImpl read and write.
 */
package com.draratra.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the app configuration table and the update information table.
 */
public class GuideDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "shopping_guide.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, which currently
     * changes nothing in them.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_APP_CONFIG = "app_config";
    public static final String TABLE_UPDATE_INFO = "update_info";

    private static GuideDatabaseHelper instance;

    private GuideDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One helper for the process, opened on the application context.
     */
    public static synchronized GuideDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from holding an activity alive.
            instance = new GuideDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // mode defaults to 0 when an insert leaves it out, which AppConfigManager also returns
        // when no row exists.
        db.execSQL("CREATE TABLE " + TABLE_APP_CONFIG + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "about TEXT, "
                + "mode INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_UPDATE_INFO + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "latest_version_code INTEGER NOT NULL DEFAULT 0, "
                + "latest_version_name TEXT, "
                + "update_description TEXT, "
                + "is_force INTEGER NOT NULL DEFAULT 0, "
                + "apk_name TEXT, "
                + "apk_download TEXT, "
                + "md5_file TEXT, "
                + "time INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
