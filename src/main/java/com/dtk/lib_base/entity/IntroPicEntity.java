/*
 * Wraps one Android resource id for a local intro image; 0 means no resource has been set.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：引导图（本地图片资源）
 */
public class IntroPicEntity {
    private int introPicResId;

    public int getIntroPicResId() {
        return introPicResId;
    }

    public void setIntroPicResId(int introPicResId) {
        this.introPicResId = introPicResId;
    }
}
