/*
 * Immutable pair of priority and style for a dialog waiting to be shown; both are set only in the
 * constructor.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：待显示弹框：优先级与样式
 */
public class DialogDisplayerBean {

    private int priority;
    private int style;

    public DialogDisplayerBean(int priority, int style) {
        this.priority = priority;
        this.style = style;
    }

    public int getPriority() {
        return priority;
    }

    public int getStyle() {
        return style;
    }
}
