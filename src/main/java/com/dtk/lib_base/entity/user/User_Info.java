/*
 * Holds the saved user as one row of the user_info table. findUserInfo reads the newest row
 * through UserInfoDbHelper and copies each column into the fields by name. The field set mirrors
 * the columns UserInfoBiz.saveUserInfo writes and UserInfoDbHelper.onCreate defines, so a new
 * column needs matching code in all three places.
 */
package com.dtk.lib_base.entity.user;

import android.content.Context;
import android.database.Cursor;

/**
 * 功能描述：已登录用户的信息（数据库中一行）
 */
public class User_Info {

    /**
     * findUserInfo fills these fields directly rather than through the setters.
     */
    private String u_id;
    private String u_phone;
    private int u_gender;
    private String u_nickname;
    private String u_pic;
    private int tb_auth;
    private int alipay_bind;
    private String alipay_account;
    private String alipay_name;
    private String invoke_token;

    /**
     * 读取保存的用户；没有时为 null
     */
    public static User_Info findUserInfo(Context context) {
        // Sorting by _id descending with limit "1" returns just the latest inserted row; with rows
        // _id 3 and 5, the user from row 5 comes back.
        Cursor cursor = UserInfoDbHelper.getInstance(context).getReadableDatabase()
                .query(UserInfoDbHelper.TABLE, null, null, null, null, null, "_id DESC", "1");
        try {
            // Empty table: returns null, which callers treat as no saved user.
            if (!cursor.moveToFirst()) {
                return null;
            }
            User_Info info = new User_Info();
            // getColumnIndexOrThrow throws if a column is missing rather than returning -1, so a
            // schema mismatch fails loudly here.
            info.u_id = cursor.getString(cursor.getColumnIndexOrThrow("u_id"));
            info.u_phone = cursor.getString(cursor.getColumnIndexOrThrow("u_phone"));
            info.u_gender = cursor.getInt(cursor.getColumnIndexOrThrow("u_gender"));
            info.u_nickname = cursor.getString(cursor.getColumnIndexOrThrow("u_nickname"));
            info.u_pic = cursor.getString(cursor.getColumnIndexOrThrow("u_pic"));
            info.tb_auth = cursor.getInt(cursor.getColumnIndexOrThrow("tb_auth"));
            info.alipay_bind = cursor.getInt(cursor.getColumnIndexOrThrow("alipay_bind"));
            info.alipay_account = cursor.getString(cursor.getColumnIndexOrThrow("alipay_account"));
            info.alipay_name = cursor.getString(cursor.getColumnIndexOrThrow("alipay_name"));
            info.invoke_token = cursor.getString(cursor.getColumnIndexOrThrow("invoke_token"));
            return info;
        } finally {
            // The finally block closes the cursor on every path, including the null return and any
            // exception from the reads.
            cursor.close();
        }
    }
    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public int getU_gender() {
        return u_gender;
    }

    public void setU_gender(int u_gender) {
        this.u_gender = u_gender;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_pic() {
        return u_pic;
    }

    public void setU_pic(String u_pic) {
        this.u_pic = u_pic;
    }

    public int getTb_auth() {
        return tb_auth;
    }

    public void setTb_auth(int tb_auth) {
        this.tb_auth = tb_auth;
    }

    public int getAlipay_bind() {
        return alipay_bind;
    }

    public void setAlipay_bind(int alipay_bind) {
        this.alipay_bind = alipay_bind;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getInvoke_token() {
        return invoke_token;
    }

    public void setInvoke_token(String invoke_token) {
        this.invoke_token = invoke_token;
    }
}
