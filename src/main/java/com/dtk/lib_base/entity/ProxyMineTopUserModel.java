/*
 * Top-of-page user data for the personal center: invite code, identity, commission rate,
 * authorization flag and a neighbour site id, all plain fields with getters and setters.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：个人中心顶部用户（代理）信息
 */
public class ProxyMineTopUserModel {
    private String inviteCode;
    /**
     * Identity as an int code; 0 when unset.
     */
    private int identity;
    /**
     * Commission rate as a double; binary floating point can show rounding error, so format it
     * before display.
     */
    private double yongjinRate;
    /**
     * Authorization flag held as an int rather than a boolean; 0 when unset.
     */
    private int isAuthorized;
    private String neighbourSiteId;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public double getYongjinRate() {
        return yongjinRate;
    }

    public void setYongjinRate(double yongjinRate) {
        this.yongjinRate = yongjinRate;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public String getNeighbourSiteId() {
        return neighbourSiteId;
    }

    public void setNeighbourSiteId(String neighbourSiteId) {
        this.neighbourSiteId = neighbourSiteId;
    }
}
