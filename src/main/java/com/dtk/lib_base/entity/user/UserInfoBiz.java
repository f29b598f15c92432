/*
 * Writes the logged-in user to the local user_info table through the shared UserInfoDbHelper: one
 * method clears every row, the other inserts a row built from a User_Info. Inserts never replace,
 * so saving without deleting first leaves older rows, and User_Info.findUserInfo then returns the
 * one with the highest _id.
 */
package com.dtk.lib_base.entity.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 功能描述：用户信息的保存与删除
 */
public class UserInfoBiz {

    private final UserInfoDbHelper dbHelper;

    public UserInfoBiz() {
        // Uses the no-Context getInstance, which needs the application object to exist already.
        dbHelper = UserInfoDbHelper.getInstance();
    }

    /**
     * 删除所有用户信息
     */
    public void deleteAllUserInfo() {
        // A null where clause deletes every row in the table.
        dbHelper.getWritableDatabase().delete(UserInfoDbHelper.TABLE, null, null);
    }

    /**
     * 保存用户信息（新增一行）
     */
    public void saveUserInfo(User_Info userInfo) {
        // Keys must match the column names created in UserInfoDbHelper.onCreate; _id is left for
        // SQLite to assign.
        ContentValues values = new ContentValues();
        values.put("u_id", userInfo.getU_id());
        values.put("u_phone", userInfo.getU_phone());
        values.put("u_gender", userInfo.getU_gender());
        values.put("u_nickname", userInfo.getU_nickname());
        values.put("u_pic", userInfo.getU_pic());
        values.put("tb_auth", userInfo.getTb_auth());
        values.put("alipay_bind", userInfo.getAlipay_bind());
        values.put("alipay_account", userInfo.getAlipay_account());
        values.put("alipay_name", userInfo.getAlipay_name());
        values.put("invoke_token", userInfo.getInvoke_token());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // insert reports failure by returning -1 instead of throwing.
        db.insert(UserInfoDbHelper.TABLE, null, values);
    }
}
