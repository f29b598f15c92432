package com.draratra.shoppingguide.model.response;

import com.draratra.shoppingguide.model.db.Update_Info_Bean;

/**
 * The reply of the update check: the usual code, status and message, and the announced version.
 */
public class ResponseAppUpdate {

    private int code;
    private int status;
    private String msg;
    private Update_Info_Bean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Update_Info_Bean getData() {
        return data;
    }

    public void setData(Update_Info_Bean data) {
        this.data = data;
    }
}
