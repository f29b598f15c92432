/*
 * Event object carrying an int type, set once in the constructor and read back through getType.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：通知主页显示广告弹框的事件（EventBus）
 */
public class HomeAdSuperDialogPoster {

    private int type;

    public HomeAdSuperDialogPoster(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
