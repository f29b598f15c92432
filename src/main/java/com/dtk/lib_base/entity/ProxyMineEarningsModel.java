/*
 * Holds the total earnings as text, so formatting and any arithmetic stay with the caller.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：个人中心收益
 */
public class ProxyMineEarningsModel {
    /**
     * 累计收益（元）
     */
    private String totalEarnings;

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }
}
