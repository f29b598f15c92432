/*
 * Login response model: a status and a Data block with the user's id, profile, invite code,
 * authorization and Alipay binding state, an invoke token and site ids. Several of these resemble
 * the columns User_Info stores in SQLite under other names, but this class does no conversion to
 * or from User_Info; it only holds the values with getters and setters.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：登录接口返回：用户信息
 */
public class ResponseUser {
    /**
     * Status of the response as an int; 0 when unset.
     */
    private int status;
    /**
     * Null until set, so callers must check it before reading any user field.
     */
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 用户信息
     */
    public static class Data {
        /**
         * User id kept as a string, not a number.
         */
        private String uid;
        private String nick;
        /**
         * Sex as an int code; 0 when unset.
         */
        private int sex;
        private String avatar;
        private String inviteCode;
        /**
         * isAuthorized and isBindAlipay are int flags rather than booleans, so compare them
         * against numbers.
         */
        private int isAuthorized;
        private int isBindAlipay;
        /**
         * Alipay account and name are plain strings; null until set.
         */
        private String alipayAccount;
        private String alipayName;
        /**
         * Token string from the response; null until set.
         */
        private String invokeToken;
        private String mtaId;
        /**
         * neighbourSiteId also appears in ProxyMineTopUserModel, as a String there too.
         */
        private String neighbourSiteId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getIsAuthorized() {
            return isAuthorized;
        }

        public void setIsAuthorized(int isAuthorized) {
            this.isAuthorized = isAuthorized;
        }

        public int getIsBindAlipay() {
            return isBindAlipay;
        }

        public void setIsBindAlipay(int isBindAlipay) {
            this.isBindAlipay = isBindAlipay;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }

        public String getInvokeToken() {
            return invokeToken;
        }

        public void setInvokeToken(String invokeToken) {
            this.invokeToken = invokeToken;
        }

        public String getMtaId() {
            return mtaId;
        }

        public void setMtaId(String mtaId) {
            this.mtaId = mtaId;
        }

        public String getNeighbourSiteId() {
            return neighbourSiteId;
        }

        public void setNeighbourSiteId(String neighbourSiteId) {
            this.neighbourSiteId = neighbourSiteId;
        }
    }
}
