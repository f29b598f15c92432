/*
 * Jump settings as received from the server: an int type choosing the kind of jump, a value
 * string, a title and three sub-column strings, all exposed through getters and setters. Its
 * fields line up with IntentDataBean's type, url, title and sub-column fields, though no copying
 * between the two is done here.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：接口下发的跳转配置
 */
public class JumpBean {
    /**
     * 0 when the field is absent, since int fields default to zero.
     */
    private int jump_type;
    private String jump_value;
    private String jump_title;
    /**
     * The three sub-column values are separate strings, each null until set.
     */
    private String jump_sub_column;
    private String jump_sub_column1;
    private String jump_sub_column2;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getJump_title() {
        return jump_title;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public String getJump_sub_column() {
        return jump_sub_column;
    }

    public void setJump_sub_column(String jump_sub_column) {
        this.jump_sub_column = jump_sub_column;
    }

    public String getJump_sub_column1() {
        return jump_sub_column1;
    }

    public void setJump_sub_column1(String jump_sub_column1) {
        this.jump_sub_column1 = jump_sub_column1;
    }

    public String getJump_sub_column2() {
        return jump_sub_column2;
    }

    public void setJump_sub_column2(String jump_sub_column2) {
        this.jump_sub_column2 = jump_sub_column2;
    }
}
