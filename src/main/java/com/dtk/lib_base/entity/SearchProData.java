/*
 * Wraps one JumpBean describing where the search dialog navigates; null until set.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：搜索弹框数据
 */
public class SearchProData {
    private JumpBean jump;

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
