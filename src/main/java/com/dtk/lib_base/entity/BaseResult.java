/*
 * Generic envelope for API responses: code, status and message sit beside a payload whose type the
 * caller picks through T.
 */
package com.dtk.lib_base.entity;

/**
 * 功能描述：接口返回的统一外层：code、status、msg 与数据 data
 */
public class BaseResult<T> {

    private int code;
    private int status;
    private String msg;
    /**
     * Payload typed by the caller's type argument; null until setData is called.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
