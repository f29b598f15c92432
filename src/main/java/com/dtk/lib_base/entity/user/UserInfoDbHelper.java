/*
 * Process-wide SQLiteOpenHelper for the user_info table. getInstance lazily builds one helper
 * bound to the application context; onCreate defines the columns that UserInfoBiz writes and
 * User_Info reads, and onUpgrade drops and recreates the table.
 */
package com.dtk.lib_base.entity.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draratra.shoppingguide.GuideApplication;

/**
 * 功能描述：用户信息数据库（表 user_info）
 */
class UserInfoDbHelper extends SQLiteOpenHelper {

    static final String TABLE = "user_info";
    private static final String DB_NAME = "dtk_user_info.db";
    private static final int DB_VERSION = 1;

    /**
     * Single shared helper, created and read only inside the synchronized getInstance.
     */
    private static UserInfoDbHelper instance;

    private UserInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized UserInfoDbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity for its whole
            // life.
            instance = new UserInfoDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 无 Context 的调用方（UserInfoBiz）使用本应用的 Application
     */
    static UserInfoDbHelper getInstance() {
        return getInstance(GuideApplication.getInstance());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names are the contract for UserInfoBiz's ContentValues keys and User_Info's
        // cursor reads; AUTOINCREMENT on _id gives each newer row a larger id.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "u_id TEXT, u_phone TEXT, u_gender INTEGER, u_nickname TEXT, u_pic TEXT, "
                + "tb_auth INTEGER, alipay_bind INTEGER, alipay_account TEXT, alipay_name TEXT, "
                + "invoke_token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION deletes every stored user row before the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
